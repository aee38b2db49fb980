/*
 * Starts playback on an asset's detail page through DetailRun, then presses back. It checks that
 * the mini-player bottom sheet settles collapsed, and that its track pager shows the playing
 * item's title and description and is visible on screen.
 */
package org.valnoria.medialibrary.ux.main

import android.graphics.Rect
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.media.DetailRun
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/** Playback goes on in the mini-player once the user leaves the playing item's detail. */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun theCollapsedMiniPlayerShowsThePlayingItemsTitle() {
        // DetailRun supplies the activity and pumps the looper and the service starts.
        val run = DetailRun(ApplicationProvider.getApplicationContext())
        run.play(run.openDetail("asset-hymn"))
        // Waits only until the state leaves STOPPED, so back is pressed while the item is
        // preparing or playing.
        run.runUntil { run.activity.mediaPlaylistManager.currentPlaybackState != PlaybackState.STOPPED }
        run.activity.onBackPressed()
        val titles = run.activity.findViewById<ViewPager2>(R.id.trackPager)
        val sheet = BottomSheetBehavior.from(run.activity.findViewById<View>(R.id.miniPlayerBottomSheetContainer))
        // The pager's texts and the sheet's state both arrive asynchronously after back, so they
        // are awaited together, within DetailRun's 20 s limit.
        run.runUntil { texts(titles).isNotEmpty() && sheet.state == BottomSheetBehavior.STATE_COLLAPSED }

        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        // The pager shows the item's title followed by its description.
        assertEquals(listOf("Morning Hymn", "A calm tone to start the day."), texts(titles))
        // on screen: within the part of the sheet that shows while collapsed
        assertTrue(titles.getGlobalVisibleRect(Rect()))
    }
}
