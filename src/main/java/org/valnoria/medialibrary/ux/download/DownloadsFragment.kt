/*
 * Shows the user's downloaded assets in a list hosted inside the My Media parent fragment, and
 * turns taps, long presses and menu picks into calls on DownloadsViewModel. onViewCreated builds
 * the toolbar and the adapter. onActivityCreated, which runs later, subscribes to the view model's
 * LiveData and its event channel, so the adapter exists before the first list arrives. Action mode
 * is held by the view model. The fragment mirrors it onto the action app bar, the total-size row,
 * the parent's toolbar and pager, and the activity's action bar. One-shot events from the channel
 * open the detail screen, dialogs and toasts.
 */
package org.valnoria.medialibrary.ux.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.media.DownloadSort
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ux.ActionBarActivity
import org.valnoria.medialibrary.ux.main.BottomNavigationRootFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel
import org.valnoria.mobile.ext.LdsFileUtil
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.ext.toast
import org.valnoria.mobile.ui.recyclerview.AutoFitRecyclerView
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.ui.widget.EmptyStateIndicator
import org.valnoria.mobile.uikit.widget.list.LineItem
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

@AndroidEntryPoint
class DownloadsFragment : Hilt_DownloadsFragment(), BottomNavigationRootFragment {

    internal val downloadsViewModel by viewModels<DownloadsViewModel>()

    @Inject
    lateinit var externalIntents: ExternalIntents

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var internalIntents: InternalIntents

    /**
     * Uses the parent fragment as the owner, so this is the same MyMediaViewModel instance the
     * parent uses and selectedPage reflects the parent's pager. requireParentFragment throws if
     * this fragment is not hosted as a child.
     */
    private val myMediaViewModel by viewModels<MyMediaViewModel>({ requireParentFragment() })

    /**
     * Set in prepareOptionsMenu and null until then, so the safe call in the assets observer skips
     * the visibility update until the menu exists.
     */
    private var deleteMenuItem: MenuItem? = null

    override val menuResId: Int
        get() = R.menu.downloads_action_menu

    override val displayHomeAsUp: Boolean
        get() = true

