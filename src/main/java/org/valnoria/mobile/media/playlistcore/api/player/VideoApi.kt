/*
 * Adapts a VideoView to the player contract. Transport calls pass straight to the view. The view's
 * prepared and completion listeners are set once at construction and report back through the base
 * class. Volume is averaged into the view's single level, and only video items with a playable
 * source are accepted.
 */
package org.valnoria.mobile.media.playlistcore.api.player

import org.valnoria.mobile.media.exomedia.ui.widget.VideoView
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * Plays video items (media type 1001) in a VideoView that a screen shows.
 */
open class VideoApi<I : PlaylistItem>(val videoView: VideoView) : BaseMediaApi<I>() {
    init {
        videoView.setOnPreparedListener { onPrepared() }
        videoView.setOnCompletionListener { onCompletion() }
    }

    override fun isPlaying(): Boolean = videoView.isPlaying

    override fun getHandlesOwnAudioFocus(): Boolean = false

    override fun getCurrentPosition(): Long = videoView.currentPosition

    override fun getDuration(): Long = videoView.duration

    override fun getBufferedPercent(): Int = videoView.bufferPercentage

    override fun play() {
        videoView.start()
    }

    override fun pause() {
        videoView.pause()
    }

    override fun stop() {
        videoView.stopPlayback()
    }

    override fun reset() {
        prepared = false
        videoView.reset()
    }

    override fun release() {
        prepared = false
        videoView.release()
    }

    override fun seekTo(milliseconds: Long) {
        videoView.seekTo(milliseconds)
    }

    override fun setVolume(left: Float, right: Float) {
        // The view takes a single volume, so the channels are averaged; for example, 1 and 0 give
        // 0.5.
        videoView.setVolume((left + right) / 2f)
    }

    /**
     * Matches video by type 1001 plus a playable source, while the audio player takes 1000.
     */
    override fun handlesItem(item: I): Boolean = item.mediaType == VIDEO && item.playableUri() != null

    override fun playItem(item: I) {
        // As in AudioApi, an item with no source is skipped without any callback.
        val uri = item.playableUri() ?: return
        prepared = false
        videoView.setMedia(uri)
    }

    companion object {
        const val VIDEO = 1001
    }
}
