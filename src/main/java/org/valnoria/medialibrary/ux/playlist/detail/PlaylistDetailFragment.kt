/*
 * Shows one playlist as a list and lets the user play it, reorder entries, edit the title,
 * download, share or copy it. State comes from PlaylistDetailViewModel as LiveData and flows, and
 * is pushed into the data-bound views, the adapter and the cached toolbar menu items. User actions
 * go back to the view model, which replies through its event channel;
 * handlePlaylistDetailViewModelEvent turns each event into a dialog, toast, snackbar or
 * navigation. Action mode is the edit state: setActionMode swaps the title for an editor, hides
 * most menu items and enables a back callback that leaves action mode. Menu items stay null until
 * prepareOptionsMenu runs, so updates that arrive earlier are skipped.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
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
import androidx.fragment.app.activityViewModels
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
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.PlaylistDetailFragmentBinding
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.TimeUtil
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.mobile.ext.collectWhenResumed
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
 * Implements the adapter's callbacks so that taps on rows reach this fragment, which passes them
 * on to the view model.
 */
@AndroidEntryPoint
class PlaylistDetailFragment : Hilt_PlaylistDetailFragment(),
    PlaylistDetailAdapter.PlaylistDetailCallbacks {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var externalIntents: ExternalIntents

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager

    /**
     * Navigation arguments supply the playlist id and the initial title, so the header can show
     * the title before playlistTitleFlow emits.
     */
    private val args: PlaylistDetailFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment
     * itself.
     */
    internal val viewModel: PlaylistDetailViewModel by viewModels()

    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    private lateinit var binding: PlaylistDetailFragmentBinding

    /**
     * Lazy because requireContext only works once the fragment is attached; the single instance is
     * kept for the fragment's lifetime, even across view recreation.
     */
    private val adapter: PlaylistDetailAdapter by lazy {
        PlaylistDetailAdapter(
            requireContext(),
            timeUtil,
            this@PlaylistDetailFragment,
            PlaylistDetailAdapter.Companion,
            this@PlaylistDetailFragment,
            mediaPlaylistManager
        )
    }

    /**
     * The three download icons are tinted once on first use; updateDownloadData picks one of them
     * per download state.
     */
    private val downloadDrawable by lazy { requireContext().tintDrawable(R.drawable.ic_download_24, R.color.white) }

    private val disableDownloadDrawable by lazy { requireContext().tintDrawable(R.drawable.ic_download_24, R.color.gray_15) }

    private val downloadedDrawable by lazy { requireContext().tintDrawable(R.drawable.ic_downloaded_24, R.color.white) }

    /**
     * Filled in by prepareOptionsMenu and read with safe calls everywhere, because LiveData can
     * emit before the menu exists.
     */
    private var downloadMenuItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var newEntryMenuItem: MenuItem? = null
    private var castMenuItem: MenuItem? = null
    private var copyMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null

    override val displayHomeAsUp: Boolean
        get() = true

    override val menuResId: Int
        get() = R.menu.menu_playlist_detail

    override val menuTintRes: Int
        get() = R.color.gm_gray_10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner and created disabled, so back navigates
        // normally until setActionMode enables it.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the lateinit binding must be set here before
        // onViewCreated and every setup method touch it.
        binding = DataBindingUtil.inflate(inflater, R.layout.playlist_detail_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered last so that the toolbar, header and RecyclerView they update
        // are already configured when the first values arrive.
        setToolbar(binding.playlistToolbar)
        setupBinding()
        setupRecyclerView()
        setupViewModelObservers()

        analytics.postScreen("View playlist detail")
    }

    override fun onResume() {
        // Runs on every resume, so portrait is restored even if another screen changed the
        // orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onResume()
    }

    private fun setupBinding() {
        // The status bar height is added to the layout's own top padding so the header content
        // sits below the status bar; e.g. a 24px bar and 16px padding give 40px.
        val topPadding = ldsUiUtil.getStatusBarHeight(binding.root.context)

        binding.playlistTitleLayout.apply {
            setPaddingRelative(paddingStart, topPadding + paddingTop, paddingEnd, paddingBottom)
        }

        // Leaving the title editor, for example on exiting action mode, also dismisses the soft
        // keyboard.
        binding.playlistTitleEdit.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }

        binding.playlistPlayButton.setOnClickListener {
            // Play is ignored during action mode; setActionMode also disables and dims the button,
            // so this is a second guard.
            if (!viewModel.isActionMode) {
                viewModel.play()
            }
        }

        // The title from the arguments also picks the header background through
        // updateToolbarBackground.
        val title = args.title
        binding.playlistTitle.text = title
        updateToolbarBackground(title)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Back in action mode passes the edited title text to the view model instead of
            // popping the screen.
            viewModel.exitActionMode(binding.playlistTitleEdit.text.toString())
        }
    }

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)

        // Each lookup returns null if the menu resource lacks that id, which the safe-call users
        // tolerate.
        downloadMenuItem = menu.findItem(R.id.menuDownloadOptions)
        editMenuItem = menu.findItem(R.id.menuEditMode)
        shareMenuItem = menu.findItem(R.id.menuSharePlaylist)
        newEntryMenuItem = menu.findItem(R.id.menuNewEntry)
        castMenuItem = menu.findItem(R.id.menuCast)
        copyMenuItem = menu.findItem(R.id.menuCopyPlaylist)
        deleteMenuItem = menu.findItem(R.id.menuDeleteSelected)
    }

    /**
     * Handled ids return true; unknown ids go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDownloadOptions -> viewModel.downloadOptions()
            R.id.menuEditMode -> viewModel.enterActionMode()
            R.id.menuSharePlaylist -> viewModel.sharePlaylist()
            R.id.menuNewEntry -> viewModel.addAssetToPlaylist()
            // Opens the collection-type bottom sheet; the chosen type comes back through
            // observeCollectionTypeSelection.
            R.id.menuCopyPlaylist -> showAddToCollectionSelector(CollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions.ADD_PLAYLIST)
            R.id.menuDeleteSelected -> viewModel.deleteSelectedItems()
            // Home goes through the activity's back handling, so during action mode it reaches
            // onBackPressedCallback and exits action mode first.
            android.R.id.home -> activity?.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun setupViewModelObservers() {
        setupMediaPlaylistManagerObservers()

        observeCollectionTypeSelection {
            viewModel.copyToCollection(it)
        }

        viewModel.apply {
            subtitleLiveData.nonNullObserve(viewLifecycleOwner) {
                setSubtitleData(it)
            }

            entriesLiveData.nonNullObserve(viewLifecycleOwner) {
                updateSelectableItems(it)
            }

            currentlyPlayingEntry.nonNullObserve(viewLifecycleOwner) {
                // An empty id means nothing is playing and leaves the adapter's playing marker
                // unchanged.
                if (it.isNotEmpty()) {
                    adapter.setEntryIdAsPlaying(it)
                }
            }

            // Flows
            actionModeFlow.collectWhenStarted(viewLifecycleOwner) {
                // actionModeFlow drives setActionMode, so entering and leaving edit mode is
                // decided by the view model rather than the menu handler.
                setActionMode(it)
            }

            playlistTitleFlow.collectWhenStarted(viewLifecycleOwner) {
                setPlaylistTitle(it)
            }

            // View model events are collected while started, whereas playlist manager events in
            // setupMediaPlaylistManagerObservers are collected only while resumed.
            eventChannel.collectWhenStarted(viewLifecycleOwner) {
                handlePlaylistDetailViewModelEvent(it)
            }

            syncStateLiveData.nonNullObserve(viewLifecycleOwner) {
                // Only false stops the refresh spinner; true leaves it as the swipe gesture set
                // it.
                if (!it) {
                    binding.playlistSwipeRefreshLayout.isRefreshing = false
                }
            }

            downloadDataLiveData.nonNullObserve(viewLifecycleOwner) {
                updateDownloadData(it)
            }

            // A per-asset download tap: if the asset is already queued the user is asked to cancel
            // it, otherwise the download starts at once.
            isAssetOnQueueLiveData.nonNullObserve(viewLifecycleOwner) { asset ->
                if (asset.isOnQueue) {
                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setMessage(R.string.cancel_downloading_asset)
                    builder.setNegativeButton(R.string.no, null)
                    builder.setPositiveButton(R.string.remove) { _, _ ->
                        viewModel.removeDownloads(listOf(asset.assetId))
                    }
                    builder.show()
                } else {
                    viewModel.downloadAssets(listOf(asset.assetId))
                }
            }
        }
    }

    private fun setupMediaPlaylistManagerObservers() {
        mediaPlaylistManager.eventChannel.collectWhenResumed(viewLifecycleOwner) {
            handleMediaPlaylistManagerEvent(it)
        }
    }

    internal fun setPlaylistTitle(title: String) {
        binding.playlistTitle.text = title
        binding.playlistTitleEdit.setText(title)
    }

    private fun updateSelectableItems(selectableItems: SelectableItems<DownloadableItem<ListEntry>>) {
        // The list is handed to the adapter, which diffs it against the previous one.
        adapter.submitList(selectableItems.items)

        // The empty-state view appears only when the playlist has no entries.
        binding.playlistEmptyStateIndicator.isVisible = selectableItems.items.isEmpty()

        val selectedCount = selectableItems.selectedCount

        // The delete action shows only while at least one entry is selected; it is not part of
        // setActionMode's item list, so selection alone controls it.
        deleteMenuItem?.isVisible = selectedCount > 0
    }

    private fun updateDownloadData(downloadData: PlaylistDetailViewModel.DownloadData) {
        downloadMenuItem?.let {
            // Three states: all entries downloaded (downloaded non-empty, not-downloaded empty)
            // shows the downloaded icon; any not-downloaded entry shows the download icon, so 2
            // downloaded and 1 not gives the download icon; both lists empty disables the item
            // with the gray icon.
            it.icon = if (downloadData.downloadedIds.isNotEmpty() && downloadData.notDownloadedIds.isEmpty()) {
                downloadMenuItem?.isEnabled = true
                downloadedDrawable
            } else if (downloadData.notDownloadedIds.isNotEmpty()) {
                downloadMenuItem?.isEnabled = true
                downloadDrawable
            } else {
                downloadMenuItem?.isEnabled = false
                disableDownloadDrawable
            }
        }
    }

    private fun setSubtitleData(subtitleData: PlaylistDetailViewModel.SubtitleData) {
        // The count both selects the plural form and fills the number into it, so 1 gives the
        // singular string and 5 the plural.
        val itemsText = requireContext().resources.getQuantityString(R.plurals.item, subtitleData.count, subtitleData.count)
        val durationText = TimeUtil.formatMediaInterval(subtitleData.duration)

        binding.playlistSubtitle.text = getString(R.string.presentation_subtitle, itemsText, durationText)
    }

    internal fun setActionMode(actionMode: Boolean) {

        // Back is intercepted only while in action mode.
        onBackPressedCallback.isEnabled = actionMode

        adapter.actionMode = actionMode
        binding.playlistTitle.isGone = actionMode
        binding.playlistTitleEdit.isVisible = actionMode
        binding.playlistTitleEditLayout.isVisible = actionMode
        binding.playlistSwipeRefreshLayout.isEnabled = !actionMode
        binding.playlistPlayButton.run {
            // The play button is dimmed to half opacity and disabled in action mode, and restored
            // to full opacity when it ends.
            alpha = if (actionMode) 0.50f else 1.0f
            isEnabled = !actionMode
        }

        // Null entries are skipped so menu items not yet prepared don't cause a crash; all listed
        // items are hidden in action mode and shown again after it.
        listOf(newEntryMenuItem, shareMenuItem, editMenuItem, downloadMenuItem, castMenuItem, copyMenuItem)
            .forEach {
                it ?: return@forEach
                it.isVisible = !actionMode
            }
    }

    /**
     * Each view model event is mapped to one UI reaction; data-carrying events are matched with
     * is, while object events are matched by equality.
     */
    internal fun handlePlaylistDetailViewModelEvent(event: PlaylistDetailViewModel.Event) {
        when (event) {
            is PlaylistDetailViewModel.Event.ShowEntry -> showEntry(event.playlistEntry.id, event.playlistEntry.playlistId)
            is PlaylistDetailViewModel.Event.ShowIncompleteMediaType -> showIncompleteMediaTypeConfirmation(event.assetId)
            is PlaylistDetailViewModel.Event.ShowCastDashboard -> internalIntents.startCastDashboardActivity(requireContext(), event.castDashboardData.playlistId, event.castDashboardData.demoMode)
            is PlaylistDetailViewModel.Event.ShowAddToPlaylist -> showAddToPlaylist()
            is PlaylistDetailViewModel.Event.ShowSharePlaylist -> showSharePlaylist(event.file)
            is PlaylistDetailViewModel.Event.ShowRemoveDialog -> {
                // The dialog receives the number of assets for its text; removal runs only if the
                // user confirms.
                DialogUtil.showRemoveDownloadDialog(requireContext(), event.assetIdList.size) {
                    viewModel.removeDownloads(event.assetIdList)
                }
            }
            is PlaylistDetailViewModel.Event.ShowDownloadOptions -> showDownloadOptions(event.downloadData)
            is PlaylistDetailViewModel.Event.NavigateToAddAllToCollection -> navigateToAddToCollectionActivity(event.assetIdList, event.playlistTitle, event.collectionType)
            PlaylistDetailViewModel.Event.ShowUnknownMediaType -> showUnknownMediaTypeConfirmation()
            PlaylistDetailViewModel.Event.ShowContentUnavailable -> showContentUnavailable()
            // A full rebind so every row redraws its play icon state.
            PlaylistDetailViewModel.Event.ShowAnimatedPlayIcon -> adapter.notifyDataSetChanged()
            PlaylistDetailViewModel.Event.ShowPlaylistEmptyMessage -> showPlaylistEmptyMessage()
            PlaylistDetailViewModel.Event.ShowNoContentToCopy -> showNoContentToCopy()
        }
    }

    private fun showPlaylistEmptyMessage() {
        Snackbar.make(binding.playlistTitleLayout, getString(R.string.add_items_to_presentation), Snackbar.LENGTH_LONG).show()
    }

    private fun showContentUnavailable() {
        requireContext().toast(R.string.message_content_unavailable, Toast.LENGTH_LONG)
    }

    private fun showDownloadOptions(downloadData: PlaylistDetailViewModel.DownloadData) {
        DialogUtil.showDownloadOptions(
            requireContext(),
            downloadData.notDownloadedIds.isNotEmpty(),
            downloadData.downloadedIds.isNotEmpty(),
            downloadData.notDownloadedIds.size,
            downloadData.notDownloadedSize,
            { viewModel.downloadAssets(downloadData.notDownloadedIds) },
            { viewModel.removeDownloads(downloadData.downloadedIds) })
    }

    private fun showSharePlaylist(file: File?) {
        // A null file means the share file could not be produced; the share analytics event is
        // sent only when a file exists.
        if (file == null) {
            requireContext().toast(R.string.failed_to_share_presentation, Toast.LENGTH_SHORT)
        } else {
            analytics.postEvent("Share", mapOf("save type" to "playlist"))

            externalIntents.startEmailPlaylistChooser(requireContext(), file, true)
        }
    }

    private fun showAddToPlaylist() {
        // The first argument is passed as an empty string; only the current playlist id comes from
        // the arguments.
        findNavController().navigate(PlaylistDetailFragmentDirections.actionToAddBrowserActivity("", args.playlistId))
    }

    private fun showEntry(entryId: String, playlistId: String) {
        // Opens the entry detail for the given entry and playlist ids, with the two flags false
        // and a 0L value.
        findNavController().navigate(MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId, playlistId, false, false, 0L))
    }

    private fun navigateToAddToCollectionActivity(assetIdList: List<String>, playlistTitle: String?, collectionType: CollectionType) {
        // A null playlist title falls back to the default playlist title string.
        internalIntents.startAddToCollectionActivity(requireContext(), assetIdList, playlistTitle ?: getString(R.string.playlist_default_title), collectionType)
    }

    private fun showNoContentToCopy() {
        // Uses the nullable context so the toast is skipped rather than throwing if the fragment
        // is already detached.
        context?.toast(R.string.error_no_playlist_to_copy, Toast.LENGTH_SHORT)
    }

    private fun showUnknownMediaTypeConfirmation() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.unknown_media_type)
        builder.setMessage(R.string.message_unknown_media_type)
        // The update button opens the store listing; cancel just closes the dialog.
        builder.setPositiveButton(R.string.update) { _, _ ->
            externalIntents.showPlayStoreListing(builder.context)
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    private fun showIncompleteMediaTypeConfirmation(assetId: String) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.incomplete_media_type)
        builder.setMessage(R.string.message_incomplete_media_type)
        // Refresh asks the view model to reload media for this one asset.
        builder.setPositiveButton(R.string.refresh) { _, _ ->
            viewModel.onRefreshAssetMedia(assetId)
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    internal fun updateToolbarBackground(title: String) {
        // A playlist titled "Paisley" gets a patterned header instead of the plain color
        binding.playlistTitleLayout.setBackgroundResource(if (title == "Paisley") R.drawable.paisley_bg else R.color.gm_pink_10)
    }

    private fun setupRecyclerView() {
        binding.playlistRecyclerView.run {
            // A vertical, non-reversed list.
            layoutManager = LinearLayoutManager(binding.playlistRecyclerView.context, RecyclerView.VERTICAL, false)
            adapter = this@PlaylistDetailFragment.adapter

            // The dragged row is lifted by this many extra pixels while it moves.
            val liftOnScrollElevation = this@PlaylistDetailFragment.resources.getDimensionPixelSize(R.dimen.drag_elevation_increase).toFloat()
            val playlistAdapter = this@PlaylistDetailFragment.adapter
            // Long-press dragging is off, so drags start only through the itemTouchHelper stored
            // on the adapter; on drop the adapter's current order is sent to the view model to
            // save.
            playlistAdapter.itemTouchHelper = setupDragDrop(playlistAdapter, elevation = liftOnScrollElevation, longPressDragEnabled = false, onDrop = {
                viewModel.updateEntryOrder(playlistAdapter.currentList)
            })
        }
    }

    private fun hideKeyboard(view: View) {
        // Focus is cleared before any early return, so the title editor loses focus even when
        // there is no activity or focused view.
        binding.playlistTitleEdit.clearFocus()

        activity ?: return
        if (activity?.currentFocus == null) {
            return
        }
        val inputMethodManager = (activity ?: return).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hide the keyboard without any special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onEntryClicked(playlistEntry: ListEntry) {
        // Row taps and media-action toggles are forwarded unchanged; the view model decides the
        // outcome and reports it through its events.
        viewModel.onEntryClicked(playlistEntry)
    }

    override fun toggleMediaAction(playlistEntry: ListEntry) {
        viewModel.toggleMediaAction(playlistEntry)
    }
}
