/*
 * Runs two flows through three helpers. choose fires a toolbar menu item and picks a type in the
 * bottom sheet, pickNewList works the picker activity that this choice starts, and items reads the
 * result back from the database. The first flow adds an item to a new playlist. The second opens
 * that playlist's detail and copies it into a new presentation. The waits poll the database
 * instead of the UI, because the picker makes and picks lists in its own activity.
 */
package org.valnoria.medialibrary.ux.add

import android.app.Activity
import android.app.Application
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragmentDirections
import org.valnoria.medialibrary.ux.navHost
import org.valnoria.medialibrary.ux.openFeatured
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailFragment
import org.valnoria.medialibrary.ux.settings.startAsNewUser
import org.valnoria.medialibrary.ux.settings.tap
import org.valnoria.medialibrary.waitFor

/**
 * Adding an item to a list and copying a list: an item of the stand-in server is added from its detail page
 * to a playlist made in the picker, and that playlist is copied into a presentation made in the picker.
 */
@RunWith(RobolectricTestRunner::class)
class AddToCollectionTest {

    @get:Rule val server = StandInServer()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * lazy defers building the wrapper to the first query, inside the test, instead of when the
     * class is constructed.
     */
    private val database by lazy { MainDatabaseWrapper(app) }

    /** A toolbar's menu item, then the choice of the collection type selector it opens. */
    private fun MainActivity.choose(screen: Fragment, toolbar: Int, item: Int, choice: Int) {
        // The action is fired straight on the toolbar's menu, so the item need not be shown as an
        // icon or in the overflow.
        screen.requireView().findViewById<Toolbar>(toolbar).menu.performIdentifierAction(item, 0)
        idle()
        // single() fails if the sheet did not open or opened twice.
        val selector = navHost.childFragmentManager.fragments.filterIsInstance<CollectionTypeSelectorBottomSheetFragment>().single()
        tap(selector.requireView(), getString(choice))
        idle()
    }

    /** The picker that the choice started: a new list of this title made there and picked. */
    private fun pickNewList(title: String) {
        // Robolectric only records the picker's start, so the test waits for the record and then
        // launches the picker itself from the recorded intent.
        waitFor("the picker") { shadowOf(app).peekNextStartedActivity() != null }
        // use closes the scenario when the block ends, even if a step inside throws.
        ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity).use { scenario ->
            scenario.onActivity { picker ->
                idle()
                shadowOf(picker).clickMenuItem(R.id.menuNewList)
                waitFor("the new list's dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
                // The cast fails if the latest dialog is not a MaterialDialog.
                val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
                dialog.getInputField().setText(title)
                dialog.getActionButton(WhichButton.POSITIVE).performClick()
                // The test waits for the new title to appear before tapping it, so the tap lands
                // on the new list's row.
                waitFor("the new list") { title in texts(picker.window.decorView) }
                tap(picker.window.decorView, title)
                // The block returns only once the pick has set the picker finishing.
                waitFor("the picker to close") { picker.isFinishing }
            }
        }
    }

    /** The items of the playlist or presentation of this title, null while there is none. */
    private fun items(title: String): List<String>? = runBlocking {
        (database.playlistViewDao.findAllOrderByTitle() + database.presentationlistViewDao.findAllOrderByTitle())
            .singleOrNull { it.title == title }?.let { list -> database.entryDao.findAllInPlaylist(list.playlistId).map { it.assetId } }
    }

    @Test
    fun anItemIsAddedToAPlaylistWhichIsCopiedToAPresentation() {
        val main = startAsNewUser()
        main.choose(main.openFeatured("Sunrise Over the Lake"), R.id.toolbar, R.id.menuAddToPlaylist, R.string.add_to_playlist)
        pickNewList("Evening")
        // The database keeps the item by its asset id, asset-sunrise, not by its title.
        waitFor("the item in the playlist") { items("Evening") == listOf("asset-sunrise") }

        // Exactly one playlist exists at this point, because the presentation is not made yet, so
        // single() holds.
        val playlistId = runBlocking { database.playlistViewDao.findAllOrderByTitle().single().playlistId }
        // My Media's graph is entered first, so the directions to the playlist detail start from
        // it.
        main.navHost.navController.navigate(R.id.myMediaNavGraph)
        main.navHost.navController.navigate(MyMediaFragmentDirections.actionToPlaylistDetailFragment(playlistId, "Evening"))
        idle()
        // The nav host's primary fragment is the destination that was just navigated to.
        val playlist = main.navHost.childFragmentManager.primaryNavigationFragment as PlaylistDetailFragment
        waitFor("the playlist's item") { "Sunrise Over the Lake" in texts(playlist.requireView()) }
        main.choose(playlist, R.id.playlistToolbar, R.id.menuCopyPlaylist, R.string.copy_to_presentation)
        pickNewList("Evening slides")
        waitFor("the copy") { items("Evening slides") == listOf("asset-sunrise") }
        // Copying leaves the source playlist holding its item.
        assertEquals(listOf("asset-sunrise"), items("Evening"))
    }
}
