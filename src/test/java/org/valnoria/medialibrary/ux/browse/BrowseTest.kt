/*
 * Walks from the Browse tab's second page into one collection and then on to an item's detail.
 * settle(main) runs after each tab switch, scroll and tap, before the next lookup by id. The
 * recycler is looked up again after Music opens instead of being reused. A database check in
 * between ties the shown list to the cached navigation media.
 */
package org.valnoria.medialibrary.ux.browse

import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView
import org.valnoria.medialibrary.ux.media.MediaDetailPagerFragment
import org.valnoria.medialibrary.ux.settings.startAsNewUser
import org.valnoria.medialibrary.ux.settings.tap

/** All: a collection of the stand-in server opens with its items, counts as cached once fetched, and an item opens its detail. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @get:Rule
    val server = StandInServer()

    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun aCollectionListsItsItemsAndOpensOne() {
        val main = startAsNewUser()
        // Tab index 1 is the All page. getTabAt returns null past the last tab, hence the !!.
        main.findViewById<TabLayout>(R.id.browseTabLayout).getTabAt(1)!!.select()
        settle(main)
        val all = main.findViewById<BrowseAutoFitRecyclerView>(R.id.browseRecyclerView)
        // The collection is scrolled to by its adapter position, so its row is laid out before tap
        // looks for it by title.
        all.scrollToPosition((all.adapter as BrowseAdapter).currentList!!.indexOfFirst { it.item.title == "Music" })
        settle(main)
        assertTrue(tap(main.window.decorView, "Music"))
        settle(main)

        val music = main.findViewById<BrowseAutoFitRecyclerView>(R.id.browseRecyclerView).adapter as BrowseAdapter
        assertEquals(listOf("Morning Hymn", "Evening Song"), music.currentList!!.map { it.item.title })
        // Its rows count as cached, so the page does not fetch the collection again.
        assertNotNull(runBlocking { MainDatabaseWrapper(app).navigationMediaDao.findOldestCacheDateForCollection("col-music", "eng") })

        assertTrue(tap(main.window.decorView, "Evening Song"))
        settle(main)
        // The detail is nested: the activity's primary fragment is the nav host, and the nav
        // host's own primary fragment is the pager.
        assertTrue(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment is MediaDetailPagerFragment)
        assertTrue(texts(main.window.decorView).contains("A lower tone for the evening."))
        // one page per song, though Music is a discovery row too
        assertEquals(2, main.findViewById<ViewPager2>(R.id.mediaDetailViewPager).adapter!!.itemCount)
    }
}
