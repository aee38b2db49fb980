/*
 * A started, never-bound service whose subclasses supply the audio and cast players, the playlist
 * manager and the playlist handler. onCreate registers both players in the manager's shared player
 * list, then creates and sets up the handler. Each start intent's action goes through
 * handleRemoteAction to that handler, which carries out all playback. onDestroy undoes onCreate in
 * reverse: it tears the handler down, removes the players and then releases them.
 */
package org.valnoria.mobile.media.playlistcore.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.CastApi
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager

/**
 * The started service that plays the playlist manager's items. It adds its cast and audio players
 * to the manager's players, and carries out the actions (RemoteActions) that the manager, the
 * media session and the notification send it.
 */
abstract class BasePlaylistService<I : PlaylistItem> : Service() {
    protected abstract val audioApi: AudioApi<I>

    protected abstract val castApi: CastApi<I>

    abstract var castManager: CastManager

    protected abstract val playlistManager: DefaultPlaylistManager<I>

    /**
     * Assigned only in onCreate, which Android runs before onStartCommand and onDestroy, so the
     * handler is set whenever those use it.
     */
    protected lateinit var playlistHandler: PlaylistHandler<I>

    protected abstract fun newPlaylistHandler(): PlaylistHandler<I>

    /**
     * Releases the service's own players when it is destroyed.
     */
    protected abstract fun releasePlayerApis()

    /**
     * Returning null means the service can only be driven by start intents, never by binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The players are added before the handler exists, so they are already in the manager's
        // list when setup(this) runs.
        playlistManager.mediaPlayers.add(castApi)
        playlistManager.mediaPlayers.add(audioApi)
        playlistHandler = newPlaylistHandler()
        playlistHandler.setup(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action != null) {
            handleRemoteAction(action, intent.extras)
        }
        // If the system kills the process, the service is not recreated until another intent
        // starts it; a null intent is still tolerated by the check above.
        return START_NOT_STICKY
    }

    /**
     * Carries out one action; returns false for an action this service does not know.
     */
    protected open fun handleRemoteAction(action: String, extras: Bundle?): Boolean {
        when (action) {
            // The elvis defaults only cover a null Bundle. An absent key already yields 0 or false
            // from getLong and getBoolean, so the start plays from position 0 and not paused.
            RemoteActions.ACTION_START_SERVICE -> playlistHandler.startItemPlayback(
                extras?.getLong(RemoteActions.EXTRA_SEEK_POSITION) ?: 0L,
                extras?.getBoolean(RemoteActions.EXTRA_START_PAUSED) ?: false
            )
            RemoteActions.ACTION_PLAY_PAUSE -> playlistHandler.togglePlayPause()
            RemoteActions.ACTION_NEXT -> playlistHandler.next()
            RemoteActions.ACTION_PREVIOUS -> playlistHandler.previous()
            RemoteActions.ACTION_STOP -> playlistHandler.stop()
            RemoteActions.ACTION_SEEK_ENDED -> playlistHandler.performSeek(extras?.getLong(RemoteActions.EXTRA_SEEK_POSITION) ?: 0L)
            else -> return false
        }
        // Only known actions reach here, so an override can call super and handle its own actions
        // when super returns false.
        return true
    }

    override fun onDestroy() {
        // The handler is torn down while the players are still registered. They are then taken out
        // of the manager's shared list before releasePlayerApis frees them.
        playlistHandler.tearDown()
        playlistManager.mediaPlayers.remove(castApi)
        playlistManager.mediaPlayers.remove(audioApi)
        releasePlayerApis()
        super.onDestroy()
    }
}
