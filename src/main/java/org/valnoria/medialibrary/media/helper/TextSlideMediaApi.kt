/*
 * Placeholder player for text playlist items: it claims only TEXT items, ignores every control,
 * reports zero duration, position and buffer, and always reports playing.
 */
package org.valnoria.medialibrary.media.helper

import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.mobile.media.playlistcore.api.player.BaseMediaApi

class TextSlideMediaApi : BaseMediaApi<MediaPlaylistItem>() {
    override fun getHandlesOwnAudioFocus(): Boolean = true

    override fun handlesItem(item: MediaPlaylistItem): Boolean =
        item.mediaType == MediaPlaylistManager.TEXT

    override fun play() {}

    /**
     * Nothing is loaded or rendered here, and no prepared callback is sent.
     */
    override fun playItem(item: MediaPlaylistItem) {}

    override fun pause() {}

    override fun stop() {}

    override fun seekTo(milliseconds: Long) {}

    override fun isPlaying(): Boolean = true

    override fun reset() {}

    override fun getDuration(): Long = 0

    override fun getCurrentPosition(): Long = 0

    override fun getBufferedPercent(): Int = 0

    override fun setVolume(left: Float, right: Float) {}

    override fun release() {}
}
