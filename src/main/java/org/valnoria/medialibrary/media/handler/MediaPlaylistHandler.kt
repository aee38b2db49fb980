/*
 * Specializes the generic playlist handler for items whose entry can carry a trim window
 * (startPosition, endPosition) and keeps playback inside that window. Seeks are clamped to the
 * window, and progress updates pause at the trimmed end or jump forward when playback falls before
 * the start. When an item completes, it is either replayed from 0 (repeatOne) or the playlist
 * advances. Next and previous also bump counters on the analytics data when it is a
 * StopPlaylistData. The nested Builder fills any provider left null with a default before
 * constructing the handler.
 */
package org.valnoria.medialibrary.media.handler

import android.app.Service
import android.content.Context
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.StopPlaylistData
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.notification.NotificationProvider
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.ui.notification.NotificationIds
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.MediaPlayerApi
import org.valnoria.mobile.media.playlistcore.components.audiofocus.AudioFocusProvider
import org.valnoria.mobile.media.playlistcore.components.audiofocus.DefaultAudioFocusProvider
import org.valnoria.mobile.media.playlistcore.components.image.ImageProvider
import org.valnoria.mobile.media.playlistcore.components.mediacontrols.DefaultMediaControlsProvider
import org.valnoria.mobile.media.playlistcore.components.mediacontrols.MediaControlsProvider
import org.valnoria.mobile.media.playlistcore.components.mediasession.DefaultMediaSessionProvider
import org.valnoria.mobile.media.playlistcore.components.mediasession.MediaSessionProvider
import org.valnoria.mobile.media.playlistcore.components.notification.PlaylistNotificationProvider
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.DefaultPlaylistHandler
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import timber.log.Timber

