/*
 * Robolectric test that fills the main database with a two-entry presentation, starts the cast
 * dashboard in demo mode through InternalIntents, and drives it. It waits for the first page,
 * opens the entry list from the count label, taps the second entry, then checks the pager, the
 * count, the selection marks and that the list has closed. presentation() must run before the
 * intent is built, because it returns the playlist id the intent carries.
 */
package org.valnoria.medialibrary.ux.cast

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.waitFor

/**
 * The cast dashboard of a presentation (demo mode, no cast device): it shows the presentation's title, a
 * page per entry with its count, and its entry list, which marks the shown entry and where a tap goes to that entry's page.
 */
@RunWith(RobolectricTestRunner::class)
class CastDashboardTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs before every test, ahead of any database or activity use.
     */
    @Before
    fun start() = startProviders(app)

    /** A presentation of two downloaded items, as My Media keeps one. */
    private fun presentation(): String = runBlocking {
        val database = MainDatabaseWrapper(app)
        val presentation = Presentationlist().apply { playlistId = Presentationlist.genPlaylistId(); title = "Sunday" }
        database.presentationlistDao.insert(presentation)
        // forEachIndexed passes the index as displayOrder, so Morning Hymn becomes page 1 and Blue
        // Square page 2.
        listOf(OfflineAsset("asset-hymn", MediaType.Audio, title = "Morning Hymn", duration = 2000, downloaded = true),
            OfflineAsset("asset-blue-square", MediaType.Image, title = "Blue Square", downloaded = true)).forEachIndexed { order, asset ->
            database.offlineAssetDao.insert(asset)
            database.entryDao.insert(Entry(Entry.genEntryId(), presentation.playlistId, asset.title, assetId = asset.assetId, assetType = asset.assetType, displayOrder = order))
        }
        // The generated id is returned so the caller can pass it to the intent helper.
        presentation.playlistId
    }

    @Test
    fun theDashboardPagesThroughThePresentationAndItsEntryListPicksAPage() {
        // A fully set up host activity is needed for the intent helper to start from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        InternalIntents(Prefs(app, HttpLoggingInterceptor())).startCastDashboardActivity(host, presentation(), demoMode = true)
        // Robolectric records the start request on the host instead of running it, so the
        // dashboard is launched here from that recorded intent. use closes the scenario
        // afterwards.
        ActivityScenario.launch<CastDashboardActivity>(shadowOf(host).nextStartedActivity).use { scenario ->
            scenario.onActivity { dashboard ->
                val count = dashboard.findViewById<TextView>(R.id.slideCountTextView)
                // The label is one-based: first of two entries reads "1 / 2".
                waitFor("the first page") { count.text.toString() == "1 / 2" }
                assertEquals("Sunday", (dashboard as AppCompatActivity).supportActionBar!!.title)
                // One pager page per entry, so there are two.
                assertEquals(2, dashboard.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)

                // Tapping the count label is expected to open the sliding panel that holds the
                // entry list.
                count.performClick()
                idle()
                val list = dashboard.findViewById<View>(R.id.slidingPanel).findViewById<RecyclerView>(R.id.recyclerView)
                waitFor("the entry list") { list.isShown && list.adapter?.itemCount == 2 }
                val entries = list.adapter as CastEntryAdapter
                // The selected flags follow adapter position, so only the shown first entry is
                // marked.
                waitFor("the first entry marked") { entries.currentList.map { it.selected } == listOf(true, false) }
                // Taps the thumbnail at position 1, the second entry, Blue Square.
                list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.mediaThumbnail).performClick()
                idle()
                waitFor("the tapped entry marked") { entries.currentList.map { it.selected } == listOf(false, true) }
                // The pager moves to index 1, the label reads "2 / 2", and the panel closes so the
                // list is no longer shown.
                assertEquals(1, dashboard.findViewById<ViewPager>(R.id.viewPager).currentItem)
                assertEquals("2 / 2", count.text.toString())
                assertFalse(list.isShown)
            }
        }
    }
}
