/*
 * Shows one playlist entry with a full-size video player, a list of the other entries in the same
 * playlist, and toolbar actions to share, favorite, download or add the asset to a collection.
 * Setup runs in a fixed order in onViewCreated: views are bound, a PlayerManager is built over
 * them, the video view is registered as the FULL media API, and only then are observers attached.
 * Three view models feed the screen. The entry model drives the info panel and menu icons, the
 * playlist model drives the list and counters, and the activity-scoped global model carries
 * fullscreen and playback state. Observer helpers take this fragment as the handler and call back
 * into its internal methods such as setFullscreen, setPlayerVisible and repeatItem. onDestroyView
 * undoes the registration and clears the shared visible-asset id.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView

import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.combine

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.databinding.PlaylistEntryDetailFragmentBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.ext.isItemLoaded
import org.valnoria.medialibrary.intent.ExternalIntents
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.helper.MediaVideoApi
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.ui.util.FullscreenUtil
import org.valnoria.medialibrary.ui.util.setFullscreenWidthAndHeight
import org.valnoria.medialibrary.ui.util.setHeight
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.medialibrary.util.ShareUtil
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel
import org.valnoria.medialibrary.ux.playlist.player.PlayerManager
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.ui.ext.tintDrawable
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsTimeUtil

import timber.log.Timber

@AndroidEntryPoint
class PlaylistEntryDetailFragment :
    Hilt_PlaylistEntryDetailFragment(),
    PlaylistDetailAdapter.PlaylistDetailCallbacks {

    /**
     * Overrides a property declared by a supertype, and is also handed to the PlayerManager built
     * in setupPlayerManager.
     */
    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var downloadedMediaUtil: DownloadedMediaUtil

    @Inject
    lateinit var externalIntents: ExternalIntents

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager

    @Inject
    lateinit var shareUtil: ShareUtil

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    /**
     * Copied from the continueFromMini navigation argument each time the player is set up.
     */
    private var useMiniPlayerPosition: Boolean = false

    override val displayHomeAsUp = true

    override val menuResId = R.menu.menu_entry_detail

    override val menuTintRes = R.color.white

    private val args: PlaylistEntryDetailFragmentArgs by navArgs()

    /**
     * Backing field for binding. It holds a value from onCreateView until onDestroyView sets it
     * back to null.
     */
    private var _binding: PlaylistEntryDetailFragmentBinding? = null
    /**
     * The non-null accessor throws if read while no view exists, so callbacks that can fire after
     * onDestroyView must not reach it.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its entry state and progress work are discarded with the
     * fragment.
     */
    internal val entryDetailViewModel: PlaylistEntryDetailViewModel by viewModels()

    private val playlistDetailViewModel: PlaylistDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so fullscreen, playback and currently-visible-asset state are shared
     * with other screens and outlive this fragment.
     */
    internal val globalStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    /**
     * Created in setupRecyclerView. Callers use it null-safely because entry info can arrive when
     * no adapter exists.
     */
    internal var adapter: PlaylistDetailAdapter? = null

    private var playerManager: PlayerManager? = null

    /**
     * Each drawable is built on first use and then reused. requireContext means the first read
     * must happen while the fragment is attached.
     */
    private val expandDrawable: Drawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_action_expand_24dp, R.color.white) }
    private val collapseDrawable: Drawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_action_collapse_24dp, R.color.white) }
    private val errorAudioDrawable: Drawable by lazy { LdsDrawableUtil.getDrawable(requireContext(), R.drawable.ic_missing_audio_thumbnail) }
    private val errorDrawable: Drawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_content_24dp, R.color.gm_gray_20) }

    private var downloadMenuItem: MenuItem? = null
    private val downloadDrawable: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_download_24, R.color.white) }
    private val disableDownloadDrawable: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_download_24, R.color.gray_15) }
    private val downloadedDrawable: Drawable by lazy { requireContext().tintDrawable(R.drawable.ic_downloaded_24, R.color.white) }

    /**
     * Assigned in prepareOptionsMenu. Until the menu is prepared, favorite updates from the view
     * model do not change any icon.
     */
    private var favoriteMenuItem: MenuItem? = null
    private val favoriteDrawable: Drawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }
    private val unfavoriteDrawable: Drawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }

    /**
     * Built with this fragment so it can read and change fullscreen state when back is pressed.
     */
    internal val fullscreenOnBackPressedCallback = FullscreenOnBackPressedCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the dispatcher calls it only while
        // the fragment is started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, fullscreenOnBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.playlist_entry_detail_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: the PlayerManager, the media API and the observers below all read views
        // from the binding.
        setupBinding(view)

        setupPlayerManager()

        // Registers the video view as the FULL player after PlayerManager has configured it.
        setupMediaPlaylistManager()

        initEntryDetailTitle()

        //Setup Viewmodel Observers
        setupViewModelObservers()
    }

    /**
     * Runs on every return to this screen. It makes the full player the active output again and
     * re-publishes the shown asset id, because another screen may have changed both.
     */
    override fun onResume() {
        super.onResume()
        mediaPlaylistManager.setPlayerType(PlayerType.FULL)
        entryDetailViewModel.entryInfoLiveData.value?.asset?.assetId?.let {
            globalStateViewModel.setCurrentlyVisibleAssetId(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after super. From here on, any code that touches binding would
        // throw until the next onCreateView.
        _binding = null
        entryDetailViewModel.haltProgress()
        // Pairs with addMediaApi in setupMediaPlaylistManager, so the manager no longer holds the
        // API that wraps the destroyed video view.
        mediaPlaylistManager.clearFullVideoApi()
        // Clears the shared id so other screens no longer treat this asset as visible.
        globalStateViewModel.setCurrentlyVisibleAssetId(null)
    }

    /**
     * The handled items fall through to return true to mark the selection consumed; unknown ids go
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().navigateUp()
            R.id.share -> entryDetailViewModel.share()
            R.id.menuFavorite -> entryDetailViewModel.toggleFavorite()
            R.id.menuAddToPlaylist -> {
                showAddToCollectionSelector()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)
        // The download item uses a custom action view rather than an icon, and
        // setupDownloadMenuItem binds and wires that view.
        val downloadActionView: View = menu.findItem(R.id.menuDownload).actionView

        setupDownloadMenuItem(downloadActionView)

        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    override fun onEntryClicked(playlistEntry: ListEntry) {
        entryDetailViewModel.onEntryClicked(playlistEntry)
        // Marks the tapped row as playing at once, without waiting for entry info to reload.
        adapter?.setEntryIdAsPlaying(playlistEntry.id)
    }

    override fun toggleMediaAction(playlistEntry: ListEntry) {
    }

    private fun setupMediaPlaylistManager() {
        // A new MediaVideoApi wraps the freshly inflated player view each time the view is
        // created.
        Timber.d("Adding new MediaVideoAPi with view = ${binding.videoPlayerView}")
        mediaPlaylistManager.addMediaApi(
            MediaVideoApi(binding.videoPlayerView),
            apiType = PlayerType.FULL,
        )
    }

    private fun initEntryDetailTitle() {
        // The three integers set the auto-size range for the title in sp. For example, min 16, max
        // 24 and step 4 would let the title shrink from 24 to 20 to 16 sp to fit.
        val maxTextSize = resources.getInteger(R.integer.media_detail_title_max_text_size)
        val minTextSize = resources.getInteger(R.integer.media_detail_title_min_text_size)
        val stepGranularity = resources.getInteger(R.integer.media_detail_title_step_size)
        // entryDetailInfo is nullable in the binding, so layouts without it skip auto-sizing.
        binding.entryDetailInfo?.mediaTitleTextView?.let {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                it,
                minTextSize,
                maxTextSize,
                stepGranularity,
                TypedValue.COMPLEX_UNIT_SP,
            )
        }
    }

    private fun setupPlayerManager() {
        useMiniPlayerPosition = args.continueFromMini

        // The manager takes the hero image, video view and subtitle views; setupVideoView below
        // depends on it being assigned.
        playerManager = PlayerManager(requireContext(), castManager, mediaPlaylistManager).apply {
            setViews(
                binding.entryMediaHero,
                binding.videoPlayerView,
                binding.subtitleView,
                binding.subtitleFrameLayout,
                false,
            )
            // Play and pause icons are tinted white to match the other toolbar and control icons.
            videoControls.setPlayPauseDrawables(
                LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_play_24, R.color.white),
                LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_pause_24, R.color.white),
            )
            // Previous and next controls are shown because this player steps through a playlist.
            videoControls.unHidePrevNextControls()
        }

        // Called after playerManager is assigned, because setupVideoView does nothing when it is
        // null.
        setupVideoView()
    }

    private fun setupViewModelObservers() {
        // Every observer is bound to viewLifecycleOwner, so each collection stops with the view
        // and restarts with a new one.
        setupGlobalStateViewModelObservers()
        setupEntryDetailViewModelObservers()
        setupPlaylistDetailViewModelObservers()
        setupMediaPlaylistManagerObservers()
    }

    private fun setupMediaPlaylistManagerObservers() {
        observeMediaPlaylistEvents(
            lifecycle = viewLifecycleOwner.lifecycle,
            mediaPlaylistEventFlow = mediaPlaylistManager.eventChannel,
            eventHandler = this,
        )

        observeShuffled(
            lifecycle = viewLifecycleOwner.lifecycle,
            isShuffledFlow = mediaPlaylistManager.isShuffledFlow,
            callbacks = this,
        )
    }

    private fun setupPlaylistDetailViewModelObservers() {
        // Updates the total counter and the list together. For example, 12 items give "/12", shown
        // beside itemPosition from loadEntryInfo.
        playlistDetailViewModel.entriesLiveData.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                binding.slashItemTotal.text = String.format("/%d", items.items.size)
                adapter?.submitList(items.items)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        playlistDetailViewModel.downloadDataLiveData.observe(viewLifecycleOwner) { downloadData ->
            if (downloadData != null) {
                // The icon depends on the split between downloaded and not-downloaded ids. With
                // downloaded {a,b} and none missing, it shows the downloaded icon. With any id
                // missing, it shows the download icon. With both sets empty, it shows the disabled
                // icon and disables the item.
                downloadMenuItem?.icon = when {
                    downloadData.downloadedIds.isNotEmpty() && downloadData.notDownloadedIds.isEmpty() -> {
                        downloadMenuItem?.let { it.isEnabled = true }
                        downloadedDrawable
                    }
                    downloadData.notDownloadedIds.isNotEmpty() -> {
                        downloadMenuItem?.let { it.isEnabled = true }
                        downloadDrawable
                    }
                    else -> {
                        downloadMenuItem?.let { it.isEnabled = false }
                        disableDownloadDrawable
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // Collects the playlist title with the view lifecycle and passes it to this fragment.
        observePlaylistTitle(
            viewLifecycleOwner.lifecycle,
            playlistDetailViewModel.playlistTitleFlow,
            this,
        )

        // Playlist events, such as ShowDownloadOptions handled by showDownloadOptions, are routed
        // back into this fragment.
        observePlaylistEvents(
            lifecycle = viewLifecycleOwner.lifecycle,
            playlistEventFlow = playlistDetailViewModel.playlistEventChannel,
            eventHandler = this,
        )
    }

    private fun setupEntryDetailViewModelObservers() {
        // Entry, list and activity events each come from their own channel on the entry view model
        // and are collected for the life of the view.
        observeEntryEvents(
            viewLifecycleOwner.lifecycle,
            entryDetailViewModel.eventChannel,
            this,
        )

        observeListEvents(
            viewLifecycleOwner.lifecycle,
            entryDetailViewModel.listEventChannel,
            this,
        )

        observeActivityEvents(
            viewLifecycleOwner.lifecycle,
            entryDetailViewModel.activityEventChannel,
            this,
        )

        // A non-null entry fills the player and info panel and publishes the entry's asset id as
        // the visible asset.
        entryDetailViewModel.entryInfoLiveData.observe(viewLifecycleOwner) { info ->
            info?.let {
                loadEntryInfo(it)
                globalStateViewModel.setCurrentlyVisibleAssetId(it.asset.assetId)
            }
        }

        entryDetailViewModel.favoriteLiveData.observe(viewLifecycleOwner) { isFavorite ->
            if (isFavorite != null) {
                // The filled heart shows a favorited entry and the outline heart an unfavorited
                // one.
                favoriteMenuItem?.icon = if (isFavorite) favoriteDrawable else unfavoriteDrawable
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        //Download
        entryDetailViewModel.downloaded.observe(viewLifecycleOwner) { downloaded ->
            if (downloaded != null) {
                // downloadActionBinding exists only after prepareOptionsMenu, so earlier emissions
                // leave the icon as it is.
                downloadActionBinding?.downloadIconView?.setImageResource(if (downloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        entryDetailViewModel.downloadProgress.observe(viewLifecycleOwner) { downloadProgress ->
            if (downloadProgress != null) {
                // The progress view belongs to the menu action layout, so it is updated only once
                // that layout has been bound.
                downloadActionBinding?.downloadProgressView?.let { progressView ->
                    DownloadUiUtil.showInstallProgress(downloadProgress, progressView)
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }
    }

    private fun setupGlobalStateViewModelObservers() {
        // When the user picks a collection type from the add-to-collection selector, this asset is
        // added to that collection.
        observeCollectionTypeSelection { collectionType: CollectionType ->
            entryDetailViewModel.addThisAssetToAnotherCollection(collectionType)
        }

        // Fullscreen changes from the shared model are passed to this fragment, which resizes the
        // player through setFullscreen.
        observeFullscreen(
            lifecycle = viewLifecycleOwner.lifecycle,
            fullscreenFlow = globalStateViewModel.fullscreenFlow,
            eventHandler = this,
        )

        // true when the loaded playback item is the asset shown on this screen
        val playbackAndAssetFlow = globalStateViewModel.playbackStateFlow.combine(
            globalStateViewModel.currentItemFlow,
        ) { playbackState: PlaybackState, playlistItem: MediaPlaylistItem? ->
            playbackState.isItemLoaded() && playlistItem?.asset?.assetId == entryDetailViewModel.entryInfoLiveData.value?.asset?.assetId
        }

        // The combined flow compares against entryInfoLiveData's value at emission time. It
        // re-emits only when playback state or the current item changes, not when the entry alone
        // changes.
        observeCombinedPlayback(
            lifecycle = viewLifecycleOwner.lifecycle,
            combinedPlaybackFlow = playbackAndAssetFlow,
            eventHandler = this,
        )
    }

    fun showHidePlaylist(show: Boolean) {
        // Stored on the entry model so setFullscreen can keep the info panel hidden while the list
        // is open.
        entryDetailViewModel.playlistListIsExposed.set(show)
        handleDropDrown(show)
    }

    private fun setupBinding(view: View) {
        setupRecyclerView()

        setToolbar(binding.playerToolbar)

        binding.entryMediaHero.run {
            // The play button passes true and a tap elsewhere on the hero passes false, so the
            // view model can tell the two taps apart.
            setOnPlayButtonClickListener { entryDetailViewModel.onPlayClick(true) }
            // FIT_CENTER shows the whole thumbnail without cropping.
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            playButtonVisible = true
        }
        binding.entryMediaHero.setOnClickListener {
            entryDetailViewModel.onPlayClick(false)
        }

        // Hands both view models to the layout's data-binding variables.
        binding.viewModel = entryDetailViewModel
        binding.listViewModel = playlistDetailViewModel

        // Sizes the spacer to the status bar height so the player content starts below the status
        // bar.
        binding.playerStatusBarView.setHeight(ldsUiUtil.getStatusBarHeight(view.context))

        // Raises the player and then the toolbar in z-order, so the toolbar draws above the player
        // and both draw above the hero.
        binding.playerContainer.bringToFront()
        binding.playerToolbar.bringToFront()
    }

    private fun setupRecyclerView() {
        adapter = PlaylistDetailAdapter(
            requireContext(),
            timeUtil,
            this,
            PlaylistDetailAdapter,
            this,
            mediaPlaylistManager,
        )
        // A vertical, non-reversed list. The recycler view is nullable in the binding, so these
        // steps are skipped when it is absent.
        binding.playlistRecyclerView?.layoutManager = LinearLayoutManager(binding.playlistRecyclerView?.context, RecyclerView.VERTICAL, false)
        binding.playlistRecyclerView?.adapter = adapter
    }

    private fun setupVideoView() {
        playerManager?.run {
            setupVideoView()

            // The toolbar shows and hides together with the video controls.
            videoControls.onVisibilityChangeListener = { isVisible: Boolean ->
                showToolbar(isVisible)
            }

            videoControls.fullscreenClickListener = {
                onFullscreenClicked()
            }

            // API 30 and above reads system-bar visibility from WindowInsets. Older versions use
            // the system UI visibility flags. Either way, the controls follow the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                videoControls.setOnApplyWindowInsetsListener { _, insets ->
                    when (insets.isVisible(WindowInsets.Type.systemBars())) {
                        true -> videoControls.show()
                        else -> videoControls.hide()
                    }
                    // The insets are returned unchanged, so the listener observes them without
                    // consuming any.
                    insets
                }
            } else {
                videoControls.setOnSystemUiVisibilityChangeListener { visibility ->
                    when (visibility) {
                        View.SYSTEM_UI_FLAG_VISIBLE -> videoControls.show()
                        else -> videoControls.hide()
                    }
                }
            }

            // Example: 1920×1080 with a third argument of 1.0 gives an aspect ratio of about 1.78.
            // A zero width or height falls back to 1 to avoid dividing by zero.
            binding.videoPlayerView.setOnVideoSizedChangedListener { intrinsicWidth: Int, intrinsicHeight: Int, shouldBeIgnored: Float ->
                val aspectRatio = if (intrinsicWidth == 0 || intrinsicHeight == 0) 1f else intrinsicWidth * shouldBeIgnored / intrinsicHeight
                binding.subtitleFrameLayout.setAspectRatio(aspectRatio)
            }

            // On a playback error the controls are disabled and the error text is shown. Returning
            // true reports the error as handled.
            binding.videoPlayerView.setOnErrorListener {
                playerManager?.videoControls?.isEnabled = false
                binding.viewErrorTextView.visibility = View.VISIBLE
                true
            }

            // Applies only above API 23, from API 24 on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                binding.videoPlayerView.setMeasureBasedOnAspectRatioEnabled(false)
            }

            // Caption cues from the player are drawn by the separate subtitle view that the
            // aspect-ratio listener sizes.
            binding.videoPlayerView.setCaptionListener { captions: List<Cue> ->
                binding.subtitleView.setCues(captions)
            }
        }
    }

    private fun onFullscreenClicked() {
        globalStateViewModel.onFullscreenClick()
    }

    private fun setupDownloadMenuItem(actionView: View) {
        // Binds the layout already inflated as the menu action view, and a tap anywhere on it
        // toggles the download.
        downloadActionBinding = DataBindingUtil.bind(actionView)

        downloadActionBinding?.run {
            root.setOnClickListener {
                entryDetailViewModel.toggleDownload()
            }
        }
    }

    private fun loadEntryInfo(info: EntryInfo) {
        // Marks the entry as playing, loads its details and image into the player, and fills the
        // title and subtitle.
        adapter?.setEntryIdAsPlaying(info.entry.entryId)
        playerManager?.loadDetails(info.asset, timeUtil)
        binding.entryDetailInfo?.setTitle(info.asset.title)
        binding.entryDetailInfo?.setSubTitle(info.asset.description)
        // Shows a 1-based position. For example, index 0 displays "1", next to the "/N" total.
        binding.itemPosition.text = "${playlistDetailViewModel.getIndexOfEntry(info) + 1}"
        playerManager?.loadImage(info.asset)
    }

    /**
     * Null until prepareOptionsMenu binds the download action view, so every use is null-safe.
     */
    private var downloadActionBinding: DownloadActionBinding? = null

    private fun handleDropDrown(open: Boolean) {
        // The up arrow shows the list is open and the down arrow shows it is closed.
        binding.dropdownButton.setIconResource(if (open) R.drawable.ic_arrow_drop_up_24 else R.drawable.ic_arrow_drop_down_24)
    }

    private fun updateViewMargins(fullscreen: Boolean) {
        // Padding equals the navigation bar height in landscape or outside fullscreen. Only
        // portrait fullscreen gets 0. For example, a landscape screen with a 48px bar pads both
        // sides by 48.
        val padding = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || (fullscreen.not())) ldsUiUtil.getNavigationBarHeight(requireContext().resources) else 0
        binding.entryDetailInfo?.setViewPadding(left = padding, right = padding)
    }

    internal fun setFullscreen(fullscreen: Boolean) {
        binding.playerContainer.setFullscreenWidthAndHeight(fullscreen)
        binding.entryMediaHero.visibility = if (fullscreen) View.GONE else View.VISIBLE
        // The info panel is hidden in fullscreen and whenever the playlist list is open.
        binding.entryDetailInfo?.visibility = if (fullscreen || entryDetailViewModel.playlistListIsExposed.get()) View.GONE else View.VISIBLE
        updateViewMargins(fullscreen)
        // In fullscreen the control shows the collapse icon, otherwise the expand icon.
        playerManager?.videoControls?.setFullscreenDrawable(if (fullscreen) collapseDrawable else expandDrawable)
    }

    /**
     * isFullscreen defaults to the shared model's value at call time. Fullscreen keeps the
     * container visible even when visible is false.
     */
    internal fun setPlayerVisible(visible: Boolean, isFullscreen: Boolean = globalStateViewModel.isFullscreen) {
        if (visible) {
            binding.playerContainer.bringToFront()
            binding.playerToolbar.bringToFront()
        }
        binding.playerContainer.visibility = if (visible || isFullscreen) View.VISIBLE else View.GONE
        // The status bar spacer is hidden in fullscreen so the player can use the full height.
        binding.playerStatusBarView.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    fun onRemoveDownload() {
        entryDetailViewModel.removeDownload()
    }

    /**
     * The dialog gets whether anything can be downloaded or removed, plus the count and size of
     * what is missing. Download acts on the missing ids and remove acts on the downloaded ids.
     */
    internal fun showDownloadOptions(context: Context, event: PlaylistDetailViewModel.PlaylistEntryEvent.ShowDownloadOptions) {
        DialogUtil.showDownloadOptions(
            context,
            event.downloadData.notDownloadedIds.isNotEmpty(),
            event.downloadData.downloadedIds.isNotEmpty(),
            event.downloadData.notDownloadedIds.size,
            event.downloadData.notDownloadedSize,
            onDownloadClicked = { playlistDetailViewModel.downloadAssets(event.downloadData.notDownloadedIds) },
            onRemoveClicked = { playlistDetailViewModel.removeDownloads(event.downloadData.downloadedIds) },
        )
    }

    //
// DATA OBSERVABLE HANDLERS
//
    fun shuffleScroll(position: Int) {
        // Scrolls to the position without animation.
        binding.playlistRecyclerView?.scrollToPosition(position)
    }

    internal fun updateShuffleIcon(isShuffled: Boolean) {
        // Pink marks shuffle on and gray marks it off.
        binding.shuffleButton.setIconTintResource(if (isShuffled) R.color.gm_pink_10 else R.color.gm_gray_20)
    }

    fun repeatItem(repeatMode: Int?) {
        // The mode is stored before the icon changes. A null or unmatched mode leaves both icon
        // and tint as they were.
        entryDetailViewModel.setRepeatMode(repeatMode)
        when (repeatMode) {
            Player.REPEAT_MODE_OFF -> {
                binding.repeatButton.setIconResource(R.drawable.ic_repeat_24)
                binding.repeatButton.setIconTintResource(R.color.gm_gray_20)
            }

            Player.REPEAT_MODE_ALL -> {
                binding.repeatButton.setIconResource(R.drawable.ic_repeat_24)
                binding.repeatButton.setIconTintResource(R.color.gm_pink_10)
            }

            // Repeat-one uses its own icon, while repeat-all and repeat-off share one icon and
            // differ only by tint.
            Player.REPEAT_MODE_ONE -> {
                binding.repeatButton.setIconResource(R.drawable.ic_repeatone)
                binding.repeatButton.setIconTintResource(R.color.gm_pink_10)
            }
        }
    }

    override fun onDestroy() {
        // Puts the activity back on free sensor rotation before the fragment is torn down.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Leaves fullscreen whenever the new configuration is not rotated according to
        // FullscreenUtil, for example after turning back to portrait.
        if (!FullscreenUtil.isRotated(requireActivity())) globalStateViewModel.setFullscreen(false)
        super.onConfigurationChanged(newConfig)
    }
}
