package org.valnoria.medialibrary.ux.media

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/** An asset's detail page plays its item, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MediaDetailTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun audioPlayedToItsEndPlaysAgainFromItsStart() {
        val run = DetailRun(ApplicationProvider.getApplicationContext())
        val page = run.openDetail("asset-hymn")
        val manager = run.activity.mediaPlaylistManager
        run.play(page)
        run.runUntil { manager.currentPlaybackState == PlaybackState.PAUSED }
        assertEquals(1000L, manager.currentProgress?.position)

        // play again with the player's play/pause button
        page.requireView().findViewById<View>(R.id.exomedia_controls_play_pause_btn).performClick()
        run.startServices()
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        assertEquals(0L, manager.mediaPlayers.single { it is AudioApi<*> }.currentPosition)
        run.runUntil { manager.currentPlaybackState == PlaybackState.PAUSED }
        assertEquals(1000L, manager.currentProgress?.position)
    }
}
