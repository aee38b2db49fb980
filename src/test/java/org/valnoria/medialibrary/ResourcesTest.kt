/*
 * Robolectric checks that the app's layouts inflate with the app theme and that its navigation
 * graphs hold what the code navigates to, without starting the real App. Both tests get an
 * AppCompatActivity from activity(), whose fragment factory turns any fragment named in a layout
 * into PlainFragment, so no real fragment code runs. The layout test inflates every listed layout
 * into a throwaway parent and checks the root tag of the data-binding layouts. The navigation test
 * inflates each graph through a NavigatorProvider and looks up destinations and actions by
 * generated ids and Directions classes.
 */
package org.valnoria.medialibrary

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valnoria.medialibrary.ux.main.NavItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    // Layouts whose *BindingImpl checks the root tag "layout/<name>_0".
    private val dataBindingLayouts = listOf(
        R.layout.activity_add_browse,
        R.layout.activity_add_presentation,
        R.layout.activity_entry_pager,
        R.layout.browse_fragment,
        R.layout.fragment_add_browse_pager,
        R.layout.fragment_main_browse,
        R.layout.language_prefs_fragment,
        R.layout.media_detail_fragment,
        R.layout.playlist_detail_fragment,
        R.layout.presentation_detail_fragment,
        R.layout.search_fragment,
    )

    /**
     * Layouts used through view binding only need to inflate without throwing, so no tag is
     * checked for them.
     */
    private val viewBindingLayouts = listOf(
        R.layout.about_fragment,
        R.layout.about_tv_terms_privacy_activity,
        R.layout.acknowledgments_webview_activity,
        R.layout.default_oauth_signin_activity,
        R.layout.dialog_fetching_data,
        R.layout.feedback_fragment,
        R.layout.fragment_entry_pager,
        R.layout.fragment_my_media,
        R.layout.ldsaccount_oauth_sign_in,
        R.layout.ldsaccount_redeem_token,
        R.layout.ldsaccount_sign_in,
        R.layout.media_detail_pager_fragment,
        R.layout.pin_activity,
        R.layout.selector_bottom_sheet_fragment,
        R.layout.startup,
    )

    // Left out until the view classes they name are built: cast_dashboard_activity
    // (com.sothree SlidingUpPanelLayout), cast_dashboard_fragment (CastDashboardView, CastDashboardControls),
    // entry_detail_fragment (TrimBar), featured_fragment (NestedScrollableHost), fragment_audio_player
    // (MediaPlayerControls), fragment_video_player and playlist_entry_detail_fragment (MediaLibraryVideoView,
    // AspectRatioFrameLayout, SubtitleView), fragment_downloads, fragment_favorites and fragment_presentations
    // (mobile.ui.recyclerview.AutoFitRecyclerView), main_activity (MediaLibraryVideoView),
    // text_slide_player_fragment (DocumentViewer).

    class PlainFragment : Fragment() {
        // Returns an empty FrameLayout, so a fragment placed by a layout gets a view without
        // running any of the app's fragment code.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(inflater.context)
    }

    /** An activity with the manifest's app theme; fragments named in layouts come up as plain fragments with an empty view. */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The factory is set before setup() moves the activity through its lifecycle, so every
        // fragment the manager creates from then on comes from it, including fragments named in
        // inflated layouts.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = PlainFragment()
        }
        return controller.setup().get()
    }

    @Test
    fun screenLayoutsInflateWithTheAppTheme() {
        val activity = activity()
        val parent = FrameLayout(activity)
        // Setting the parent as content places it in the activity's window; inflate with
        // attachToRoot false uses the parent only for layout params.
        activity.setContentView(parent)
        for (id in dataBindingLayouts) {
            val root = activity.layoutInflater.inflate(id, parent, false)
            // For R.layout.search_fragment, for example, the expected tag is
            // "layout/search_fragment_0".
            assertEquals("layout/" + activity.resources.getResourceEntryName(id) + "_0", root.tag)
        }
        for (id in viewBindingLayouts) {
            activity.layoutInflater.inflate(id, parent, false)
        }
    }

    @Test
    fun navigationGraphsHoldTheDestinationsAndActionsTheCodeUses() {
        val activity = activity()
        // Each navigator serves one element type in the graph XML: nested graphs, activities,
        // fragments and dialog fragments. NavInflater throws on an element whose navigator is
        // missing.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(activity))
            // android.R.id.content is only the container id the navigator would use; no navigation
            // happens in this test.
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val inflater = NavInflater(activity, provider)
        val main = inflater.inflate(R.navigation.main_nav_graph)
        // The bottom navigation navigates to prefs.navItem.navId.
        NavItem.values().forEach { assertNotNull(it.name, main.findNode(it.navId)) }
        // Taking the action id from the generated Directions ties the check to the same id the
        // app's code navigates with.
        val search = MainNavGraphDirections.actionGlobalSearch()
        assertEquals(R.id.searchFragment, main.getAction(search.actionId)!!.destinationId)
        // The playlist-detail action is looked up on myMediaFragment inside the nested
        // myMediaNavGraph, not on the root graph.
        val myMedia = main.findNode(R.id.myMediaNavGraph) as NavGraph
        assertNotNull(myMedia.findNode(R.id.myMediaFragment)!!.getAction(R.id.action_to_playlistDetailFragment))
        assertNotNull(main.getAction(MainNavGraphDirections.globalMediaDetailPagerFragment().actionId))
        assertNotNull(main.findNode(R.id.collectionTypeSelectorNavGraph))

        val add = inflater.inflate(R.navigation.add_nav_graph)
        assertEquals(R.id.addBrowsePagerFragment, add.startDestinationId)
        val addTo = inflater.inflate(R.navigation.add_to_nav)
        assertNotNull(addTo.getAction(R.id.global_toAddToPlaylistsFragment))
        val entryPager = inflater.inflate(R.navigation.entry_pager_nav_graph)
        // Only the action id is read from the Directions object; its argument values play no part
        // in the check.
        assertNotNull(entryPager.getAction(EntryPagerNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(intArrayOf(0), arrayOf("")).actionId))
        // This graph is only inflated, so the check is that its XML parses with these navigators.
        inflater.inflate(R.navigation.pager_fragment_args_graph)
    }
}
