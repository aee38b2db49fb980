/*
 * Shows the user's playlists as a list inside a parent media screen, sends taps and menu actions
 * to PlaylistsViewModel and draws whatever state that view model publishes. onCreateView inflates
 * the binding, and onViewCreated then sets the toolbar, registers observers and attaches the
 * adapter, so the binding must exist before any observer runs. A MyMediaViewModel shared with the
 * parent fragment reports which page is showing and relays FAB taps. While the playlists page is
 * showing, this fragment drives the parent's toolbar, pager lock and menus. One-off events come
 * through channels and become dialogs, toasts or navigation.
 */
package org.valnoria.medialibrary.ux.playlist.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.FragmentPlaylistsBinding
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.playlist.PlaylistSort
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ux.main.BottomNavigationRootFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragmentDirections
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.ext.toast
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

@AndroidEntryPoint
class PlaylistsFragment : Hilt_PlaylistsFragment(), BottomNavigationRootFragment, PlaylistsAdapter.PlaylistClickListener {


    /**
     * Set in onCreateView. Any access before that call throws, so every other member reads it only
     * after the view exists.
     */
    private lateinit var binding: FragmentPlaylistsBinding
    @Inject
    lateinit var analytics: Analytics
    @Inject
    override lateinit var castManager: CastManager
    @Inject
    lateinit var externalIntents: ExternalIntents
    @Inject
    lateinit var internalIntents: InternalIntents
    @Inject
    lateinit var timeUtil: LdsTimeUtil
    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    private val playlistsViewModel: PlaylistsViewModel by viewModels()
    /**
     * Scoped to the parent fragment when there is one, so this fragment and MyMediaFragment share
     * one instance. Without a parent, the fragment gets its own instance, which never sees the
     * parent's page changes.
     */
    private val myMediaViewModel: MyMediaViewModel by viewModels(ownerProducer = { parentFragment ?: this }) { defaultViewModelProviderFactory }

    /**
     * Lazy, so the adapter is built on first use and keeps the fragment as its click listener for
     * the fragment's whole life.
     */
    private val adapter by lazy { PlaylistsAdapter(this) }

