/*
 * Chooses the first destination each time the fragment starts: an action on the hosting activity's
 * intent takes priority, otherwise the tab saved in prefs is restored. Either way, the
 * activity-scoped NavViewModel performs the navigation.
 */
package org.valnoria.medialibrary.ux.main

import android.content.Intent
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import timber.log.Timber

@AndroidEntryPoint
class StartFragment : Hilt_StartFragment() {

    @Inject
    lateinit var prefs: Prefs
    private val viewModel: NavViewModel by activityViewModels()

    /**
     * Runs on every start, so an action still set on the intent is handled again; only ACTION_VIEW
     * clears it.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().intent.action?.let {
            navigateToIntentAction(it)
        } ?: run {
            viewModel.navigateTab(prefs.navItem)
        }
    }

    private fun navigateToIntentAction(action: String) {
        when (action) {
            "org.valnoria.medialibrary.MY_DOWNLOADS" -> {
                // Saving the tab here lets a later start with no action restore my media through
                // prefs.navItem.
                prefs.navItem = NavItem.MY_MEDIA
                prefs.myMediaPage = MyMediaFragment.Page.DOWNLOADS
                viewModel.navigateTab(NavItem.MY_MEDIA)
            }
            Intent.ACTION_VIEW -> {
                viewModel.parseDeepLink(requireActivity().intent.data)
                // Consume the action so the deep link is not handled again
                requireActivity().intent.action = null
            }
            else -> Timber.e("Unknown action, $action, in StartFragment")
        }
    }
}
