/*
 * The manager asks its listeners in registration order and stops at the first that returns true,
 * so later listeners miss that change.
 */
package org.valnoria.mobile.media.playlistcore.listener

import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/**
 * Hears the playlist manager's current item and playback state. Returning true marks the change as
 * handled.
 */
interface PlaylistListener<in I : PlaylistItem> {
    fun onPlaylistItemChanged(currentItem: I?, hasNext: Boolean, hasPrevious: Boolean): Boolean

    fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean
}