    override val menuResId = R.menu.playlists_action_menu
    override val displayHomeAsUp = true
    override val menuTintRes = R.color.white

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlists, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.playlistsActionToolbar)
        // Pads the action app bar down by the status bar height so its content is not drawn under
        // the system bar.
        binding.playlistsActionAppBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(view.context))

        setupViewModelObservers()
        setupRecyclerView()
    }

    /**
     * Returns true for the ids handled here. Any other id falls through to the superclass, which
     * reports whether it handled the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow leaves action mode instead of navigating back.
            android.R.id.home -> {
                playlistsViewModel.exitActionMode()
            }
            R.id.playlistActionDelete -> playlistsViewModel.deleteSelectedItems()
            R.id.menuPlaylistDateUpdated -> playlistsViewModel.sort(PlaylistSort.UPDATED)
            R.id.menuPlaylistSortAlpha -> playlistsViewModel.sort(PlaylistSort.ALPHA)
            R.id.menu_edit_mode -> playlistsViewModel.enterActionMode()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Passes on exitActionMode's Boolean, so the value returned here follows whatever that call
     * reports.
     */
    override fun onBackPressed(): Boolean = playlistsViewModel.exitActionMode()

    private fun setupViewModelObservers() {
        playlistsViewModel.playlistsLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                adapter.submitList(it.items)
                // Toolbar title shows the selection count, e.g. a selectedCount of 3 is formatted
                // into the selected string as 3.
                setTitle(getString(R.string.selected, it.selectedCount))
                // Taken from the submitted list rather than the adapter, whose count can still
                // reflect the previous list while the diff runs; isEmptyLiveData also drives this
                // indicator.
                val hasItems = it.items.isNotEmpty()
                binding.playlistsEmptyStateIndicator.isVisible = !hasItems
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        playlistsViewModel.isEmptyLiveData.observe(viewLifecycleOwner, Observer { isEmpty ->
            if (isEmpty != null) {
                // The empty indicator is set both here and in the list observer, so whichever
                // value arrives last decides its visibility.
                binding.playlistsEmptyStateIndicator.isVisible = isEmpty
                // isInvisible hides the list but keeps its layout space, whereas isVisible on the
                // indicator removes or restores it.
                binding.playlistsRecyclerView.isInvisible = isEmpty
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        playlistsViewModel.actionModeLiveData.observe(viewLifecycleOwner, Observer { actionMode ->
            if (actionMode != null) {
                // The adapter needs the mode flag so rows can act as selections while action mode
                // is on.
                adapter.actionMode = actionMode
                binding.playlistsActionAppBar.isVisible = actionMode

                // Only the page the user is looking at may hide the parent's toolbar or lock its
                // pager. This keeps a background page from changing the shared chrome.
                if (myMediaViewModel.selectedPage.value == MyMediaFragment.Page.PLAYLISTS) {
                    (parentFragment as? MyMediaFragment)?.apply {
                        showToolbar(!actionMode)
                        lockPager(actionMode)
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        myMediaViewModel.selectedPage.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Each time the playlists page is selected, the parent's menus switch to the
                // playlist sort group with edit visible, and the FAB is shown for this page.
                if (it == MyMediaFragment.Page.PLAYLISTS) {
                    (parentFragment as? MyMediaFragment)?.apply {
                        updateMenus(MyMediaFragment.SortGroup.PLAYLIST, editVisible = true)
                        showFab(true, it)
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        // Collection suspends while the view is below STARTED, so events wait in the channel
        // rather than touching a stopped UI. The coroutine is tied to the view lifecycle and ends
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            for (event in playlistsViewModel.eventChannel) {
                when (event) {
                    is PlaylistsViewModel.Event.ShowPlaylist -> {
                        // Navigation is skipped if the fragment is no longer attached.
                        if (context != null) {
                            findNavController().navigate(
                                    MyMediaFragmentDirections.actionToPlaylistDetailFragment(event.playAndPresentlistView.playlistId, event.playAndPresentlistView.title)
                            )
                        }
                    }
                    is PlaylistsViewModel.Event.ShowUnknownMediaType -> showUnknownMediaTypeConfirmation()
                    is PlaylistsViewModel.Event.ShowIncompleteMediaType -> showIncompleteMediaTypeConfirmation(event.assetId)
                    is PlaylistsViewModel.Event.ShowContentUnavailable -> context?.toast(R.string.message_content_unavailable, Toast.LENGTH_LONG)
                    is PlaylistsViewModel.Event.AddDuplicateAsset -> showConfirmAddDuplicateAssetToPlayList(event.playlistId)
                    is PlaylistsViewModel.Event.DismissPresentation -> activity?.finish()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any PlaylistEvent from the shared view model is taken as a FAB tap on this page.
            for (event in myMediaViewModel.playlistEventChannel) {
                when (event) {
                    is MyMediaViewModel.PlaylistEvent -> onFabClicked()
                }
            }
        }
    }

    private fun showUnknownMediaTypeConfirmation() {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        alertDialogBuilder.setTitle(R.string.unknown_media_type)
        alertDialogBuilder.setMessage(R.string.message_unknown_media_type)
        // Uses the builder's context to open the store listing, so it does not depend on the
        // fragment still being attached when the button is pressed.
        alertDialogBuilder.setPositiveButton(R.string.update) { _, _ -> externalIntents.showPlayStoreListing(alertDialogBuilder.context) }
        alertDialogBuilder.setNegativeButton(R.string.cancel, null)
        alertDialogBuilder.show()
    }

    private fun showIncompleteMediaTypeConfirmation(assetId: String) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        alertDialogBuilder.setTitle(R.string.incomplete_media_type)
        alertDialogBuilder.setMessage(R.string.message_incomplete_media_type)
        // The asset id is captured when the dialog is built and is refreshed only if the user
        // confirms.
        alertDialogBuilder.setPositiveButton(R.string.refresh) { _, _ -> playlistsViewModel.onRefreshAssetMedia(assetId) }
        alertDialogBuilder.setNegativeButton(R.string.cancel, null)
        alertDialogBuilder.show()
    }

    private fun showConfirmAddDuplicateAssetToPlayList(playlistId: String) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        alertDialogBuilder.setTitle(R.string.duplicate_media)
        alertDialogBuilder.setMessage(R.string.re_add_asset_playlist)
        // Re-adds the duplicate asset to the chosen playlist, then closes the dialog explicitly.
        alertDialogBuilder.setPositiveButton(R.string.add_anyway) { di, _ ->
            playlistsViewModel.addToPlaylist(playlistId)
            di.dismiss()
        }
        alertDialogBuilder.setNegativeButton(R.string.cancel, null)
        alertDialogBuilder.show()
    }

    private fun onFabClicked() {
        // Returns early when detached, so the requireContext call below cannot throw.
        context ?: return

        // Logs the add action before the name dialog opens, so the event is posted even if the
        // user cancels.
        analytics.postEvent("Add", mapOf("add type" to "playlist"))
        // Creates the playlist only when the dialog returns a name, which is converted with
        // toString before being handed to the view model.
        DialogUtil.showCreatePlaylistDialog(requireContext()) { name ->
            playlistsViewModel.newPlaylist(name.toString())
        }
    }

    private fun setupRecyclerView() {
        binding.playlistsRecyclerView.adapter = adapter ?: error("Context was null creating adapter")
    }

    override fun onPlaylistClicked(playAndPresentlistView: PlayAndPresentlistView) {
        // A normal tap is handed straight to the view model, which decides whether it opens the
        // playlist or toggles selection.
        playlistsViewModel.onPlaylistClicked(playAndPresentlistView)
    }

    override fun onLongPlaylistClicked(playAndPresentlistView: PlayAndPresentlistView): Boolean {
        // A long press enters action mode and, only if that call returns true, passes the same row
        // on as a click, e.g. to select it. The press is always reported as consumed.
        if (playlistsViewModel.enterActionMode()) {
            playlistsViewModel.onPlaylistClicked(playAndPresentlistView)
        }

        return true
    }

    companion object {
        /**
         * Builds the fragment with navigation arguments holding the optional asset ids. With no
         * array given, the arguments carry null.
         */
        fun newInstance(assetIdArray: Array<String>? = null) = PlaylistsFragment().apply {
            arguments = PlaylistsFragmentArgs(assetIdArray).toBundle()
        }
    }

}
