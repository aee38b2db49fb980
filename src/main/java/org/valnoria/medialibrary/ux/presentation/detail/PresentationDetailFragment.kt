/*
 * Shows one presentation's entries and routes every user action to PresentationDetailViewModel,
 * which answers through LiveData, flows and an event channel. onCreateView inflates the view;
 * onViewCreated then installs the toolbar, binding listeners, the draggable list and the
 * observers, and last hands the view model the presentation id. actionModeFlow drives edit mode:
 * setActionMode swaps the title for an edit field, disables play and refresh, hides the browse
 * menu items and enables a back callback. Menu items are looked up in prepareOptionsMenu and kept
 * in fields that later updates change.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.PresentationDetailFragmentBinding
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.TimeUtil
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.mobile.ext.collectWhenStarted
import org.valnoria.mobile.ext.nonNullObserve
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.ext.setupDragDrop
import org.valnoria.mobile.ui.ext.tintDrawable
import org.valnoria.mobile.ui.ext.toast
import org.valnoria.mobile.ui.selection.SelectableItems
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsTimeUtil

/**
 * A presentation's entries (media and text slides): play or cast it, rename, reorder, duplicate
 * and delete entries, add media or slides, download, share and copy it.
 */
@AndroidEntryPoint
class PresentationDetailFragment : Hilt_PresentationDetailFragment(),
    PresentationDetailAdapter.PresentationDetailCallbacks {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var externalIntents: ExternalIntents

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    /**
     * Overrides a castManager declared by a supertype; the play button reads its isConnected at
     * tap time.
     */
    @Inject
    override lateinit var castManager: CastManager

    /**
     * Carries presentationId and title; the title fills the header before the view model's title
     * arrives.
     */
    private val args: PresentationDetailFragmentArgs by navArgs()

    /**
     * Scoped to this fragment and built through the Hilt factory set up by the base class.
     */
    internal val viewModel: PresentationDetailViewModel by viewModels()

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: PresentationDetailFragmentBinding

    /**
     * Built on first use in setupRecyclerView, while the fragment is attached, so requireContext
     * succeeds. As a lazy fragment property, the same adapter is reused if the view is recreated.
     */
    private val adapter: PresentationDetailAdapter by lazy {
        PresentationDetailAdapter(requireContext(), timeUtil, this, PresentationDetailAdapter.Companion, this)
    }

    /**
     * Null until prepareOptionsMenu runs; updates that arrive earlier go through null-checked
     * calls and do nothing.
     */
    private var downloadMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var duplicateMenuItem: MenuItem? = null
    /**
     * These items are hidden in edit mode and shown again on leaving it; an entry may be null if
     * the menu lacks that id.
     */
    private var browseMenuItems: List<MenuItem?> = emptyList()

    override val displayHomeAsUp: Boolean
        get() = true

    override val menuResId: Int
        get() = R.menu.menu_presentation_detail

    override val menuTintRes: Int
        get() = R.color.gm_gray_10

    /**
     * Enabled only while editing, when back leaves edit mode with the typed title.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.exitActionMode(binding.presentationTitleEdit.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so it is removed on destroy; setActionMode turns it
        // on and off.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.presentation_detail_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.presentationToolbar)
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
        setupRecyclerView()
        setupViewModelObservers()

        // Runs on every view creation, after all observers are registered, so a recreated view
        // sends the same id again.
        viewModel.setPresentationId(args.presentationId)
    }

    private fun setupBinding() {
        // The title area draws under the status bar, so it is padded down by the bar's height.
        binding.presentationTitleLayout.apply {
            // Adds the bar height to the existing top padding; this runs once per freshly inflated
            // layout, so the height is never added twice.
            setPaddingRelative(paddingStart, ldsUiUtil.getStatusBarHeight(context) + paddingTop, paddingEnd, paddingBottom)
        }

        // Losing focus, for example by tapping elsewhere, hides the keyboard.
        binding.presentationTitleEdit.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }

        // Replaced by setPresentationTitle when presentationTitleFlow emits.
        binding.presentationTitle.text = args.title

        binding.presentationPlayButton.setOnClickListener {
            // The cast connection is read on each tap, not cached.
            viewModel.onPlayButtonClicked(castManager.isConnected)
        }

        binding.presentationSwipeRefreshLayout.setOnRefreshListener {
            // The syncStateLiveData observer stops the spinner once the sync reports false.
            viewModel.performSync()
        }
    }

    private fun setupRecyclerView() {
        binding.presentationRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@PresentationDetailFragment.adapter

            // Dragged rows rise by this extra elevation.
            val elevation = resources.getDimensionPixelSize(R.dimen.drag_elevation_increase).toFloat()
            // A separate name is needed because inside run, adapter means the RecyclerView's own
            // property. The helper returned by setupDragDrop is stored on the adapter, and onDrop
            // sends the adapter's current order to the view model once per drop.
            val presentationAdapter = this@PresentationDetailFragment.adapter
            // Rows are dragged by their handle or a long press, both started by the adapter.
            presentationAdapter.itemTouchHelper = setupDragDrop(presentationAdapter, elevation = elevation, longPressDragEnabled = false, onDrop = {
                viewModel.updateEntryOrder(presentationAdapter.currentList)
            })
        }
    }

    override fun prepareOptionsMenu(menu: Menu) {
        // The lookups run on each menu preparation, so the fields refer to the current menu.
        super.prepareOptionsMenu(menu)

        downloadMenuItem = menu.findItem(R.id.menuDownloadOptions)
        deleteMenuItem = menu.findItem(R.id.menuDeleteSelected)
        duplicateMenuItem = menu.findItem(R.id.menuDuplicateSelected)
        browseMenuItems = listOf(
            downloadMenuItem,
            menu.findItem(R.id.menuEditMode),
            menu.findItem(R.id.menuSharePresentation),
            menu.findItem(R.id.menuNewEntry),
            menu.findItem(R.id.menuCast),
            menu.findItem(R.id.menuCopyPresentation),
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids return true; any other id goes to the superclass.
        when (item.itemId) {
            R.id.menuDownloadOptions -> viewModel.downloadOptions()
            R.id.menuEditMode -> viewModel.enterActionMode()
            R.id.menuSharePresentation -> viewModel.sharePresentation()
            R.id.menuNewEntry -> viewModel.addToPresentation()
            // The chosen type comes back through observeCollectionTypeSelection and ends in
            // copyToCollection.
            R.id.menuCopyPresentation -> showAddToCollectionSelector(CollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions.ADD_PLAYLIST)
            R.id.menuDuplicateSelected -> viewModel.duplicateSelectedItems()
            R.id.menuDeleteSelected -> viewModel.deleteSelectedItems()
            // Through the dispatcher, so the Up arrow also leaves edit mode first.
            android.R.id.home -> activity?.onBackPressedDispatcher?.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setupViewModelObservers() {
        // Receives the collection type chosen in the selector that the copy menu item opens.
        observeCollectionTypeSelection {
            viewModel.copyToCollection(it)
        }

        viewModel.apply {
            subtitleLiveData.nonNullObserve(viewLifecycleOwner) { setSubtitleData(it) }

            // Each list update also resets the empty state and the selection menu items.
            entriesLiveData.nonNullObserve(viewLifecycleOwner) { updateSelectableItems(it) }

            syncStateLiveData.nonNullObserve(viewLifecycleOwner) {
                // Only false is acted on; true leaves the spinner as it is.
                if (!it) {
                    binding.presentationSwipeRefreshLayout.isRefreshing = false
                }
            }

            downloadDataLiveData.nonNullObserve(viewLifecycleOwner) { updateDownloadData(it) }

            // A queued asset asks before its download is cancelled; otherwise the tap starts it.
            isAssetOnQueueLiveData.nonNullObserve(viewLifecycleOwner) { asset ->
                if (asset.isOnQueue) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.cancel_downloading_asset)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.remove) { _, _ -> viewModel.cancelDownloadAsset(asset.assetId) }
                        .show()
                } else {
                    // downloadAssets takes a list, so the single asset is wrapped in one.
                    viewModel.downloadAssets(listOf(asset.assetId))
                }
            }

            // Each emission of the edit-mode state reconfigures the header, the list and the menu.
            actionModeFlow.collectWhenStarted(viewLifecycleOwner) { setActionMode(it) }

            presentationTitleFlow.collectWhenStarted(viewLifecycleOwner) { setPresentationTitle(it) }

            // One-shot events from the view model's channel; each is received once and passed to
            // handleEvent.
            eventChannel.collectWhenStarted(viewLifecycleOwner) { handleEvent(it) }
        }
    }

    private fun setPresentationTitle(title: String) {
        binding.presentationTitle.text = title
        // Both views are set, so edit mode opens with the current title already typed.
        binding.presentationTitleEdit.setText(title)
    }

    private fun setSubtitleData(subtitleData: PresentationDetailViewModel.SubtitleData) {
        // count picks the plural form and is also the number shown; count 1 takes the one form and
        // count 3 the other.
        val itemsText = resources.getQuantityString(R.plurals.item, subtitleData.count, subtitleData.count)
        val durationText = TimeUtil.formatMediaInterval(subtitleData.duration)
        // The item text and the formatted duration fill the two slots of presentation_subtitle.
        binding.presentationSubtitle.text = getString(R.string.presentation_subtitle, itemsText, durationText)
    }

    private fun updateSelectableItems(selectableItems: SelectableItems<DownloadableItem<ListEntry>>) {
        adapter.submitList(selectableItems.items)
        // Shown only when the list has no entries.
        binding.presentationEmptyStateIndicator.isVisible = selectableItems.items.isEmpty()

        // A selectedCount of 0 hides delete and duplicate; any selection shows both.
        val hasSelection = selectableItems.selectedCount > 0
        deleteMenuItem?.isVisible = hasSelection
        duplicateMenuItem?.isVisible = hasSelection
    }

    /**
     * All downloaded shows the downloaded icon, anything left to download the download icon, and an
     * empty presentation a disabled gray icon.
     */
    private fun updateDownloadData(downloadData: PresentationDetailViewModel.DownloadData) {
        // If the menu is not prepared yet or the fragment is detached, the update is skipped, not
        // queued.
        val item = downloadMenuItem ?: return
        val context = context ?: return
        // The cases are checked in order. With 3 downloaded and 0 left, the downloaded icon shows;
        // with 3 downloaded and 1 left, or 0 and 1, the download icon shows; with 0 and 0, the
        // disabled gray icon shows.
        val (iconRes, tintRes, enabled) = when {
            downloadData.downloadedIds.isNotEmpty() && downloadData.notDownloadedIds.isEmpty() -> Triple(R.drawable.ic_downloaded_24, R.color.white, true)
            downloadData.notDownloadedIds.isNotEmpty() -> Triple(R.drawable.ic_download_24, R.color.white, true)
            else -> Triple(R.drawable.ic_download_24, R.color.gray_15, false)
        }
        item.icon = context.tintDrawable(iconRes, tintRes)
        item.isEnabled = enabled
    }

    private fun setActionMode(actionMode: Boolean) {
        // Back leaves edit mode only while edit mode is on; otherwise back goes to the default
        // handling.
        onBackPressedCallback.isEnabled = actionMode

        adapter.actionMode = actionMode
        binding.presentationTitle.isGone = actionMode
        binding.presentationTitleEdit.isVisible = actionMode
        binding.presentationTitleEditLayout.isVisible = actionMode
        // Pull to refresh is off while editing.
        binding.presentationSwipeRefreshLayout.isEnabled = !actionMode
        // Half opacity, together with disabling the button, shows that play is unavailable while
        // editing.
        binding.presentationPlayButton.alpha = if (actionMode) 0.5f else 1.0f
        binding.presentationPlayButton.isEnabled = !actionMode

        browseMenuItems.forEach { it?.isVisible = !actionMode }
        // Leaving edit mode hides delete and duplicate outright; on entering edit mode they stay
        // as updateSelectableItems last set them.
        if (!actionMode) {
            deleteMenuItem?.isVisible = false
            duplicateMenuItem?.isVisible = false
        }
    }

    private fun handleEvent(event: PresentationDetailViewModel.Event) {
        // A detached fragment drops the event.
        val context = context ?: return
        // Each event becomes one screen action: another activity, a navigation, or a dialog,
        // snackbar or toast. Dialog answers call back into the view model, and the
        // add-to-collection title falls back to the navigation title when the event has none.
        when (event) {
            is PresentationDetailViewModel.Event.ShowEntry ->
                internalIntents.startEntryActivity(context, event.listEntry.playlistId, event.listEntry.id)
            is PresentationDetailViewModel.Event.ShowFirstEntry ->
                internalIntents.startEntryActivity(context, event.presentationId)
            is PresentationDetailViewModel.Event.ShowCastDashboard ->
                internalIntents.startCastDashboardActivity(context, event.castDashboardData.presentationId, event.castDashboardData.demoMode)
            is PresentationDetailViewModel.Event.ShowAddToPresentation ->
                findNavController().navigate(PresentationDetailFragmentDirections.actionToSlideTypeBottomSheetFragment(event.presentationId))
            is PresentationDetailViewModel.Event.ShowSharePresentation -> showSharePresentation(context, event.file)
            is PresentationDetailViewModel.Event.ShowRemoveDialog ->
                DialogUtil.showRemoveDownloadDialog(context, event.assetIdList.size) { viewModel.removeDownloads(event.assetIdList) }
            is PresentationDetailViewModel.Event.ShowDownloadOptions -> showDownloadOptions(context, event.downloadData)
            is PresentationDetailViewModel.Event.ShowDeleteTextSlidePrompt ->
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.text_slide_delete)
                    .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteTextSlide(event.assetId) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            is PresentationDetailViewModel.Event.ShowIncompleteMediaType ->
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.incomplete_media_type)
                    .setMessage(R.string.message_incomplete_media_type)
                    .setPositiveButton(R.string.refresh) { _, _ -> viewModel.onRefreshAssetMedia(event.assetId) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            is PresentationDetailViewModel.Event.NavigateToAddAllToCollection ->
                internalIntents.startAddToCollectionActivity(context, event.assetIdList, event.presentationTitle ?: args.title, event.collectionType)
            // Anchored to the title layout and shown for the long duration.
            PresentationDetailViewModel.Event.ShowPresentationEmptyMessage ->
                Snackbar.make(binding.presentationTitleLayout, R.string.add_items_to_presentation, Snackbar.LENGTH_LONG).show()
            PresentationDetailViewModel.Event.ShowContentUnavailable ->
                context.toast(R.string.message_content_unavailable, Toast.LENGTH_LONG)
            PresentationDetailViewModel.Event.ShowNoContentToCopy ->
                context.toast(R.string.error_no_presentation_to_copy, Toast.LENGTH_SHORT)
            // The update button opens the app's store listing through externalIntents.
            PresentationDetailViewModel.Event.ShowUnknownMediaType ->
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.unknown_media_type)
                    .setMessage(R.string.message_unknown_media_type)
                    .setPositiveButton(R.string.update) { _, _ -> externalIntents.showPlayStoreListing(context) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            // A playlist takes only audio and video; the rest may be copied without the others.
            PresentationDetailViewModel.Event.ShowIncompatibleAssets ->
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.incompatible_content_title)
                    .setMessage(R.string.copy_incompatible_content_message)
                    .setPositiveButton(R.string.copy_to_playlist) { _, _ -> viewModel.copyToCollection(CollectionType.PLAYLIST, filterIncompatibleAssets = true) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
    }

    /**
     * A null file means the export failed.
     */
    private fun showSharePresentation(context: Context, file: File?) {
        if (file == null) {
            context.toast(R.string.failed_to_share_presentation, Toast.LENGTH_SHORT)
        } else {
            // Analytics is posted only when a file exists, just before the chooser opens.
            analytics.postEvent("Share", mapOf("save type" to "presentation"))
            externalIntents.startEmailPlaylistChooser(context, file, false)
        }
    }

    private fun showDownloadOptions(context: Context, downloadData: PresentationDetailViewModel.DownloadData) {
        // Passes whether anything is left to download or to remove, the count and size still to
        // download, and two actions bound to the id lists in this downloadData, so later updates
        // do not change what the dialog acts on.
        DialogUtil.showDownloadOptions(
            context,
            downloadData.notDownloadedIds.isNotEmpty(),
            downloadData.downloadedIds.isNotEmpty(),
            downloadData.notDownloadedIds.size,
            downloadData.notDownloadedSize,
            { viewModel.downloadAssets(downloadData.notDownloadedIds) },
            { viewModel.removeDownloads(downloadData.downloadedIds) })
    }

    private fun hideKeyboard(view: View) {
        // Reached only from the focus listener once focus is gone; if the activity is gone or the
        // service is not an InputMethodManager, the cast yields null and hiding is skipped.
        binding.presentationTitleEdit.clearFocus()
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onEntryClicked(listEntry: ListEntry) {
        // Adapter callbacks go straight to the view model; the adapter decides when they fire.
        viewModel.onEntryClicked(listEntry)
    }

    override fun toggleMediaAction(listEntry: ListEntry) {
        viewModel.toggleMediaAction(listEntry)
    }
}
