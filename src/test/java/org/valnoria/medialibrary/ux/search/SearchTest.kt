/*
 * Drives the search tab from a fresh start. Each query is typed, submitted with the keyboard's
 * search action and polled for until its outcome shows. The assertions that follow then check that
 * outcome, so a timeout ends as a failed assertion rather than a hang. titles() reads the
 * SearchItem titles from the result adapter, and gives null while that adapter is not attached.
 */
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
        // Setting selectedItemId makes the bottom bar switch fragments as a tap would. settle then
        // lets the search fragment attach before its views are looked up.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavBar).selectedItemId = R.id.searchFragment
        settle(main)
        // The list shows suggestions until a search's results come.
        fun titles() = (main.findViewById<RecyclerView>(R.id.searchRecyclerView).adapter as? SearchOverviewAdapter)
            ?.currentList?.filterIsInstance<SearchItem>()?.map { it.item.title }?.toSet()
        // The message is formatted with the query, so it only matches the text shown for that
        // exact query.
        val noResults = main.getString(R.string.no_search_results, "zebra")
        // On a busy machine the results can come after the screen has been quiet for a while.
        fun search(query: String, shown: () -> Boolean) {
            main.findViewById<EditText>(R.id.searchEditText).apply { setText(query) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The do-while always settles once. It then keeps settling until shown() is true or 20
            // seconds pass, and never fails by itself.
            val end = System.currentTimeMillis() + 20_000
            do settle(main) while (!shown() && System.currentTimeMillis() < end)
        }

        // Waiting for exactly three titles matches the size of the expected set below.
        search("tone") { titles()?.size == 3 }
        assertEquals(setOf("Sunrise Over the Lake", "Morning Hymn", "Evening Song"), titles())

        search("zebra") { noResults in texts(main.window.decorView) }
        assertTrue(noResults in texts(main.window.decorView))

        // A keyboard's Done action comes with no key event: it leaves the results as they are.
        main.findViewById<EditText>(R.id.searchEditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(main)
        assertTrue(noResults in texts(main.window.decorView))
    }
}
