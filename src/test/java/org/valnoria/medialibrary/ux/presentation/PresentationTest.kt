/*
 * Builds presentations the way a user does, through MainActivity's My Media screen, and checks the
 * results. Activities the app starts are taken from Robolectric's started-activity queue by
 * launchStarted and run in an ActivityScenario. Each step that starts a screen must therefore be
 * followed by one launchStarted, in order. newPresentation, addChoice and addMedia chain the
 * dialog, sheet and browse steps, and waitFor polls until the view model or the shown texts
 * reflect each change. The first test follows one presentation through adding, presenting,
 * editing, deleting and sharing; the second checks sorting by date updated.
 */
package org.valnoria.medialibrary.ux.presentation

import android.app.Activity
import android.app.Application
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.ext.decodeBase64String
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.press
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ui.widget.TrimBar
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailPageFragment
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.navHost
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailFragment
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel
import org.valnoria.medialibrary.ux.textslide.TextSlideViewModel
import org.valnoria.medialibrary.waitFor

/**
 * A presentation made as a new user makes one: created on My Media, media added through "Add media or
 * slide" (the add-browse screen, against the stand-in server), presented, a text slide written and edited,
 * and shared as a file.
 */
@RunWith(RobolectricTestRunner::class)
class PresentationTest {

    @get:Rule val server = StandInServer()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test, so both tests start with the providers started.
     */
    @Before
    fun start() = startProviders(app)

    /** Taps the shown row or tile that holds this text, as a user would. */
    private fun tap(root: View, text: String) {
        // The settings package's tap returns false when no shown view holds the text; check turns
        // that into an IllegalStateException that names it.
        check(org.valnoria.medialibrary.ux.settings.tap(root, text)) { "'$text' is not shown" }
        idle()
    }

    /**
     * Launches the oldest activity intent the app has started and removes it from Robolectric's
     * queue, so each call consumes exactly one start.
     */
    private fun <A : Activity> launchStarted(): ActivityScenario<A> =
        ActivityScenario.launch(shadowOf(app).nextStartedActivity)

    /**
     * onActivity runs the block on the main thread before it returns, so the captured activity is
     * set by the time it is read.
     */
    private fun <A : Activity> ActivityScenario<A>.activity(): A {
        var activity: A? = null
        onActivity { activity = it }
        return activity!!
    }

    private fun MainActivity.shownFragment() = navHost.childFragmentManager.primaryNavigationFragment

    /** My Media → Presentations → new presentation, then opens it. */
    private fun MainActivity.newPresentation(title: String): PresentationDetailFragment {
        // Navigates to My Media's graph first, so the FAB tapped next belongs to that screen.
        navHost.navController.navigate(R.id.myMediaNavGraph)
        settle(this)
        findViewById<View>(R.id.myMediaFab).performClick()
        idle()
        // The FAB opens a MaterialDialog with a text field; the title typed and confirmed names
        // the new presentation.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(title)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The new row appears asynchronously, so its title is awaited before the tap. The tap must
        // open a PresentationDetailFragment, or the cast throws.
        waitFor("the new presentation") { texts(window.decorView).contains(title) }
        tap(window.decorView, title)
        return shownFragment() as PresentationDetailFragment
    }

