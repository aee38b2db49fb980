/*
 * Toggles one item's favorite three times from its detail menu and checks the Favorites tab after
 * each toggle. Between rounds, a back press leaves Favorites and detailPage reaches the item's
 * page again. Each round opens Favorites again and waits on it, because the list is checked by
 * polling instead of right after the toggle.
 */
package org.valnoria.medialibrary.ux.favorite

import android.view.View
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.detailPage
import org.valnoria.medialibrary.ux.openFavorites
import org.valnoria.medialibrary.ux.openFeatured
import org.valnoria.medialibrary.ux.pressMenu
import org.valnoria.medialibrary.ux.settings.startAsNewUser
import org.valnoria.medialibrary.waitFor

/**
 * Favorites: an item of the stand-in server favorited from its detail page's menu is listed on My Media's
 * Favorites tab, is gone from it once unfavorited on its page again, and is listed again once favorited a third time.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @get:Rule val server = StandInServer()

    @Test
    fun anItemFavoritedFromItsPageIsListedUntilUnfavorited() {
        val main = startAsNewUser()
        val title = "Sunrise Over the Lake"
        // The menu item toggles, so this first press favorites the item.
        main.openFeatured(title).pressMenu(R.id.menuFavorite)
        val favorites = main.openFavorites()
        waitFor("the favorite listed") { title in texts(favorites.requireView()) }

        main.onBackPressedDispatcher.onBackPressed()
        main.detailPage(title).pressMenu(R.id.menuFavorite)
        val again = main.openFavorites()
        // The unfavorited state is read from the empty-state indicator being shown, not only from
        // the title being absent.
        waitFor("the favorite gone") { again.requireView().findViewById<View>(R.id.favoritesEmptyStateIndicator).isShown }

        main.onBackPressedDispatcher.onBackPressed()
        main.detailPage(title).pressMenu(R.id.menuFavorite)
        val thirdTime = main.openFavorites()
        // A third press brings the item back, so the toggle works in both directions more than
        // once.
        waitFor("the favorite listed again") { title in texts(thirdTime.requireView()) }
    }
}
