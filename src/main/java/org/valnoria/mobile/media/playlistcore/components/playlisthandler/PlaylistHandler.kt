/*
 * Declares what the playlist service needs from its playback driver: setup before any command and
 * tearDown after the last one. It also covers transport controls, seeking, volume, starting items
 * and refreshing the system's controls.
 */
package org.valnoria.mobile.media.playlistcore.components.playlisthandler

import android.app.Service
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * Plays the playlist manager's items inside the playlist service.
 */
abstract class PlaylistHandler<I : PlaylistItem> {
    abstract val isPlaying: Boolean

    /**
     * Called by the service once it is created; the service stays in the foreground while it plays.
     */
    abstract fun setup(service: Service)

    /**
     * Counterpart of setup; the service calls nothing else on the handler after this.
     */
    abstract fun tearDown()

    abstract fun play()

    /**
     * Pauses; resetPreviousTime forgets the position the current item was asked to start from.
     */
    abstract fun pause(resetPreviousTime: Boolean)

    abstract fun togglePlayPause()

    abstract fun stop()

    abstract fun next()

    abstract fun previous()

    /**
     * updatePlaybackState defaults to true, so in the default handler a plain seek also refreshes
     * the controls.
     */
    abstract fun performSeek(position: Long, updatePlaybackState: Boolean = true)

    abstract fun setVolume(left: Float, right: Float)

    /**
     * Starts the manager's current item at positionMillis, prepared and paused if startPaused.
     */
    abstract fun startItemPlayback(positionMillis: Long, startPaused: Boolean)

    /**
     * Picks the media player for the current item again, e.g. after a video view came or went.
     */
    abstract fun refreshCurrentMediaPlayer()

    /**
     * Shows the current item and state in the media session and the notification.
     */
    abstract fun updateMediaControls()
}
