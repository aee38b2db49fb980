/*
 * Opens screens under the real App and its Dagger component and checks that each one shows the
 * expected fragment. Screens inside MainActivity are reached through its NavController, via
 * onMainActivity. The text slide editor and the About screens are started through InternalIntents,
 * as the app starts them. The idle() calls let pending work settle after each launch or
 * navigation, before the fragment managers are read.
 */
package org.valnoria.medialibrary.ux

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ux.about.AboutActivity
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.media.MediaDetailFragment
import org.valnoria.medialibrary.ux.media.MediaDetailPagerFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragmentDirections
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailFragment
import org.valnoria.medialibrary.ux.textslide.EditTextSlideFragment
import org.valnoria.medialibrary.ux.textslide.TextSlideActivity
import org.valnoria.mobile.about.ux.about.AboutFragment
import org.valnoria.mobile.about.ux.feedback.FeedbackFragment

/**
 * Each of these screens opens, under the real App and its Dagger component, from the screen or
 * intent that reaches it in the app.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * InternalIntents is built over Prefs with a bare logging interceptor, since only the intents
     * it creates are needed here.
     */
    private val internalIntents = InternalIntents(Prefs(app, HttpLoggingInterceptor()))

    /** The activity that InternalIntents started from a running activity, launched as Android would. */
    private fun <A : FragmentActivity> launchStarted(start: (FragmentActivity) -> Unit): ActivityScenario<A> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        return ActivityScenario.launch(intent)
    }

    /**
     * The primary navigation fragment of the host's child manager is the destination currently
     * shown.
     */
    private fun NavHostFragment.shown(): Fragment? = childFragmentManager.primaryNavigationFragment

    /**
     * Launches MainActivity, lets it settle, and runs block on the activity with its
     * NavController. use closes the scenario when the block returns or throws.
     */
    private fun onMainActivity(block: MainActivity.(NavController) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                activity.block(activity.navHost.navController)
            }
        }
    }

    @Test
    fun mediaDetailPagerOpensFromTheGlobalAction() = onMainActivity { navController ->
        navController.navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId = "asset-1"))
        idle()

        // The cast fails with ClassCastException if any other destination is shown.
        val pager = navHost.shown() as MediaDetailPagerFragment
        val viewPager = pager.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mediaDetailViewPager)
        // A single asset id gives a pager of one detail page.
        assertEquals(1, viewPager.adapter?.itemCount)
    }

    @Test
    fun presentationDetailOpensFromMyMedia() = onMainActivity { navController ->
        navController.navigate(R.id.myMediaNavGraph)
        navController.navigate(MyMediaFragmentDirections.actionToPresentationDetailFragment("presentation-1", "Sunday"))
        idle()

        val detail = navHost.shown() as PresentationDetailFragment
        // the title shown comes from the presentation's stored row, which this test does not write
        assertTrue(detail.isResumed)
    }

    @Test
    fun collectionTypeSelectorOpensFromTheMediaDetailMenu() = onMainActivity { navController ->
        navController.navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId = "asset-1"))
        idle()
        // A detail page lives in the pager's child fragments, and single() requires exactly one of
        // them.
        val page = navHost.shown()!!.childFragmentManager.fragments.filterIsInstance<MediaDetailFragment>().single()
        page.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuAddToPlaylist, 0)
        idle()

        // The bottom sheet is added to the nav host's child manager, not to the pager or to the
        // page.
        val selector = navHost.childFragmentManager.fragments.filterIsInstance<CollectionTypeSelectorBottomSheetFragment>().single()
        val rows = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the first two rows of the selector. The label is taken from the first child of
        // each row's ViewGroup, and the !! fails if a row has not been laid out.
        val shown = (0 until 2).map { ((rows.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf(app.getString(R.string.add_to_playlist), app.getString(R.string.add_to_presentation)), shown)
    }

    @Test
    fun textSlideEditorOpensForAPresentation() {
        // The intent that InternalIntents builds for a presentation must open TextSlideActivity,
        // checked through the type parameter.
        launchStarted<TextSlideActivity> { host ->
            internalIntents.startTextSlideActivityIntent(host, presentationId = "presentation-1")
        }.use { scenario ->
            scenario.onActivity { activity ->
                idle()
                val host = activity.supportFragmentManager.findFragmentById(R.id.textSlideNavHostFragment) as NavHostFragment
                assertTrue(host.childFragmentManager.primaryNavigationFragment is EditTextSlideFragment)
            }
        }
    }

    @Test
    fun aboutAndFeedbackOpenFromTheirIntents() {
        ActivityScenario.launch<AboutActivity>(internalIntents.aboutActivityIntent(app, AboutActivity.ViewType.ABOUT)).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                // The same activity shows different fragments by ViewType, so each launch is
                // checked by its fragment tag.
                assertTrue(activity.supportFragmentManager.findFragmentByTag(AboutFragment.TAG) is AboutFragment)
            }
        }
        ActivityScenario.launch<AboutActivity>(internalIntents.aboutActivityIntent(app, AboutActivity.ViewType.FEEDBACK)).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                assertTrue(activity.supportFragmentManager.findFragmentByTag(FeedbackFragment.TAG) is FeedbackFragment)
            }
        }
    }
}
