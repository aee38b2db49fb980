/*
 * Runs the app's media playlist as a Hilt-injected service built on the playlist core base class.
 * It reuses the injected MediaPlaylistManager as its playlist manager and creates the local audio
 * and cast player APIs lazily. It builds a playlist handler wired to image loading, casting,
 * analytics and a custom notification provider. It also handles one extra remote action that
 * rebuilds the current player. On teardown it releases both player APIs and detaches the cast
 * manager.
 */
package org.valnoria.medialibrary.media.service

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.handler.MediaPlaylistHandler
import org.valnoria.medialibrary.media.helper.MediaCastApi
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.notification.NotificationProvider
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.CastApi
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager

@AndroidEntryPoint()
class MediaPlaylistService : Hilt_MediaPlaylistService<MediaPlaylistItem>() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Created on first access instead of at construction.
     */
    override val audioApi: AudioApi<MediaPlaylistItem> by lazy { AudioApi<MediaPlaylistItem>(applicationContext) }

    /**
     * Lazy, so castManager and remoteConfig are already injected when the cast API is first built.
     */
    override val castApi: CastApi<MediaPlaylistItem> by lazy { MediaCastApi(applicationContext, castManager, remoteConfig) }

    override val playlistManager: DefaultPlaylistManager<MediaPlaylistItem> get() = mediaPlaylistManager

    override fun newPlaylistHandler(): PlaylistHandler<MediaPlaylistItem> {
        return MediaPlaylistHandler.Builder(
            applicationContext,
            MediaPlaylistService::class.java,
            mediaPlaylistManager,
            MediaImageProvider(applicationContext, object : MediaImageProvider.OnImageUpdatedListener {
                // Image loads finish asynchronously, so each success refreshes the media controls
                // through playlistHandler to show the new artwork.
                override fun onImageUpdated() {
                    playlistHandler.updateMediaControls()
                }
            }),
            castManager,
            analytics
        ).apply {
            // Set on the builder before build, so the handler uses the app's playback channel and
            // click intent.
            notificationProvider = NotificationProvider(applicationContext)
        }.build()
    }

    override fun releasePlayerApis() {
        castApi.release()
        audioApi.release()
    }

    override fun handleRemoteAction(action: String, extras: Bundle?): Boolean {
        return when (action) {
            // Rebuilds the current player and restarts the item at the requested position
            GmRemoteActions.ACTION_REFRESH_MEDIA_PLAYER -> {
                // A null bundle gives position 0 and a paused start. A bundle that lacks the
                // start_paused key gives getBoolean's default of false, so playback starts.
                val seekPosition = extras?.getLong("org.valnoria.mobile.media.playlistcore.seek_position") ?: 0L
                val startPaused = extras?.getBoolean("org.valnoria.mobile.media.playlistcore.start_paused") ?: true
                // The refresh runs first, so playback restarts on the rebuilt player.
                playlistHandler.refreshCurrentMediaPlayer()
                playlistHandler.startItemPlayback(seekPosition, startPaused)
                // True marks the action as handled; every other action goes to the base class.
                true
            }

            else -> super.handleRemoteAction(action, extras)
        }
    }

    override fun onDestroy() {
        // The injected castManager is detached here explicitly, before the base class runs its own
        // teardown.
        castManager.detach()
        super.onDestroy()
    }
}
