package org.valnoria.medialibrary

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout that an activity, fragment or dialog sets inflates with the app theme, and a data-binding
 * layout's root carries the tag its binding class checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenLayoutsTest {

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

    // Left out until the view classes they name are built (other issues): cast_dashboard_activity
    // (com.sothree SlidingUpPanelLayout), cast_dashboard_fragment (CastDashboardView, CastDashboardControls),
    // entry_detail_fragment (TrimBar), featured_fragment (NestedScrollableHost), fragment_audio_player
    // (MediaPlayerControls), fragment_video_player and playlist_entry_detail_fragment (MediaLibraryVideoView,
    // AspectRatioFrameLayout, SubtitleView), fragment_downloads, fragment_favorites and fragment_presentations
    // (mobile.ui.recyclerview.AutoFitRecyclerView), main_activity (MediaLibraryVideoView),
    // text_slide_player_fragment (DocumentViewer).

    @Test
    fun screenLayoutsInflateWithTheAppTheme() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val context = ContextThemeWrapper(app, R.style.Theme_MediaLibrary)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        for (id in dataBindingLayouts) {
            val root = inflater.inflate(id, parent, false)
            assertEquals("layout/" + app.resources.getResourceEntryName(id) + "_0", root.tag)
        }
        for (id in viewBindingLayouts) {
            inflater.inflate(id, parent, false)
        }
    }
}