    override val menuTintRes: Int
        get() = R.color.white

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_downloads,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(requireView().findViewById<Toolbar>(R.id.downloadsActionToolbar))
        // Adds the status bar height as top padding so the action app bar is laid out below the
        // status bar.
        requireView().findViewById<AppBarLayout>(R.id.downloadsActionAppBar).setViewPadding(
            top = ldsUiUtil.getStatusBarHeight(view.context)
        )
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModel()
    }

    /**
     * Every recognised id delegates to the view model and returns true. Unknown ids go to the
     * superclass. The three sort items map one-to-one onto DownloadSort values.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> downloadsViewModel.exitActionMode()
            R.id.menu_edit_mode -> downloadsViewModel.enterActionMode()
            R.id.downloadsActionDelete -> downloadsViewModel.onRemoveClicked()
            R.id.menuDownloadSortAlpha -> downloadsViewModel.sort(DownloadSort.ALPHA)
            R.id.menuDownloadSortSize -> downloadsViewModel.sort(DownloadSort.SIZE)
            R.id.menuDownloadSortType -> downloadsViewModel.sort(DownloadSort.TYPE)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun prepareOptionsMenu(menu: Menu) {
        deleteMenuItem = menu.findItem(R.id.downloadsActionDelete)
    }

    /**
     * Returns whatever exitActionMode reports, so whether back is consumed is decided by the view
     * model's action-mode state.
     */
    override fun onBackPressed(): Boolean {
        return downloadsViewModel.exitActionMode()
    }

    /**
     * Created in setupRecyclerView before the observers are registered. The safe calls in the
     * observers tolerate it still being null.
     */
    private var adapter: DownloadsAdapter? = null

    private fun setupViewModel() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again when the view is recreated.
        downloadsViewModel.assetsLiveData.observe(viewLifecycleOwner) { selectableItems ->
            if (selectableItems != null) {
                adapter?.submitList(selectableItems.items)
                val selectedCount = selectableItems.selectedCount
                // The title is formatted with the selection count, for example 3 selected items
                // gives R.string.selected filled with 3.
                setTitle(getString(R.string.selected, selectedCount))
                val hasItems = selectableItems.items.isNotEmpty()
                // The empty-state indicator and the total-size row are exact opposites: an empty
                // list shows the indicator and hides the row.
                requireView().findViewById<EmptyStateIndicator>(R.id.downloadsEmptyStateIndicator).visibility =
                    if (!hasItems) View.VISIBLE else View.GONE
                // The actionMode observer also sets this row's visibility, so whichever observer
                // fires last decides it.
                requireView().findViewById<LineItem>(R.id.totalSizeLineItem).visibility =
                    if (hasItems) View.VISIBLE else View.GONE

                // The delete action shows only when at least one item is selected, so a count of 0
                // hides it.
                deleteMenuItem?.isVisible = selectedCount > 0
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }
        downloadsViewModel.totalSizeLiveData.observe(viewLifecycleOwner) { totalSize ->
            if (totalSize != null) {
                // Converts the raw byte total into a readable size string for the row's subtitle.
                requireView().findViewById<LineItem>(R.id.totalSizeLineItem)
                    .setSubtitle(LdsFileUtil.byteCountToDisplaySize(totalSize))
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        downloadsViewModel.actionModeLiveData.observe(viewLifecycleOwner) { actionMode ->
            if (actionMode != null) {
                adapter?.actionMode = actionMode
                requireView().findViewById<AppBarLayout>(R.id.downloadsActionAppBar).visibility =
                    if (actionMode) View.VISIBLE else View.GONE
                requireView().findViewById<LineItem>(R.id.totalSizeLineItem).visibility =
                    if (actionMode) View.GONE else View.VISIBLE
                // Changes the parent's toolbar and pager only while Downloads is the visible page,
                // so action mode here leaves other pages alone.
                if (myMediaViewModel.selectedPage.value == MyMediaFragment.Page.DOWNLOADS) {
                    (parentFragment as? MyMediaFragment)?.run {
                        showToolbar(!actionMode)
                        // Locks the pager while action mode is on and unlocks it when action mode
                        // ends.
                        lockPager(actionMode)
                    }
                }
                (activity as? ActionBarActivity)?.showActionBar(!actionMode)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        myMediaViewModel.selectedPage.observe(viewLifecycleOwner) { selectedPage ->
            if (selectedPage != null) {
                // Each time the parent switches to Downloads, the parent's menus are set to the
                // download sort group and the FAB is hidden.
                if (selectedPage == MyMediaFragment.Page.DOWNLOADS) {
                    (parentFragment as? MyMediaFragment)?.run {
                        updateMenus(MyMediaFragment.SortGroup.DOWNLOAD, true)
                        showFab(false, selectedPage)
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // launchWhenStarted suspends the loop while the fragment is below STARTED. Iterating the
        // channel takes each event off it, so each event is handled at most once. The loop ends
        // when the channel is closed.
        lifecycleScope.launchWhenStarted {
            for (event in downloadsViewModel.eventChannel) {
                when (event) {
                    is DownloadsViewModel.Event.ShowAsset -> context?.let {
                        findNavController().navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(event.downloadAsset.assetId))
                    }
                    is DownloadsViewModel.Event.ShowUnknownMediaType -> showUnknownMediaTypeConfirmation()
                    is DownloadsViewModel.Event.ShowIncompleteMediaType -> showIncompleteMediaTypeConfirmation(
                        event.assetId
                    )
                    is DownloadsViewModel.Event.ShowContentUnavailable -> context?.toast(
                        R.string.message_content_unavailable,
                        Toast.LENGTH_LONG
                    )
                    is DownloadsViewModel.Event.ShowRemoveDialog -> context?.let {
                        // The dialog receives the number of selected ids. Cancelling exits action
                        // mode; confirming deletes exactly the ids carried by the event.
                        DialogUtil.showRemoveDownloadDialog(
                            it,
                            event.assetIdList.size,
                            { downloadsViewModel.exitActionMode() },
                            { downloadsViewModel.deleteSelectedItems(event.assetIdList) })
                    }
                }
            }
        }
    }

    private fun showUnknownMediaTypeConfirmation() {
        MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(R.string.unknown_media_type)
            setMessage(R.string.message_unknown_media_type)
            // Confirming opens the app's store listing through externalIntents.
            setPositiveButton(R.string.update) { _, _ -> externalIntents.showPlayStoreListing(context) }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    private fun showIncompleteMediaTypeConfirmation(assetId: String) {
        MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(R.string.incomplete_media_type)
            setMessage(R.string.message_incomplete_media_type)
            // Confirming asks the view model to refresh the media of this asset id.
            setPositiveButton(R.string.refresh) { _, _ -> downloadsViewModel.onRefreshAssetMedia(assetId) }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    private fun setupRecyclerView() {
        // Click listeners are attached before the adapter is set on the recycler view.
        adapter =
            DownloadsAdapter(requireContext(), this, timeUtil)
                .also { setupClickListeners(it) }

        requireView().findViewById<AutoFitRecyclerView>(R.id.downloadsRecyclerView)
            .adapter = adapter
    }

    private fun setupClickListeners(downloadsAdapter: DownloadsAdapter) {
        downloadsAdapter.onClickListener = {
            downloadsViewModel.onAssetClicked(it)
        }
        // A long press first tries to enter action mode. Only if that returns true is the pressed
        // asset passed to onAssetClicked. The listener's result is that Boolean.
        downloadsAdapter.onLongClickListener = {
            downloadsViewModel.enterActionMode().also { actionMode ->
                if (actionMode) {
                    downloadsViewModel.onAssetClicked(it)
                }
            }
        }
        // Per-item removal goes to onRemoveAssetClicked rather than through the action-mode delete
        // menu item.
        downloadsAdapter.onRemoveClickListener = {
            downloadsViewModel.onRemoveAssetClicked(it)
        }
    }

}
