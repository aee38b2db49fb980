/*
 * Declares the session that the handler updates on each state change, passes to the notification
 * for its token, and releases on tear-down.
 */
package org.valnoria.mobile.media.playlistcore.components.mediasession

import android.support.v4.media.session.MediaSessionCompat
import org.valnoria.mobile.media.playlistcore.data.MediaInfo

interface MediaSessionProvider {
    fun get(): MediaSessionCompat

    /**
     * Shows the item in the session (title, artist, artwork, duration).
     */
    fun update(mediaInfo: MediaInfo)

    fun release()
}
