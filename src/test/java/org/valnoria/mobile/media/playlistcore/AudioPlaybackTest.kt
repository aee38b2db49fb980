package org.valnoria.mobile.media.playlistcore

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.CastApi
import org.valnoria.mobile.media.playlistcore.components.audiofocus.DefaultAudioFocusProvider
import org.valnoria.mobile.media.playlistcore.components.image.ImageProvider
import org.valnoria.mobile.media.playlistcore.components.mediacontrols.DefaultMediaControlsProvider
import org.valnoria.mobile.media.playlistcore.components.mediasession.DefaultMediaSessionProvider
import org.valnoria.mobile.media.playlistcore.components.notification.DefaultMediaNotificationProvider
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.DefaultPlaylistHandler
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager
import org.valnoria.mobile.media.playlistcore.service.BasePlaylistService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AudioPlaybackTest {
    class Item(private val file: File) : PlaylistItem {
        override fun getId() = 1L
        override fun getDownloaded() = true
        override fun getDownloadedMediaUri(): String = file.path
        override fun getTitle() = "Tone"
        override fun getAlbum() = ""
        override fun getArtist() = ""
        override fun getArtworkUrl() = ""
        override fun getThumbnailUrl() = ""
        override fun getMediaUrl(): String? = null
        override fun getMimeType() = "audio/wav"
        override fun getMediaType() = AudioApi.AUDIO
    }

    class Manager(app: Application) : DefaultPlaylistManager<Item>(app, CastManager(app, true, true), Service::class.java)

    class Service : BasePlaylistService<Item>() {
        override val audioApi by lazy { AudioApi<Item>(applicationContext) }
        override val castApi by lazy { CastApi<Item>(applicationContext, castManager) }
        override lateinit var castManager: CastManager
        override val playlistManager: DefaultPlaylistManager<Item> get() = manager

        override fun onCreate() {
            castManager = CastManager(application, true, true)
            super.onCreate()
        }

        override fun newPlaylistHandler(): PlaylistHandler<Item> = DefaultPlaylistHandler(
            this, Service::class.java, manager, Images, DefaultMediaNotificationProvider(this),
            DefaultMediaSessionProvider(this, Service::class.java), DefaultMediaControlsProvider(this),
            DefaultAudioFocusProvider(this)
        )

        override fun releasePlayerApis() {
            castApi.release()
            audioApi.release()
        }
    }

    object Images : ImageProvider<Item> {
        override val notificationIconRes = android.R.drawable.ic_media_play
        override val remoteViewIconRes = android.R.drawable.ic_media_play
        override fun getLargeNotificationImage(): Bitmap? = null
        override fun getRemoteViewArtwork(): Bitmap? = null
        override fun updateImages(playlistItem: Item) {}
    }

    /**
     * Robolectric's AudioTrack takes the PCM as fast as ExoPlayer writes it, so the item plays to its
     * end within a few looper steps: progress goes from its start to the item's end while it plays,
     * and the handler then pauses at the end of the playlist.
     */
    @Test
    fun audioItemPlaysToItsEndWithAdvancingProgress() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        manager = Manager(app)
        val file = File(app.filesDir, "tone.wav").apply { writeBytes(wav(seconds = 4)) }
        val states = mutableListOf<PlaybackState>()
        val positions = mutableListOf<Long>()
        manager.registerPlaylistListener(object : PlaylistListener<Item> {
            override fun onPlaylistItemChanged(currentItem: Item?, hasNext: Boolean, hasPrevious: Boolean) = false
            override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
                states.add(playbackState)
                return false
            }
        })
        manager.registerProgressListener(object : ProgressListener {
            override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
                positions.add(mediaProgress.position)
                return false
            }
        })
        val service = Robolectric.buildService(Service::class.java).create()

        manager.play(listOf(Item(file)), 0, 0, false, false, true)
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        // ExoPlayer prepares and plays on its own thread; the main looper delivers its events
        val mainLooper = shadowOf(Looper.getMainLooper())
        var waited = 0
        while (states.lastOrNull() != PlaybackState.PAUSED && waited++ < 1000) {
            mainLooper.idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }

        assertEquals(listOf(PlaybackState.PREPARING, PlaybackState.PLAYING, PlaybackState.PAUSED), states)
        assertEquals(0L, positions.first())
        assertEquals(4000L, positions.last())
        assertEquals(positions.sorted(), positions)
        service.destroy()
    }

    private fun wav(seconds: Int, sampleRate: Int = 8000): ByteArray {
        val samples = seconds * sampleRate
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) {
            buffer.putShort((sin(2 * Math.PI * 440 * i / sampleRate) * 8000).toInt().toShort())
        }
        return buffer.array()
    }

    companion object {
        lateinit var manager: Manager
    }
}
