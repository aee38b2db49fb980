/*
 * Reads the Featured page's discovery rows through their adapter and checks that they keep the
 * right items after other screens have been visited. rows() unwraps the ConcatAdapter to its only
 * ListAdapter and maps each row's title to its item titles. tab and bottomTab switch screens and
 * then settle. The last part writes an item of an unknown media type into the navigation cache and
 * checks that Featured lists it first after a trip through the bottom bar.
 */
package org.valnoria.medialibrary.ux.featured

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.download.DownloadableCollection
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaDataSource
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.navigationasset.NavigationAsset
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.ui.widget.BrowseAutoFitRecyclerView
import org.valnoria.medialibrary.ux.browse.BrowseAdapter
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.settings.startAsNewUser
import org.valnoria.medialibrary.ux.settings.tap

/** The Featured page's discovery rows, from the stand-in server, as other screens open and close. */
@RunWith(RobolectricTestRunner::class)
class FeaturedTest {
    @get:Rule
    val server = StandInServer()

    private val app: App = ApplicationProvider.getApplicationContext()

    /** Each discovery row's title with the titles of its items. */
    private fun MainActivity.rows(): Map<String?, List<String>> {
        val list = findViewById<RecyclerView>(R.id.discoveryRecyclerView)
        // The cast is unchecked because the generic types are erased. single() fails if the
        // ConcatAdapter holds more than one adapter.
        @Suppress("UNCHECKED_CAST")
        val rows = (list.adapter as ConcatAdapter).adapters.single() as ListAdapter<DownloadableCollection<DownloadableItem<Media>>, *>
        // associate keeps the last row for a repeated title, and row titles can be null, hence the
        // String? key.
        return rows.currentList.associate { row -> row.title to row.items.map { it.item.title } }
    }

    private fun MainActivity.tab(tab: Int) {
        findViewById<TabLayout>(R.id.browseTabLayout).getTabAt(tab)!!.select()
        settle(this)
    }

    private fun MainActivity.bottomTab(id: Int) {
        findViewById<BottomNavigationView>(R.id.mainBottomNavBar).selectedItemId = id
        settle(this)
    }

    @Test
    fun discoveryRowsKeepTheirItemsAsOtherScreensOpen() {
        val main = startAsNewUser()
        // associate builds an insertion-ordered map, so this list also checks the order of the
        // rows.
        assertEquals(listOf("Featured", "Music", "Images"), main.rows().keys.toList())

        // All, and Nature Scenes there, which holds Sunrise Over the Lake and both images too, and Music, a
        // discovery row itself; then back to Featured
        main.tab(1)
        // Each collection is scrolled into view by its adapter position, opened by its title, and
        // left with back before the next one.
        for (title in listOf("Nature Scenes", "Music")) {
            val all = main.findViewById<BrowseAutoFitRecyclerView>(R.id.browseRecyclerView)
            all.scrollToPosition((all.adapter as BrowseAdapter).currentList!!.indexOfFirst { it.item.title == title })
            settle(main)
            assertTrue(tap(main.window.decorView, title))
            settle(main)
            main.onBackPressedDispatcher.onBackPressed()
            settle(main)
        }
        main.tab(0)
        val rows = main.rows()
        // Morning Hymn and Blue Square stand in Music and Images too
        assertEquals(listOf("Sunrise Over the Lake", "Morning Hymn", "Blue Square"), rows.getValue("Featured").filter { it != "Nature Scenes" })
        assertEquals(listOf("Morning Hymn", "Evening Song"), rows.getValue("Music"))
        assertEquals(listOf("Blue Square", "Red Circle"), rows.getValue("Images"))

        // An item of a type the app does not know, saved in the Featured row; My Media, then Browse shows the rows again
        runBlocking {
            // The row takes position -1, language eng and the col-featured collection, and the
            // check below expects Notes to be listed before Sunrise Over the Lake.
            MainDatabaseWrapper(app).navigationAssetDao.insert(NavigationAsset("asset-notes", MediaDataSource.DISCOVERY_COLLECTION_ID,
                MediaType.Unknown("DOCUMENT"), language = "eng", title = "Notes", position = -1, collectionId = "col-featured"))
        }
        // The inserted item is expected in the rows only after this round trip through the bottom
        // bar.
        main.bottomTab(R.id.myMediaNavGraph)
        main.bottomTab(R.id.mainBrowseFragment)
        assertEquals(listOf("Notes", "Sunrise Over the Lake"), main.rows().getValue("Featured").take(2))
    }
}
