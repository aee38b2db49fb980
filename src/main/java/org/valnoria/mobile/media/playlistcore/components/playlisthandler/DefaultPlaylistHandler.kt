/*
 * Drives playback for the playlist service. It picks a player for the manager's current item,
 * moves it through PREPARING to PLAYING or PAUSED, and reports the item, state and progress to the
 * manager. setup must run first so that foreground and notifications have a service, and tearDown
 * undoes it. Every state change goes through setPlaybackState, which runs or stops the one-second
 * progress poll, informs the manager and rebuilds the session, controls and notification. Commands
 * that arrive while an item prepares only change seekToPosition and startPaused, which onPrepared
 * reads.
 */
package org.valnoria.mobile.media.playlistcore.components.playlisthandler

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.MediaPlayerApi
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.CastApi
import org.valnoria.mobile.media.playlistcore.components.audiofocus.AudioFocusProvider
import org.valnoria.mobile.media.playlistcore.components.image.ImageProvider
import org.valnoria.mobile.media.playlistcore.components.mediacontrols.MediaControlsProvider
import org.valnoria.mobile.media.playlistcore.components.mediasession.MediaSessionProvider
import org.valnoria.mobile.media.playlistcore.components.notification.PlaylistNotificationProvider
import org.valnoria.mobile.media.playlistcore.data.MediaInfo
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.MediaStatusListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager
import org.valnoria.mobile.media.playlistcore.util.SafeWifiLock

/**
 * Plays the manager's current item with the first of the manager's media players that handles it
 * (a connected cast player first), reports state and progress back to the manager, and keeps the
 * media session and the notification up to date. Runs on the main thread.
 */
