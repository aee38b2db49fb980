/*
 * Declares the hook the handler calls after it updates the session's metadata, to publish the
 * playback state and the allowed actions on that session.
 */
package org.valnoria.mobile.media.playlistcore.components.mediacontrols

import android.support.v4.media.session.MediaSessionCompat
import org.valnoria.mobile.media.playlistcore.data.MediaInfo

interface MediaControlsProvider {
    /**
     * Shows the playback state and the allowed actions in the system's media controls.
     */
    fun update(mediaInfo: MediaInfo, mediaSession: MediaSessionCompat)
}
