/*
 * Turns the cellular streaming warning off through its row in Settings and reopens Settings to
 * check the stored value. It then starts a video and expects playback to be requested straight
 * away.
 */
package org.valnoria.medialibrary.ux.settings

import androidx.preference.SwitchPreferenceCompat
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset

/**
 * Settings' "Warn before streaming over cellular data": turned off, it stays off when Settings is opened
 * again, and streaming on the cellular network (Robolectric's default, metered) no longer warns.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val server = StandInServer()

    private fun SettingsActivity.streamWarning(): SwitchPreferenceCompat = preferences.findPreference("PREF_CELL_STREAM_WARNING")!!

    @Test
    fun streamingWarningTurnedOffStaysOffAndNoLongerWarns() {
        val main = startAsNewUser()
        val settings = openSettings(main)
        assertTrue(settings.streamWarning().isChecked)
        // The tap lands on the row's clickable parent, which toggles the switch. A true result
        // only means something was tapped, so the reopened screen checks the outcome.
        assertTrue(tap(settings.window.decorView, "Warn before streaming over cellular data"))
        settings.finish()

        assertFalse(openSettings(main).streamWarning().isChecked)
        val video = Asset(assetId = "asset-sunrise", assetType = MediaType.Video, streamUrl = server.url + "media/sunrise.mp4")
        main.mediaPlaylistManager.play(video, startPaused = false)
        // Playing sends an event on the channel, and with the warning off that event must be
        // MediaPlaybackRequested. withTimeout fails the test if nothing comes within 5 seconds.
        assertEquals(MediaPlaylistManager.Event.MediaPlaybackRequested, runBlocking { withTimeout(5000) { main.mediaPlaylistManager.eventChannel.receive() } })
    }
}
