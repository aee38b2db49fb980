/*
 * An immutable snapshot that the handler builds on each update of the controls. The session, the
 * controls provider and the notification all read the same one.
 */
package org.valnoria.mobile.media.playlistcore.data

import android.graphics.Bitmap
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * What the media session, the media controls and the notification show of the current item.
 */
class MediaInfo(
    val playlistItem: PlaylistItem,
    val playbackState: PlaybackState,
    val position: Long,
    val duration: Long,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val appIcon: Int,
    val largeNotificationIcon: Bitmap?,
    val artwork: Bitmap?,
) {
    val isPlaying: Boolean
        get() = playbackState == PlaybackState.PLAYING

    /**
     * Both RETRIEVING and PREPARING count, so the handler keeps the service in the foreground
     * while an item loads.
     */
    val isLoading: Boolean
        get() = playbackState == PlaybackState.RETRIEVING || playbackState == PlaybackState.PREPARING
}
