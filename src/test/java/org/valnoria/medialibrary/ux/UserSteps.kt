/*
 * Shared user steps on MainActivity for the job tests: opening a Featured item, finding a shown
 * detail page, pressing a detail page's toolbar menu item, and opening the Favorites tab of My
 * Media. Each step ends with idle() or a waitFor, so the fragment it returns is already shown.
 */
package org.valnoria.medialibrary.ux

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.favorite.FavoritesFragment
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.media.MediaDetailFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.settings.tap
import org.valnoria.medialibrary.waitFor

/**
 * Steps of a user on the main screen, shared by the tests of the jobs that start there.
 */

val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment

/** The detail page of an item of the Featured tab (from the stand-in server), opened by tapping its tile. */
fun MainActivity.openFeatured(title: String): MediaDetailFragment {
    // Featured is filled from the server asynchronously, so the step waits until the title appears
    // among the window's texts before tapping it.
    waitFor("'$title' on Featured") { title in texts(window.decorView) }
    tap(window.decorView, title)
    idle()
    return detailPage(title)
}

/** The shown detail page, once it shows the item of this title. */
fun MainActivity.detailPage(title: String): MediaDetailFragment {
    // Looks at the fragments inside the shown pager and keeps the resumed detail page whose view
    // contains the title. singleOrNull returns null when none matches, and also when more than one
    // does.
    fun shown() = navHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
        .filterIsInstance<MediaDetailFragment>().singleOrNull { it.isResumed && title in texts(it.requireView()) }
    waitFor("the detail page of '$title'") { shown() != null }
    // shown() is evaluated again after the wait and returns the page the wait found.
    return shown()!!
}

/** A menu item of a detail page's toolbar, pressed. */
fun MediaDetailFragment.pressMenu(item: Int) {
    // Runs the menu item's action directly, with flags 0, without opening the menu.
    requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
    idle()
}

/** My Media, its Favorites tab selected. */
fun MainActivity.openFavorites(): FavoritesFragment {
    navHost.navController.navigate(R.id.myMediaNavGraph)
    idle()
    val myMedia = navHost.childFragmentManager.primaryNavigationFragment as MyMediaFragment
    // The tab index is the ordinal of Page.FAVORITES, so the order of the tabs must match the
    // order of the Page enum.
    myMedia.requireView().findViewById<TabLayout>(R.id.myMediaTabLayout).getTabAt(MyMediaFragment.Page.FAVORITES.ordinal)!!.select()
    idle()
    // single() fails unless exactly one FavoritesFragment is in My Media's child manager after the
    // tab is selected.
    return myMedia.childFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single()
}