open class DefaultPlaylistHandler<I : PlaylistItem, out M : DefaultPlaylistManager<I>>(
    protected val context: Context,
    protected val serviceClass: Class<out Service>,
    protected val playlistManager: M,
    protected val imageProvider: ImageProvider<I>,
    protected val notificationProvider: PlaylistNotificationProvider,
    protected val mediaSessionProvider: MediaSessionProvider,
    protected val mediaControlsProvider: MediaControlsProvider,
    protected val audioFocusProvider: AudioFocusProvider<I>,
    protected var listener: Listener<I>? = null,
    castManager: CastManager? = null,
) : PlaylistHandler<I>(), ProgressListener, MediaStatusListener<I> {

    interface Listener<I : PlaylistItem> {
        fun onMediaPlayerChanged(oldPlayer: MediaPlayerApi<I>?, newPlayer: MediaPlayerApi<I>?)
    }

    private val castManagerValue = castManager

    open fun getCastManager(): CastManager? = castManagerValue

    protected val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * One id serves both startForeground and notify, so moving in and out of the foreground
     * replaces the same notification instead of adding a second one.
     */
    open val notificationId: Int = DEFAULT_NOTIFICATION_ID

    var currentPlaylistItem: I? = null
        protected set

    protected var currentMediaPlayer: MediaPlayerApi<I>? = null

    /**
     * Where the item that is being prepared starts (ms); below 1 it starts from its beginning.
     */
    protected var seekToPosition: Long = 0L

    /**
     * Whether the item that is being prepared stays paused once it is ready.
     */
    protected var startPaused: Boolean = false

    protected var currentPlaybackState: PlaybackState = PlaybackState.STOPPED

    private var service: Service? = null
    /**
     * True after startForeground, so stopForeground is called only when the service is actually in
     * the foreground.
     */
    private var foreground = false
    private val wifiLock = SafeWifiLock(context)
    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * Publishes progress and reposts itself every PROGRESS_INTERVAL_MS. stopProgressPoll breaks
     * the chain by removing the pending post.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            publishProgress()
            pollHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    /**
     * Asks the player itself rather than currentPlaybackState, so an item that is still preparing
     * counts as not playing.
     */
    override val isPlaying: Boolean
        get() = currentMediaPlayer?.isPlaying ?: false

    /**
     * Registers this handler with the manager and with the audio focus provider.
     */
    override fun setup(service: Service) {
        this.service = service
        playlistManager.playlistHandler = this
        audioFocusProvider.setPlaylistHandler(this)
    }

    override fun tearDown() {
        stopProgressPoll()
        currentMediaPlayer?.setMediaStatusListener(null)
        currentMediaPlayer = null
        audioFocusProvider.abandonFocus()
        wifiLock.release()
        removeNotification()
        mediaSessionProvider.release()
        // Clears the manager's handler only if it is still this one, so a handler set up in the
        // meantime is kept.
        if (playlistManager.playlistHandler === this) {
            playlistManager.playlistHandler = null
        }
        service = null
    }

    override fun startItemPlayback(positionMillis: Long, startPaused: Boolean) {
        // These are stored before anything else, because onPrepared reads them once the player is
        // ready.
        seekToPosition = positionMillis
        this.startPaused = startPaused
        val item = playlistManager.currentItem
        currentPlaylistItem = item
        // With no current item, for example an empty playlist, the null item is reported and stop
        // ends the service.
        if (item == null) {
            reportCurrentItem()
            stop()
            return
        }
        imageProvider.updateImages(item)
        updateCurrentMediaPlayer(item)
        // When play succeeds, it reports the item itself as the item starts preparing. When no
        // player handles the item, the item is reported here and the state becomes ERROR.
        if (!play(currentMediaPlayer, item)) {
            reportCurrentItem()
            setPlaybackState(PlaybackState.ERROR)
        }
    }

    /**
     * Tells the manager which item is current. The manager takes a report of its current item
     * while paused as that item's end, so an item that starts is reported once it is preparing.
     */
    private fun reportCurrentItem() {
        playlistManager.onPlaylistItemChanged(currentPlaylistItem, playlistManager.isNextAvailable, playlistManager.isPreviousAvailable)
    }

    /**
     * Makes the player that should play the item current; the player it replaces is stopped.
     */
    protected open fun updateCurrentMediaPlayer(item: I) {
        val castEnabled = playlistManager.castEnabled
        val players = playlistManager.mediaPlayers
        // A cast player wins only if cast is enabled and it handles the item. Otherwise the first
        // non-cast player in list order wins, so a video player that addVideoApi put in front
        // beats the audio player. If nothing matches, the result is null.
        val newPlayer = players.firstOrNull { it is CastApi<*> && castEnabled && it.handlesItem(item) }
            ?: players.firstOrNull { it !is CastApi<*> && it.handlesItem(item) }
        val oldPlayer = currentMediaPlayer
        if (newPlayer !== oldPlayer) {
            // The old player is detached before it is stopped, so anything it reports while
            // stopping does not reach this handler.
            oldPlayer?.setMediaStatusListener(null)
            oldPlayer?.stop()
            currentMediaPlayer = newPlayer
            listener?.onMediaPlayerChanged(oldPlayer, newPlayer)
        }
        newPlayer?.setMediaStatusListener(this)
    }

    /**
     * Starts preparing the item in the player; false when there is no player for it.
     */
    protected open fun play(mediaPlayer: MediaPlayerApi<I>?, item: I): Boolean {
        mediaPlayer ?: return false
        stopProgressPoll()
        // PREPARING is set before reportCurrentItem, so the report never arrives while the state
        // still reads PAUSED.
        setPlaybackState(PlaybackState.PREPARING)
        reportCurrentItem()
        // Items that are not on the device stream, so wifiLock is held; setPlaybackState releases
        // it on STOPPED or ERROR.
        if (!item.downloaded) {
            wifiLock.acquire()
        }
        mediaPlayer.playItem(item)
        return true
    }

    override fun refreshCurrentMediaPlayer() {
        // Only swaps players. A newly chosen player is not given the item here, and the player it
        // replaces is stopped.
        currentPlaylistItem?.let { updateCurrentMediaPlayer(it) }
    }

    /**
     * Moves the current item to the player that should now play it, starting at seekPosition.
     */
    open fun refreshCurrentMediaPlayer(seekPosition: Long, startPaused: Boolean) {
        seekToPosition = seekPosition
        this.startPaused = startPaused
        currentPlaylistItem?.let { item ->
            updateCurrentMediaPlayer(item)
            play(currentMediaPlayer, item)
        }
    }

    override fun play() {
        val player = currentMediaPlayer ?: return
        // While preparing, a play command only clears startPaused, so onPrepared starts playback
        // once the player is ready.
        if (currentPlaybackState == PlaybackState.PREPARING) {
            startPaused = false
            return
        }
        if (!player.handlesOwnAudioFocus) {
            audioFocusProvider.requestFocus()
        }
        player.play()
        setPlaybackState(PlaybackState.PLAYING)
    }

    override fun pause(resetPreviousTime: Boolean) {
        // Forgetting the start position means that an item still preparing will not seek in
        // onPrepared.
        if (resetPreviousTime) {
            seekToPosition = 0L
        }
        if (currentPlaybackState == PlaybackState.PREPARING) {
            startPaused = true
            return
        }
        currentMediaPlayer?.pause()
        setPlaybackState(PlaybackState.PAUSED)
    }

    override fun togglePlayPause() {
        // An item preparing to play counts as playing. Trace: in PREPARING with startPaused false,
        // a toggle goes to pause and sets startPaused; a second toggle goes to play and clears it.
        if (isPlaying || (currentPlaybackState == PlaybackState.PREPARING && !startPaused)) {
            pause(false)
        } else {
            play()
        }
    }

    override fun stop() {
        stopProgressPoll()
        currentMediaPlayer?.stop()
        setPlaybackState(PlaybackState.STOPPED)
        audioFocusProvider.abandonFocus()
        wifiLock.release()
        removeNotification()
        service?.stopSelf()
    }

    /**
     * Starts the next item (playing if this one plays); at the end of the playlist it pauses.
     */
    override fun next() {
        // At the end of a playlist without repeat, the item stays where it is, and the last
        // progress is published before the state becomes PAUSED.
        if (!playlistManager.isNextAvailable) {
            currentMediaPlayer?.pause()
            publishProgress()
            setPlaybackState(PlaybackState.PAUSED)
            return
        }
        // Read from the player before the manager moves, so the next item starts paused unless
        // this one was actually playing. An item still preparing counts as paused.
        val wasPlaying = isPlaying
        playlistManager.next()
        startItemPlayback(0L, !wasPlaying)
    }

    override fun previous() {
        // At the first item the manager does not move, so this restarts the current item from 0.
        val wasPlaying = isPlaying
        playlistManager.previous()
        startItemPlayback(0L, !wasPlaying)
    }

    /**
     * Publishes the new position at once. With updatePlaybackState, the unchanged state is set
     * again so the session, controls and notification refresh.
     */
    override fun performSeek(position: Long, updatePlaybackState: Boolean) {
        currentMediaPlayer?.seekTo(position)
        publishProgress()
        if (updatePlaybackState) {
            setPlaybackState(currentPlaybackState)
        }
    }

    override fun setVolume(left: Float, right: Float) {
        currentMediaPlayer?.setVolume(left, right)
    }

    override fun onPrepared(mediaPlayer: MediaPlayerApi<I>) {
        // A late callback from a player that was replaced is ignored.
        if (mediaPlayer !== currentMediaPlayer) {
            return
        }
        if (seekToPosition > 0) {
            mediaPlayer.seekTo(seekToPosition)
        }
        if (startPaused) {
            setPlaybackState(PlaybackState.PAUSED)
        } else {
            if (!mediaPlayer.handlesOwnAudioFocus) {
                audioFocusProvider.requestFocus()
            }
            mediaPlayer.play()
            setPlaybackState(PlaybackState.PLAYING)
        }
        // Publishes once right away, so listeners get the duration without waiting for the first
        // poll.
        publishProgress()
    }

    /**
     * Moves on to the next item when the manager auto-advances, else pauses at the item's end.
     */
    override fun onCompletion(mediaPlayer: MediaPlayerApi<I>) {
        // With auto-advance and a next item, the next item starts playing whatever the paused flag
        // was; with repeat, the last item wraps to the first. Without a next item, next() takes
        // its end-of-playlist branch and pauses.
        if (playlistManager.autoAdvance) {
            if (playlistManager.isNextAvailable) {
                playlistManager.next()
                startItemPlayback(0L, false)
            } else {
                next()
            }
        } else {
            mediaPlayer.pause()
            publishProgress()
            setPlaybackState(PlaybackState.PAUSED)
        }
    }

    override fun onError(mediaPlayer: MediaPlayerApi<I>): Boolean {
        // Polling and wifiLock stop at once, the player stays current, and true is always
        // returned.
        stopProgressPoll()
        wifiLock.release()
        setPlaybackState(PlaybackState.ERROR)
        return true
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean =
        playlistManager.onProgressUpdated(mediaProgress)

    protected open fun setPlaybackState(state: PlaybackState) {
        // Stored first, because updateMediaControls at the end reads it. Only PLAYING keeps the
        // poll running; any other state stops it.
        currentPlaybackState = state
        if (state == PlaybackState.PLAYING) {
            startProgressPoll()
        } else {
            stopProgressPoll()
        }
        if (state == PlaybackState.STOPPED || state == PlaybackState.ERROR) {
            wifiLock.release()
        }
        playlistManager.onPlaybackStateChanged(state)
        updateMediaControls()
    }

    override fun updateMediaControls() {
        val item = currentPlaylistItem ?: return
        val player = currentMediaPlayer
        val info = MediaInfo(
            playlistItem = item,
            playbackState = currentPlaybackState,
            position = player?.currentPosition ?: 0L,
            duration = player?.duration ?: 0L,
            hasNext = playlistManager.isNextAvailable,
            hasPrevious = playlistManager.isPreviousAvailable,
            appIcon = imageProvider.notificationIconRes,
            largeNotificationIcon = imageProvider.getLargeNotificationImage(),
            artwork = imageProvider.getRemoteViewArtwork(),
        )
        // The session's metadata is set before the controls provider runs, and both happen before
        // the notification that carries the session token is built.
        val mediaSession = mediaSessionProvider.get()
        mediaSessionProvider.update(info)
        mediaControlsProvider.update(info, mediaSession)
        updateNotification(info, mediaSession, player)
    }

    /**
     * Audio that the service plays itself (locally or on a cast device) keeps a media notification,
     * and the service stays in the foreground while it plays.
     */
    private fun updateNotification(info: MediaInfo, mediaSession: MediaSessionCompat, player: MediaPlayerApi<I>?) {
        val service = service ?: return
        // Only audio and cast players keep a notification. For any other player, or after STOPPED,
        // the notification is removed and the service leaves the foreground.
        if ((player !is AudioApi<*> && player !is CastApi<*>) || info.playbackState == PlaybackState.STOPPED) {
            removeNotification()
            return
        }
        val notification = notificationProvider.buildNotification(info, mediaSession, serviceClass)
        // Playing, RETRIEVING or PREPARING keep the service in the foreground. From Android Q on,
        // the media playback type is passed along with it.
        if (info.isPlaying || info.isLoading) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                service.startForeground(notificationId, notification)
            }
            foreground = true
        } else {
            // In PAUSED, ERROR or SEEKING, the service leaves the foreground. With DETACH the
            // notification stays, and it is then updated through notify.
            if (foreground) {
                service.stopForeground(Service.STOP_FOREGROUND_DETACH)
                foreground = false
            }
            notificationManager.notify(notificationId, notification)
        }
    }

    private fun removeNotification() {
        if (foreground) {
            service?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            foreground = false
        }
        notificationManager.cancel(notificationId)
    }

    private fun publishProgress() {
        val player = currentMediaPlayer ?: return
        onProgressUpdated(MediaProgress(player.currentPosition, player.bufferedPercent, player.duration))
    }

    private fun startProgressPoll() {
        // Any pending post is removed first, so repeated PLAYING states never leave two chains
        // polling at twice the rate.
        pollHandler.removeCallbacks(pollRunnable)
        pollHandler.postDelayed(pollRunnable, PROGRESS_INTERVAL_MS)
    }

    private fun stopProgressPoll() {
        pollHandler.removeCallbacks(pollRunnable)
    }

    companion object {
        const val DEFAULT_NOTIFICATION_ID = 1564
        const val PROGRESS_INTERVAL_MS = 1000L
    }
}