internal class MediaPlaylistHandler(
    context: Context,
    serviceClass: Class<out Service>,
    playlistManager: MediaPlaylistManager,
    imageProvider: ImageProvider<in MediaPlaylistItem>,
    notificationProvider: PlaylistNotificationProvider,
    mediaSessionProvider: MediaSessionProvider,
    mediaControlsProvider: MediaControlsProvider,
    audioFocusProvider: AudioFocusProvider<MediaPlaylistItem>,
    listener: DefaultPlaylistHandler.Listener<MediaPlaylistItem>?,
    private val castManager: CastManager,
    private val analytics: Analytics,
) : DefaultPlaylistHandler<MediaPlaylistItem, MediaPlaylistManager>(
    context = context,
    serviceClass = serviceClass,
    playlistManager = playlistManager,
    imageProvider = imageProvider,
    notificationProvider = notificationProvider,
    mediaSessionProvider = mediaSessionProvider,
    mediaControlsProvider = mediaControlsProvider,
    audioFocusProvider = audioFocusProvider,
    listener = listener,
    castManager = castManager,
) {

    override fun getCastManager(): CastManager? = castManager

    /**
     * The same id is cancelled in startItemPlayback when a non-audio item starts.
     */
    override val notificationId = NotificationIds.MEDIA_PLAYBACK.notificationId

    /**
     * The counter only changes when analyticData is a StopPlaylistData; otherwise the call just
     * advances. onCompletion also goes through this override, so auto-advance counts as a forward
     * step too.
     */
    override fun next() {
        (analytics.analyticData as? StopPlaylistData)?.incrementForwardCount()
        super.next()
    }

    override fun previous() {
        (analytics.analyticData as? StopPlaylistData)?.incrementBackwardCount()
        super.previous()
    }

    /**
     * Without a current item there is nothing to toggle, so playback is stopped instead of calling
     * into the base toggle.
     */
    override fun togglePlayPause() {
        if (currentPlaylistItem == null) {
            // there is no media so just stop
            stop()
            return
        }
        super.togglePlayPause()
    }

    /**
     * A seek with no current item is dropped. Otherwise the target is clamped first, e.g. with
     * start 10000 and end 60000, a seek to 5000 becomes 10000 and a seek to 70000 becomes 60000.
     */
    override fun performSeek(position: Long, updatePlaybackState: Boolean) {
        val item = currentPlaylistItem ?: return
        val seekTime = calculateTrimSeekTime(position, item)
        super.performSeek(seekTime, updatePlaybackState)
    }

    /**
     * Both values are stored in the inherited fields even when there is no current item. A failed
     * play is only logged, with no retry or stop.
     */
    override fun refreshCurrentMediaPlayer(seekPosition: Long, startPaused: Boolean) {
        seekToPosition = seekPosition
        this.startPaused = startPaused

        currentPlaylistItem?.let { item ->
            updateCurrentMediaPlayer(item)
            if (!play(currentMediaPlayer, item)) {
                Timber.e("Error starting media. currentMediaPlayer = $currentMediaPlayer item = $item")
            }
        }
    }

    /**
     * An endPosition of 0 or less means there is no trimmed end. Reaching a trimmed end pauses
     * without resetting the previous time and restarts the item paused from 0. With startPosition
     * 10000, a position of 9960 is tolerated, while 9940 (under 10000 − 50) seeks to 10000. The
     * base update runs in every case.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        val item = playlistManager.currentItem
        item?.entry?.let { entry ->
            if (entry.endPosition > 0L && mediaProgress.position >= entry.endPosition) {
                pause(resetPreviousTime = false)
                performOnMediaCompletion(startPaused = true)
            } else if (mediaProgress.position < entry.startPosition - SEEK_VARIANCE) {
                performSeek(entry.startPosition)
            }
        }

        return super.onProgressUpdated(mediaProgress)
    }

    /**
     * The replay branch starts playing immediately rather than paused. After next(), startPaused
     * is cleared so the following item plays.
     */
    override fun onCompletion(mediaPlayer: MediaPlayerApi<MediaPlaylistItem>) {
        if (playlistManager.repeatOne) {
            performOnMediaCompletion(startPaused = false)
        } else {
            next()
            startPaused = false
        }
    }

    /**
     * Only audio items keep the sticky playback notification.
     */
    override fun startItemPlayback(positionMillis: Long, startPaused: Boolean) {
        // If not an audio item, remove the sticky playback notification
        playlistManager.currentItem?.let { item ->
            if (item.asset.assetType != MediaType.Audio) {
                notificationManager.cancel(notificationId)
            }
        }
        super.startItemPlayback(positionMillis, startPaused)
    }

    /**
     * Always restarts from position 0, so a trimmed item restarts before its startPosition and is
     * then moved forward by the progress check. No network warning is raised for the restart.
     */
    private fun performOnMediaCompletion(startPaused: Boolean) {
        // ignoreMetered is set so the restart raises no network warning.
        playlistManager.play(
            seekPosition = 0L,
            startPaused = startPaused,
            ignoreMetered = true,
        )
    }

    /**
     * The entry is clamped only when it has a positive endPosition. Without one, the start bound
     * is not applied either. A null item or entry returns the time unchanged.
     */
    private fun calculateTrimSeekTime(
        seekToTime: Long,
        item: MediaPlaylistItem?,
    ): Long {
        item?.entry?.let { entry ->
            val endPosition = entry.endPosition
            if (endPosition <= 0) return seekToTime

            return if (seekToTime < entry.startPosition) {
                entry.startPosition
            } else if (seekToTime > endPosition) {
                entry.endPosition
            } else {
                seekToTime
            }
        }
        return seekToTime
    }

    companion object {
        /**
         * This tolerance is in the same units as the progress positions. It is subtracted from
         * startPosition so small drift before the trim start does not trigger repeated seeks.
         */
        private const val SEEK_VARIANCE = 50
    }

    /**
     * Collects the required collaborators up front. Optional providers are set through the mutable
     * properties before build() is called.
     */
    internal class Builder(
        private val context: Context,
        private val serviceClass: Class<out Service>,
        private val playlistManager: MediaPlaylistManager,
        imageProvider: ImageProvider<in MediaPlaylistItem>,
        private val castManager: CastManager,
        private val analytics: Analytics,
    ) {

        private val imageProvider: ImageProvider<MediaPlaylistItem> = imageProvider as ImageProvider<MediaPlaylistItem>
        /**
         * Each provider left null here is replaced in build() by a default created from the
         * context. The listener alone stays null if it is not set.
         */
        var notificationProvider: PlaylistNotificationProvider? = null
        var mediaSessionProvider: MediaSessionProvider? = null
        var mediaControlsProvider: MediaControlsProvider? = null
        var audioFocusProvider: AudioFocusProvider<MediaPlaylistItem>? = null
        var listener: DefaultPlaylistHandler.Listener<MediaPlaylistItem>? = null

        /**
         * Every call creates a new handler from the current property values, so changes made after
         * one build only affect later builds.
         */
        fun build(): MediaPlaylistHandler = MediaPlaylistHandler(
            context = context,
            serviceClass = serviceClass,
            playlistManager = playlistManager,
            imageProvider = imageProvider,
            notificationProvider = notificationProvider ?: NotificationProvider(context),
            mediaSessionProvider = mediaSessionProvider ?: DefaultMediaSessionProvider(context, serviceClass),
            mediaControlsProvider = mediaControlsProvider ?: DefaultMediaControlsProvider(context),
            audioFocusProvider = audioFocusProvider ?: DefaultAudioFocusProvider(context),
            listener = listener,
            castManager = castManager,
            analytics = analytics,
        )

    }

}
