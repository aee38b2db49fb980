/*
 * Wraps an ExoPlayer as the playlist's audio player. playItem resolves the item's source, loads it
 * paused and prepares it. The player listener turns ExoPlayer's READY, ENDED and error events into
 * the base class's prepared, completion and error callbacks. requirePlayer builds the ExoPlayer
 * when it is first needed and release tears it down, so a later call builds a fresh one.
 */
package org.valnoria.mobile.media.playlistcore.api.player

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import timber.log.Timber

/**
 * Plays audio items in the playlist service with ExoPlayer: the downloaded file when there is one,
 * else the item's URL. Call it on the main thread.
 */
open class AudioApi<I : PlaylistItem>(context: Context) : BaseMediaApi<I>() {
    private val appContext = context.applicationContext
    private var player: ExoPlayer? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Only the first READY after a load counts as prepared, because READY comes again
                // after seeks and rebuffering.
                Player.STATE_READY -> if (!prepared) onPrepared()
                Player.STATE_ENDED -> onCompletion()
                else -> {}
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error, "Audio playback failed")
            onError()
        }
    }

    /**
     * Shared by play and playItem, so the listener is added exactly once to each player created.
     */
    private fun requirePlayer(): ExoPlayer = player ?: ExoPlayer.Builder(appContext).build().also {
        it.addListener(playerListener)
        player = it
    }

    override fun isPlaying(): Boolean = player?.let {
        // IDLE is excluded so that a player left idle, such as after an error, with playWhenReady
        // still set is not reported as playing.
        it.playWhenReady && it.playbackState != Player.STATE_IDLE
    } ?: false

    override fun getHandlesOwnAudioFocus(): Boolean = false

    /**
     * Reports 0 until prepared, so the previous item's position is not shown while the next one
     * loads.
     */
    override fun getCurrentPosition(): Long = if (prepared) player?.currentPosition ?: 0L else 0L

    /**
     * ExoPlayer gives C.TIME_UNSET while the duration is unknown; that case and an unprepared item
     * both give 0.
     */
    override fun getDuration(): Long = player?.duration?.takeIf { prepared && it != C.TIME_UNSET } ?: 0L

    override fun getBufferedPercent(): Int = player?.bufferedPercentage ?: 0

    override fun play() {
        requirePlayer().apply {
            // After an item has ended, playing again restarts it from its default position instead
            // of staying at the end.
            if (playbackState == Player.STATE_ENDED) seekToDefaultPosition()
            playWhenReady = true
        }
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun stop() {
        player?.let {
            it.playWhenReady = false
            it.stop()
        }
    }

    override fun reset() {
        prepared = false
        player?.let {
            it.stop()
            it.clearMediaItems()
        }
    }

    override fun release() {
        prepared = false
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        player = null
    }

    override fun seekTo(milliseconds: Long) {
        player?.seekTo(milliseconds)
    }

    override fun setVolume(left: Float, right: Float) {
        // ExoPlayer has a single volume, so the two channels are averaged; for example, 1 and 0.1
        // give 0.55.
        player?.volume = (left + right) / 2f
    }

    /**
     * Audio items (media type 1000) that have a file or a URL to play.
     */
    override fun handlesItem(item: I): Boolean = item.mediaType == AUDIO && item.playableUri() != null

    override fun playItem(item: I) {
        // An item with neither a file nor a URL is skipped, and the listener gets no callback.
        val uri = item.playableUri() ?: return
        prepared = false
        requirePlayer().apply {
            // Loads paused, so playback waits for a play() call.
            playWhenReady = false
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
    }

    companion object {
        const val AUDIO = 1000
    }
}