    private fun PresentationDetailFragment.menu(id: Int) {
        requireView().findViewById<Toolbar>(R.id.presentationToolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /** "Add media or slide" → the choice of Media or Text slide. */
    private fun PresentationDetailFragment.addChoice(choice: Int) {
        menu(R.id.menuNewEntry)
        // The chooser sheet may sit under this fragment's manager or its parent's. The last
        // DialogFragment in either is used, and last() throws if the parent has none.
        val sheet = childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            ?: parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        sheet.requireView().findViewById<View>(choice).performClick()
        idle()
    }

    /** "Add media or slide" → Media → a featured tile of the stand-in server. */
    private fun PresentationDetailFragment.addMedia(title: String) {
        addChoice(R.id.addMedia)
        // The Media choice starts a browse activity; it is launched from the queue here and closed
        // by use when done.
        launchStarted<FragmentActivity>().use { scenario ->
            val browse = scenario.activity()
            waitFor("the featured media") { texts(browse.window.decorView).contains(title) }
            tap(browse.window.decorView, title)
            // Tapping a featured tile adds it and finishes the browse screen.
            waitFor("the add to finish the screen") { browse.isFinishing }
        }
        // This is the same view model the detail fragment uses, because ViewModelProvider(this) is
        // scoped to this fragment.
        val model = ViewModelProvider(this)[PresentationDetailViewModel::class.java]
        // The entry list updates asynchronously; entries are matched by their item's title.
        waitFor("$title in the presentation") { model.entriesLiveData.value?.items.orEmpty().any { it.item.item.title == title } }
    }

    @Test
    fun aPresentationIsBuiltPresentedAndSharedAsTheListShowsIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val main = scenario.activity()
            val detail = main.newPresentation("Evening")
            // back on the add screen's first page leaves it
            detail.addChoice(R.id.addMedia)
            // The browse screen is left with back and adds nothing; the later count of three
            // confirms that no media came from here.
            launchStarted<FragmentActivity>().use { scenario ->
                val browse = scenario.activity()
                browse.onBackPressed()
                waitFor("back to leave the add screen") { browse.isFinishing }
            }
            // Two media in this order; with the text slide they make three entries.
            detail.addMedia("Morning Hymn")
            detail.addMedia("Sunrise Over the Lake")
            val model = ViewModelProvider(detail)[PresentationDetailViewModel::class.java]
            // Reads the current entries on each call; the !! throws while no list has loaded yet.
            val listed = { model.entriesLiveData.value!!.items.map { it.item.item } }

            // a text slide, written and then edited from its page (the editor's web view stands aside:
            // its text is handed on as the check mark hands it on)
            detail.addChoice(R.id.addTextSlide)
            // The text and true go straight to the editor's view model, as the check mark would
            // pass them.
            launchStarted<FragmentActivity>().use { editor ->
                ViewModelProvider(editor.activity())[TextSlideViewModel::class.java].createOrEditTextSlide("<p>Welcome</p>", true)
            }
            // Three entries: two media plus the slide.
            waitFor("the slide in the list") { listed().size == 3 }
            // Opens the editor on the last entry, which is the slide, by its asset id;
            // launchStarted takes that intent next.
            InternalIntents(Prefs(app, HttpLoggingInterceptor())).startTextSlideActivityIntent(main, assetId = listed().last().assetId)
            launchStarted<FragmentActivity>().use { editor ->
                val slide = ViewModelProvider(editor.activity())[TextSlideViewModel::class.java]
                // The slide's saved asset must be loaded before it is edited.
                waitFor("the slide's text") { slide.assetInfo.value != null }
                slide.createOrEditTextSlide("<p>Welcome, all</p>", true)
            }

            press(detail.requireView().findViewById(R.id.presentationPlayButton))
            // Peeks without consuming the intent, so launchStarted below still receives the
            // presenter's intent.
            waitFor("the presentation to start") { shadowOf(app).peekNextStartedActivity() != null }
            launchStarted<FragmentActivity>().use { presenter ->
                val present = presenter.activity()
                // Walks a fixed nesting: the activity's single fragment, that fragment's single
                // child, then the one resumed EntryDetailPageFragment whose texts contain the
                // title. single() throws unless exactly one matches, which the waits below catch
                // with runCatching.
                fun page(title: String) = present.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
                    .childFragmentManager.fragments.filterIsInstance<EntryDetailPageFragment>()
                    .single { it.isResumed && texts(it.requireView()).contains(title) }
                waitFor("the first entry") { runCatching { page("Morning Hymn") }.isSuccess }
                settle(present)
                val first = page("Morning Hymn").requireView()

                // an untrimmed entry: the trim bar spans the whole item, its end grip at the bar's right end
                val trimBar = first.findViewById<TrimBar>(R.id.trimBar)
                // The end grip's left edge sits one grip width plus one stroke width short of the
                // bar's right end. For example, a 300 px bar with a 20 px grip and a 2 px stroke
                // puts it at 278 px, checked within 1 px.
                val grip = app.resources.getDimension(R.dimen.trim_grip_width) + app.resources.getDimension(R.dimen.trim_stroke_width)
                assertEquals(0L, trimBar.adjustedStartTimeInMillis)
                assertEquals(trimBar.width - grip, trimBar.findViewById<View>(R.id.maxSliderView).x, 1f)

                press(first.findViewById(R.id.playButton))
                // The zero-trim warning must not appear for an untrimmed entry.
                assertFalse(texts(present.window.decorView).contains(app.getString(R.string.zero_trim_please_adjust)))
                assertTrue(first.findViewById<View>(R.id.playerContainer).isShown)
                // Playing sends a start to the playlist service; peek leaves it in the queue.
                assertTrue(shadowOf(app).peekNextStartedService() != null)

                // notes are saved as they are typed; the saved entry list reaches the pager again
                first.findViewById<EditText>(R.id.entryNotesEditText).setText("Sing along")
                settle(present)
                // After the notes save, moving to the second page must still yield a resumed
                // Sunrise Over the Lake page.
                present.findViewById<ViewPager2>(R.id.entryDetailViewPager).currentItem = 1
                waitFor("the second entry") { runCatching { page("Sunrise Over the Lake") }.isSuccess }
            }

            // edit mode: the first media is selected and deleted
            detail.menu(R.id.menuEditMode)
            tap(detail.requireView(), "Morning Hymn")
            detail.menu(R.id.menuDeleteSelected)
            // Deleting one of three entries leaves two: Sunrise Over the Lake and the slide.
            waitFor("the delete") { listed().size == 2 }
            model.exitActionMode()

            // The share writes into externalCacheDir, so storage is reported as mounted first.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            detail.menu(R.id.menuSharePresentation)
            // Returns null until exactly one .lmlplaylist file exists; the length check below
            // waits for the write to finish.
            val file = { app.externalCacheDir!!.listFiles { f -> f.name.endsWith(".lmlplaylist") }.orEmpty().singleOrNull() }
            waitFor("the shared file") { file() != null && file()!!.length() > 0 }
            // The export is a JSON object whose entries array holds one object per entry.
            val entries = JsonParser.parseString(file()!!.readText()).asJsonObject["entries"].asJsonArray.map { it.asJsonObject }
            // The asset ids must match the shown list entry by entry, after the delete.
            assertEquals(listed().map { it.assetId }, entries.map { it["assetId"].asString })
            // The slide is last. Its HTML is stored Base64-encoded under typeData and must decode
            // to the edited text, not the first one.
            assertEquals("<p>Welcome, all</p>", entries.last()["typeData"].asJsonObject["textSlideHtml"].asString.decodeBase64String())
        }
    }

    @Test
    fun aPresentationThatMediaIsAddedToComesFirstByDateUpdated() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val main = scenario.activity()
            // Zebra Walk is created first, so before the add it is not the most recently updated.
            main.newPresentation("Zebra Walk")
            main.newPresentation("Apple Road")
            main.navHost.navController.navigate(R.id.myMediaNavGraph)
            settle(main)
            tap(main.window.decorView, "Zebra Walk")
            (main.shownFragment() as PresentationDetailFragment).addMedia("Evening Song")
            main.navHost.navController.navigate(R.id.myMediaNavGraph)
            settle(main)
            // Switches the list to sort by date updated. Adding media to Zebra Walk should now put
            // it ahead of Apple Road.
            main.findViewById<Toolbar>(R.id.myMediaToolbar).menu.performIdentifierAction(R.id.menuPresentationsDateUpdated, 0)
            val order = listOf("Zebra Walk", "Apple Road")
            // The shown texts, filtered to these two titles, must appear in this order; other
            // texts on screen are ignored.
            waitFor("Zebra Walk listed first") { texts(main.window.decorView).filter { it in order } == order }
        }
    }
}
