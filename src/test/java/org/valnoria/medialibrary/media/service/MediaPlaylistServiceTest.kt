/*
 * Runs the service in PAUSED looper mode, writes a generated four-second WAV at the path FileUtil
 * gives the asset, and records every playback state and progress position that the manager
 * reports. After play(), the start intent the manager queued is delivered to the service by hand,
 * and the main looper is stepped in 10 ms slices until the state is PAUSED. The test then expects
 * exactly PREPARING, PLAYING and PAUSED, with positions rising from 0 to 4000 ms.
 */
package org.valnoria.medialibrary.media.service

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.annotation.LooperMode
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener

/**
 * A downloaded audio asset played through the app's MediaPlaylistManager and MediaPlaylistService,
 * both injected through the app's own component. Robolectric's AudioTrack takes the PCM as fast as
 * ExoPlayer writes it, so the item plays to its end within a few looper steps.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MediaPlaylistServiceTest {
    @Test
    fun downloadedAudioPlaysToItsEndWithAdvancingProgress() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Only create() runs here; the start command comes later, with the manager's own intent.
        val service = Robolectric.buildService(MediaPlaylistService::class.java).create()
        val manager = service.get().mediaPlaylistManager
        val asset = Asset(assetId = "tone", assetType = MediaType.Audio, title = "Tone", mime = "audio/wav", downloaded = true)
        val fileUtil = FileUtil(app)
        fileUtil.getMediaFile(MediaType.Audio, fileUtil.getAssetFilename(asset.assetId, asset.mime)).apply {
            // The media folder may not exist yet, so it is created before the bytes are written.
            parentFile?.mkdirs()
            writeBytes(wav(seconds = 4))
        }
        val states = mutableListOf<PlaybackState>()
        val positions = mutableListOf<Long>()
        manager.registerPlaylistListener(object : PlaylistListener<MediaPlaylistItem> {
            override fun onPlaylistItemChanged(currentItem: MediaPlaylistItem?, hasNext: Boolean, hasPrevious: Boolean) = false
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

        manager.play(asset, startPaused = false)
        // the manager starts the service with the item's start command
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        val mainLooper = shadowOf(Looper.getMainLooper())
        var waited = 0
        // At most 1000 rounds of 10 ms looper time plus 10 ms of real sleep, about 20 s at worst;
        // the sleep gives ExoPlayer's playback thread real time to run.
        while (states.lastOrNull() != PlaybackState.PAUSED && waited++ < 1000) {
            mainLooper.idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }

        // The list must equal these three states exactly, so a repeated or extra state fails the
        // test.
        assertEquals(listOf(PlaybackState.PREPARING, PlaybackState.PLAYING, PlaybackState.PAUSED), states)
        assertEquals(0L, positions.first())
        assertEquals(4000L, positions.last())
        // Sorting must leave the list unchanged, so positions never go backwards; equal
        // consecutive positions still pass.
        assertEquals(positions.sorted(), positions)
        service.destroy()
    }

    /**
     * Builds a PCM WAV with a 44-byte header and mono 16-bit little-endian samples of a 440 Hz
     * sine at amplitude 8000. With seconds 4 and 8000 Hz this gives 32000 samples, 64000 data
     * bytes, a 64044-byte array and a RIFF size field of 64036.
     */
    private fun wav(seconds: Int, sampleRate: Int = 8000): ByteArray {
        val samples = seconds * sampleRate
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        // The fmt chunk holds size 16, format 1 (PCM), 1 channel, the sample rate, a byte rate of
        // sampleRate*2, a block align of 2 and 16 bits per sample.
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) {
            buffer.putShort((sin(2 * Math.PI * 440 * i / sampleRate) * 8000).toInt().toShort())
        }
        return buffer.array()
    }
}
