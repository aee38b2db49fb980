package org.valnoria.medialibrary.ux.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchItem
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.search.adapter.SearchOverviewAdapter
import org.valnoria.medialibrary.ux.settings.startAsNewUser

/** Search against the stand-in server: the items that match a query are listed, and a query that matches none says so. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun searchListsWhatMatchesAndSaysWhenNothingDoes() {
        val main = startAsNewUser()
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavBar).selectedItemId = R.id.searchFragment
        settle(main)
        fun search(query: String) {
            main.findViewById<EditText>(R.id.searchEditText).apply { setText(query) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            settle(main)
        }

        search("tone")
        val results = main.findViewById<RecyclerView>(R.id.searchRecyclerView).adapter as SearchOverviewAdapter
        assertEquals(setOf("Sunrise Over the Lake", "Morning Hymn", "Evening Song"),
            results.currentList.filterIsInstance<SearchItem>().map { it.item.title }.toSet())

        search("zebra")
        assertTrue(texts(main.window.decorView).contains(main.getString(R.string.no_search_results, "zebra")))
    }
}
