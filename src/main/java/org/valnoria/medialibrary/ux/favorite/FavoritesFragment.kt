/*
 * Displays the user's favorites in a list with swipe-to-sync, two sort options, and navigation or
 * dialogs when an item is tapped. onCreateView inflates the layout, and onViewCreated wires the
 * swipe refresh and attaches a new adapter. onActivityCreated then subscribes to
 * FavoritesViewModel's favorites and syncState and to the parent's MyMediaViewModel page
 * selection. Taps reach the view model through the adapter callbacks. The view model answers with
 * one-off events on its eventChannel, which this fragment turns into navigation, a dialog or a
 * toast.
 */
package org.valnoria.medialibrary.ux.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.favorite.FavoriteSort
import org.valnoria.medialibrary.model.db.main.favorite.Favorite
import org.valnoria.medialibrary.ux.main.BottomNavigationRootFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel
import org.valnoria.mobile.ui.ext.toast
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView
import org.valnoria.mobile.ui.widget.EmptyStateIndicator
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment(), BottomNavigationRootFragment,
    FavoritesAdapter.FavoriteAdapterCallbacks {

    companion object {
        fun newInstance() = FavoritesFragment()
    }

    @Inject
    lateinit var externalIntents: ExternalIntents
    @Inject
    lateinit var internalIntents: InternalIntents
    @Inject
    lateinit var timeUtil: LdsTimeUtil

    /**
     * Scoped to this fragment, so the favorites and sort state last across view re-creation but
     * are not shared with sibling pages.
     */
    private val favoritesViewModel: FavoritesViewModel by viewModels()
    // shared with the parent MyMediaFragment
    private val myMediaViewModel: MyMediaViewModel by viewModels({ requireParentFragment() })

    /**
     * Created in onViewCreated for each new view so requireContext() and the current
     * viewLifecycleOwner are available, after the view lifecycle exists.
     */
    private var adapter: FavoritesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.favoritesSwipeRefreshLayout).setColorSchemeResources(R.color.gm_pink_10)
        // A pull starts a sync, and the spinner stays until the syncState observer in
        // setupViewModel sees false.
        requireView().findViewById<SwipeRefreshLayout>(R.id.favoritesSwipeRefreshLayout).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.favoritesSwipeRefreshLayout).setRefreshing(true)
            favoritesViewModel.performSync()
        }

        // The adapter reports clicks and removals back through this fragment's
        // FavoriteAdapterCallbacks overrides.
        val favoritesAdapter = FavoritesAdapter(requireContext(), viewLifecycleOwner, timeUtil, this)
        adapter = favoritesAdapter
        requireView().findViewById<AutoFitRecyclerView>(R.id.favoritesRecyclerView).adapter = favoritesAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the adapter field is already set when the favorites
        // observer first delivers a list.
        setupViewModel()
    }

    /**
     * Both sort items are handled here and consumed by returning true. Any other item id falls
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuFavoriteSortAlpha -> {
                favoritesViewModel.sort(FavoriteSort.ALPHA)
                true
            }
            R.id.menuFavoriteSortType -> {
                favoritesViewModel.sort(FavoriteSort.TYPE)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setupViewModel() {
        // Each non-null list replaces the adapter contents. If the adapter were still null, the
        // update would be dropped without an error.
        favoritesViewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            if (favorites != null) {
                adapter?.submitList(favorites)
                // The empty-state indicator is shown only when the submitted list has zero items,
                // for example after the last favorite is removed.
                requireView().findViewById<EmptyStateIndicator>(R.id.favoritesEmptyStateIndicator).isVisible = favorites.isEmpty()
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        favoritesViewModel.syncState.observe(viewLifecycleOwner) { syncState ->
            if (syncState != null) {
                // Only a false value is acted on: it stops the spinner. A true value leaves the
                // current spinner state as it is.
                if (!syncState) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.favoritesSwipeRefreshLayout).setRefreshing(false)
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        myMediaViewModel.selectedPage.observe(viewLifecycleOwner) { page ->
            if (page != null) {
                // When the parent switches to the favorites page, the parent's menus are set to
                // the favorite sort group and its FAB is hidden. Other pages are left for their
                // own fragments to configure.
                if (page == MyMediaFragment.Page.FAVORITES) {
                    (parentFragment as? MyMediaFragment)?.apply {
                        updateMenus(MyMediaFragment.SortGroup.FAVORITE, false)
                        showFab(false, page)
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // The loop suspends while the fragment is below STARTED and resumes when it is started
        // again. Each event taken from the channel is handled once and is not replayed to later
        // collectors.
        lifecycleScope.launchWhenStarted {
            for (event in favoritesViewModel.eventChannel) {
                when (event) {
                    is FavoritesViewModel.Event.ShowAsset -> {
                        // The context is checked first so that navigation is skipped if the
                        // fragment has been detached by the time the event arrives.
                        if (context != null) {
                            findNavController().navigate(
                                MainNavGraphDirections.globalMediaDetailPagerFragment(
                                    event.favorite.assetId
                                )
                            )
                        }
                    }
                    is FavoritesViewModel.Event.ShowUnknownMediaType -> {
                        showUnknownMediaTypeConfirmation()
                    }
                    is FavoritesViewModel.Event.ShowIncompleteMediaType -> {
                        showIncompleteMediaTypeConfirmation(event.assetId)
                    }
                    is FavoritesViewModel.Event.ShowContentUnavailable -> {
                        context?.toast(R.string.message_content_unavailable, Toast.LENGTH_LONG)
                    }
                }
            }
        }
    }

    private fun showUnknownMediaTypeConfirmation() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.unknown_media_type)
            setMessage(R.string.message_unknown_media_type)
            // Confirming sends the user to the app's store listing. Cancel only dismisses the
            // dialog.
            setPositiveButton(R.string.update) { _, _ ->
                externalIntents.showPlayStoreListing(context)
            }
            setNegativeButton(R.string.cancel, null)
        }.show()
    }

    private fun showIncompleteMediaTypeConfirmation(assetId: String) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.incomplete_media_type)
            setMessage(R.string.message_incomplete_media_type)
            // The assetId is captured by the lambda, so Refresh asks the view model to reload the
            // media of the same asset that raised the event.
            setPositiveButton(R.string.refresh) { _, _ ->
                favoritesViewModel.onRefreshAssetMedia(assetId)
            }
            setNegativeButton(R.string.cancel, null)
        }.show()
    }

    /**
     * Passes the tap to the view model, which decides whether to emit ShowAsset or one of the
     * error events.
     */
    override fun onAssetClicked(favorite: Favorite) {
        favoritesViewModel.onAssetClicked(favorite)
    }

    /**
     * Passes the removal to the view model. The list updates only when the favorites LiveData
     * emits again.
     */
    override fun onRemoveFavorite(favorite: Favorite) {
        favoritesViewModel.removeFavorite(favorite)
    }

}
