/*
 * Shows the user's presentations as a list inside a bottom-navigation tab, with sorting, a
 * selection mode for deleting, pull-to-refresh sync and creating new presentations. Views are
 * inflated in onCreateView and wired in onViewCreated, and the observers are attached later in
 * onActivityCreated, so the binding and adapter already exist when state arrives.
 * PresentationsViewModel holds the list, empty, selection-mode and sync state. The fragment copies
 * that state into its own views and into the parent MyMediaFragment's toolbar, pager and FAB.
 * One-shot events come through two channels, which are read only while the view is started:
 * navigation, dialog and finish events from the list view model, and FAB presses from the shared
 * MyMediaViewModel.
 */
package org.valnoria.medialibrary.ux.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FragmentPresentationsBinding
import org.valnoria.medialibrary.model.data.presentation.PresentationsSort
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ux.main.BottomNavigationRootFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragmentDirections
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel.PresentationEvent
import org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel.Event
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.uikit.recyclerview.SpaceItemDecoration
import timber.log.Timber

@AndroidEntryPoint
class PresentationsFragment : Hilt_PresentationsFragment(), BottomNavigationRootFragment, PresentationsAdapter.PresentationClickListener {

    override val menuResId = R.menu.presentations_action_menu
    override val displayHomeAsUp = true
    override val menuTintRes: Int = R.color.white

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    /**
     * When there is a parent fragment, this view model is scoped to it, so selectedPage and
     * presentationEventChannel are shared with MyMediaFragment. With no parent it falls back to a
     * separate instance owned by this fragment.
     */
    private val myMediaViewModel: MyMediaViewModel by viewModels(ownerProducer = { if (parentFragment != null) requireParentFragment() else this }) { defaultViewModelProviderFactory }
    private val presentationsViewModel: PresentationsViewModel by viewModels()
    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView, with this fragment as its
     * click listener.
     */
    private val adapter: PresentationsAdapter by lazy { PresentationsAdapter(this) }
    lateinit var binding: FragmentPresentationsBinding
    /**
     * Set in prepareOptionsMenu. It stays null until the menu is prepared, and the safe call in
     * the list observer then skips the visibility update.
     */
    private var deleteMenuItem: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_presentations, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.presentationsActionToolbar)

        // Pads the selection app bar by the status bar height so its content sits below the status
        // bar.
        binding.presentationsActionAppBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(view.context))
        binding.presentationsSwipeRefreshLayout.setColorSchemeResources(R.color.gm_pink_10)
        binding.presentationsSwipeRefreshLayout.setOnRefreshListener {
            // The spinner started here is cleared only by the syncState observer, once sync
            // reports false.
            binding.presentationsSwipeRefreshLayout.isRefreshing = true
            presentationsViewModel.performSync()
        }
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // attached again for a new view.
        setupViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // In selection mode, the up arrow leaves selection mode instead of navigating.
            android.R.id.home -> presentationsViewModel.exitActionMode()
            R.id.menuPresentationsDateUpdated -> presentationsViewModel.sort(PresentationsSort.UPDATED)
            R.id.menuPresentationsSortAlpha -> presentationsViewModel.sort(PresentationsSort.ALPHA)
            R.id.menu_edit_mode -> presentationsViewModel.enterActionMode()
            R.id.presentationsActionDelete -> presentationsViewModel.deleteSelectedItems()
            else -> return super.onOptionsItemSelected(item)
        }

        // Every listed id counts as handled; any other id goes to the superclass.
        return true
    }

    override fun prepareOptionsMenu(menu: Menu) {
        deleteMenuItem = menu.findItem(R.id.presentationsActionDelete)
    }

    override fun onBackPressed(): Boolean {
        // The view model's result is returned unchanged as whether the back press was consumed.
        return presentationsViewModel.exitActionMode()
    }

    private fun setupViewModel() {
        presentationsViewModel.presentationsLiveData.observe(viewLifecycleOwner, Observer { playlists ->
            if (playlists != null) {
                adapter.submitList(playlists.items)
                val selectedCount = playlists.selectedCount
                // The title shows the selection count, for example 3 items formatted into
                // R.string.selected.
                val selectedTitle = getString(R.string.selected, selectedCount)
                setTitle(selectedTitle)

                // Delete is shown for a count of 1 or more and hidden at 0.
                deleteMenuItem?.isVisible = selectedCount > 0
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        presentationsViewModel.isEmptyLiveData.observe(viewLifecycleOwner, Observer { isEmpty ->
            if (isEmpty != null) {
                binding.presentationsEmptyStateIndicator.visibility = if (isEmpty) View.VISIBLE else View.GONE
                // INVISIBLE rather than GONE keeps the list's layout space while the empty
                // indicator shows.
                binding.presentationlistsRecyclerView.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        presentationsViewModel.actionMode.observe(viewLifecycleOwner, Observer { actionMode ->
            if (actionMode != null) {
                adapter.actionMode = actionMode

                binding.presentationsActionAppBar.visibility = if (actionMode) View.VISIBLE else View.GONE

                // Pull-to-refresh is turned off while items are being selected.
                binding.presentationsSwipeRefreshLayout.isEnabled = !actionMode

                // The parent's chrome is changed only when the presentations tab is current, so
                // another tab's toolbar, pager and FAB are left alone. Entering selection mode
                // hides the parent toolbar, locks paging and hides the FAB; leaving reverses all
                // three.
                if (myMediaViewModel.selectedPage.value == MyMediaFragment.Page.PRESENTATIONS) {
                    (parentFragment as? MyMediaFragment)?.apply {
                        showToolbar(!actionMode)
                        lockPager(actionMode)
                        this@PresentationsFragment.myMediaViewModel.selectedPage.value?.let { page ->
                            showFab(!actionMode, page)
                        }
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        presentationsViewModel.syncState.observe(viewLifecycleOwner, Observer { syncState ->
            if (syncState != null) {
                // Only false stops the spinner; true leaves it as the refresh listener set it.
                if (!syncState) {
                    binding.presentationsSwipeRefreshLayout.isRefreshing = false
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        myMediaViewModel.selectedPage.observe(viewLifecycleOwner, Observer { page ->
            if (page != null) {
                // When this tab becomes current, the parent shows its FAB and switches its menus
                // to the presentation sort group.
                if (page == MyMediaFragment.Page.PRESENTATIONS) {
                    (parentFragment as? MyMediaFragment)?.apply {
                        showFab(true, page)
                        updateMenus(MyMediaFragment.SortGroup.PRESENTATION, true)
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        // launchWhenStarted suspends this loop below STARTED and cancels it when the view is
        // destroyed. The for loop takes each channel event once, in order.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            for (event in presentationsViewModel.eventChannel) {
                when (event) {
                    is Event.ShowPresentation -> {
                        // Navigation is skipped when the fragment has no context.
                        context?.let {
                            findNavController().navigate(
                                MyMediaFragmentDirections.actionToPresentationDetailFragment(
                                    event.playAndPresentlistView.playlistId,
                                    event.playAndPresentlistView.title
                                )
                            )
                        }
                    }
                    is Event.AddDuplicateAsset -> {
                        showConfirmAddDuplicateAssetToPlayList(event.playlistId)
                    }
                    is Event.DismissPresentation -> {
                        // Finishes the whole hosting activity, not just this fragment.
                        activity?.finish()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The when has one branch, so every PresentationEvent from the shared model opens the
            // create dialog.
            for (event in myMediaViewModel.presentationEventChannel) {
                when (event) {
                    is PresentationEvent -> {
                        onFabClicked()
                    }
                }
            }
        }
    }

    /**
     * Confirming adds the asset to the given presentation even though it is a duplicate; cancel
     * has a null listener and only closes the dialog.
     */
    private fun showConfirmAddDuplicateAssetToPlayList(presentationId: String) {
        MaterialAlertDialogBuilder(requireContext())
            .apply {
                setTitle(R.string.duplicate_media)
                setMessage(R.string.re_add_asset)
                setPositiveButton(R.string.add_anyway) { dialog, _ ->
                    presentationsViewModel.addToPresentation(presentationId)
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel, null)
            }.show()
    }

    private fun onFabClicked() {
        context?.let {
            // The entered name is converted to a String and passed on to create the presentation.
            DialogUtil.showCreatePresentationDialog(it) { presentationName ->
                presentationsViewModel.newPresentation(presentationName.toString())
            }
        }
    }

    private fun setupRecyclerView() {
        // The spacing between items is read from a dimension resource and converted to pixels.
        binding.presentationlistsRecyclerView.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.playlist_grid_space)))
        binding.presentationlistsRecyclerView.adapter = adapter ?: throw IllegalStateException("Context was null creating adapter")
    }

    override fun onPresentationClicked(playAndPresentlistView: PlayAndPresentlistView) {
        presentationsViewModel.onPresentationClicked(playAndPresentlistView)
    }

    override fun onLongPresentationClicked(playAndPresentlistView: PlayAndPresentlistView): Boolean {
        // A long press first tries to enter selection mode. Only if that returns true is the
        // pressed item passed through the normal click path. The press is always reported as
        // consumed.
        if (presentationsViewModel.enterActionMode()) {
            presentationsViewModel.onPresentationClicked(playAndPresentlistView)
        }
        return true
    }

    companion object {
        /**
         * The asset ids go into the arguments bundle through the generated args class, so they
         * stay in the fragment's arguments when it is recreated.
         */
        fun newInstance(assetIdArray: Array<String>) = PresentationsFragment().apply {
            arguments = PresentationsFragmentArgs(assetIdArray).toBundle()
        }
    }

}
