/*
 * Plays an asset's item through DetailRun until the player reports PAUSED with its position at or
 * past the duration. It then presses the controls' play/pause button and checks that playback
 * restarts from below the end and again runs to the end. Audio and video share this helper; they
 * differ only in the asset id and the player API class expected in the manager.
 */
package org.valnoria.medialibrary.ux.media

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/** An asset's detail page plays its item, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MediaDetailTest {
    @get:Rule
    val server = StandInServer()

    /** Plays the asset's item to its end (a second long), then again with the player's play/pause button: from its start. */
    private fun playedToItsEndPlaysAgainFromItsStart(assetId: String, api: Class<*>) {
        val run = DetailRun(ApplicationProvider.getApplicationContext())
        val page = run.openDetail(assetId)
        val manager = run.activity.mediaPlaylistManager
        run.play(page)
        // PAUSED is taken as the end of the item; the next line checks that the position has
        // reached the duration.
        run.runUntil { manager.currentPlaybackState == PlaybackState.PAUSED }
        // On failure the message shows the progress object. Requiring duration > 0 rules out an
        // item that never loaded.
        manager.currentProgress!!.let { assertTrue("$it", it.duration > 0 && it.position >= it.duration) }

        page.requireView().findViewById<View>(R.id.exomedia_controls_play_pause_btn).performClick()
        // The click sends a service start. Handing it on at once makes the state PLAYING before
        // the assert, without running the looper.
        run.startServices()
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        // Exactly one media player must be an instance of the given API class. Its position below
        // the duration shows that playback began again rather than staying at the end.
        manager.mediaPlayers.single { api.isInstance(it) }.let { assertTrue("${it.currentPosition}", it.currentPosition < it.duration) }
        run.runUntil { manager.currentPlaybackState == PlaybackState.PAUSED }
        manager.currentProgress!!.let { assertTrue("$it", it.duration > 0 && it.position >= it.duration) }
    }

    @Test
    fun audioPlayedToItsEndPlaysAgainFromItsStart() = playedToItsEndPlaysAgainFromItsStart("asset-hymn", AudioApi::class.java)

    @Test
    fun videoPlayedToItsEndPlaysAgainFromItsStart() = playedToItsEndPlaysAgainFromItsStart("asset-sunrise", VideoApi::class.java)
}
