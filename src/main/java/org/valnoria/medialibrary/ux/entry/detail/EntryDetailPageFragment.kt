/*
 * Shows one media entry as a page in the entry pager: a hero thumbnail, the title, editable notes,
 * a trim bar and a child player fragment chosen by asset type. Data arrives as flows from this
 * page's EntryDetailViewModel and from the activity-shared EntryPagerViewModel and
 * GlobalMediaStateViewModel. Each entry-info emission reruns loadDetails, which fills the views,
 * decides trimBarVisible and replaces the player fragment. Play taps, trim drags, menu items and
 * notes edits go back to the view model, and its one-shot events come back through
 * handleEntryEventChannel. Frame and waveform loading run in the fragment's own coroutine scope,
 * with assetTrimJob holding the single active load.
 */
package org.valnoria.medialibrary.ux.entry.detail

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.databinding.EntryDetailFragmentBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.ui.util.setFullscreenWidth
import org.valnoria.medialibrary.ui.util.setFullscreenWidthAndHeight
import org.valnoria.medialibrary.ui.util.setHeight
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ui.widget.TrimBarSliderListener
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.medialibrary.util.ShareUtil
import org.valnoria.medialibrary.util.SoundFile
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel
import org.valnoria.medialibrary.ux.entry.player.EntryAudioPlayerFragment
import org.valnoria.medialibrary.ux.entry.player.EntryImagePlayerFragment
import org.valnoria.medialibrary.ux.entry.player.EntryTextSlidePlayerFragment
import org.valnoria.medialibrary.ux.entry.player.EntryVideoPlayerFragment
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.player.BaseVideoPlayerFragment
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.ext.textWatcherFlowDebounced
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.uikit.AspectRatio
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

/**
 * Acts as its own CoroutineScope, so launch calls in loadVideoFrames and loadSoundFile use
 * coroutineContext unless a dispatcher is passed. Hilt fills the injected lateinit fields during
 * attach, before any view callback reads them.
 */
@AndroidEntryPoint
class EntryDetailPageFragment : Hilt_EntryDetailPageFragment(), CoroutineScope {

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var downloadedMediaUtil: DownloadedMediaUtil

    override val menuTintRes: Int = R.color.white

    override val menuResId: Int = R.menu.menu_entry_detail

    /**
     * Assigned in onCreateView. onStop, onConfigurationChanged and every other reader assume the
     * view has already been created.
     */
    internal lateinit var binding: EntryDetailFragmentBinding

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var shareUtil: ShareUtil

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var internalIntents: InternalIntents

    /**
     * The entryId from this bundle is passed to every player fragment that loadPlayerFragment
     * creates. newInstance builds the same bundle.
     */
    internal val args by navArgs<EntryDetailPageFragmentArgs>()

    override val displayHomeAsUp: Boolean = true

    /**
     * Scoped to this page, so each pager page keeps its own entry state. The two
     * activityViewModels are shared across all pages.
     */
    internal val entryDetailViewModel by viewModels<EntryDetailViewModel>()

    private val entryPagerViewModel by activityViewModels<EntryPagerViewModel>()

    internal val globalMediaStateViewModel by activityViewModels<GlobalMediaStateViewModel>()

    /**
     * Set by loadDetails and true only for video and audio assets. updateFullscreenState combines
     * it with the fullscreen flag, so leaving fullscreen brings the bar back only for trimmable
     * assets.
     */
    private var trimBarVisible = false

    /**
     * Holds the one running frame or waveform load. loadVideoFrames and loadSoundFile cancel it
     * before starting a new load, and onStop cancels it too.
     */
    internal var assetTrimJob: Job? = null

    /**
     * Parent of every coroutine launched through this scope. It is cancelled in onDestroy, which
     * stops any unfinished frame or sound load.
     */
    private val fragmentJob = Job()

    /**
     * Built lazily with requireContext, so it may only be read while the fragment is attached. The
     * favorite observer is its only reader.
     */
    private val favoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }

    private val unfavoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }

    /**
     * Stays null until prepareOptionsMenu runs. Favorite updates that arrive earlier are dropped
     * by the safe call in the observer.
     */
    private var favoriteMenuItem: MenuItem? = null

    /**
     * Bound in setupDownloadMenuItem. Download-state and progress updates that arrive before the
     * menu exists are skipped through safe calls.
     */
    internal var downloadActionBinding: DownloadActionBinding? = null

    /**
     * Main plus fragmentJob means launched work defaults to the UI thread and is cancelled
     * together with the fragment.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + fragmentJob

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses attachToRoot false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.entry_detail_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the observers start, so early emissions already find a
        // configured trim bar and hero.
        setupBindings(view)
        initEntryDetailTitle()
        setupViewModelObservers()
    }

    override fun onResume() {
        super.onResume()
        // Re-announces this page's asset as the visible one whenever the page resumes, for example
        // after swiping back. If entryInfo is still null, the RESUMED collector does this once the
        // info arrives.
        entryDetailViewModel.entryInfo?.asset?.assetId?.let {
            globalMediaStateViewModel.setCurrentlyVisibleAssetId(it)
        }
    }

    private fun setupBindings(rootView: View) {
        setToolbar(binding.entryMediaHero.toolbar)
        // Shows the player container before calling onPlayClick, so the player fragment already
        // has a true visible hint when playback is requested.
        binding.entryMediaHero.setOnPlayButtonClickListener {
            hideKeyboard()
            setPlayerContainerVisible(true)
            entryDetailViewModel.onPlayClick(true)
        }
        binding.entryMediaHero.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Stays hidden until loadDetails knows the asset type and enables it for video and audio.
        binding.entryMediaHero.playButtonVisible = false
        binding.entryDetailConstraintLayout.setOnClickListener {
            hideKeyboard()
        }
        binding.entryDetailInfo.setOnClickListener {
            hideKeyboard()
        }
        // Same keyboard handling as the play button, but it passes false and leaves the player
        // container as it is.
        binding.entryMediaHero.setOnClickListener {
            hideKeyboard()
            entryDetailViewModel.onPlayClick(false)
        }

        // Returns false so the trim bar still receives and handles the touch after the keyboard is
        // dismissed.
        binding.trimBar.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        // loadFramesFromVideo reloads the frames because loadVideoFrames reads frameDisplayCount
        // from the bar at load time.
        binding.trimBar.trimBarSizeChangedListener = {
            entryDetailViewModel.loadFramesFromVideo()
        }
        // While a handle is dragged, allow is false and the pager is locked. scrollLockFlow then
        // also locks this page's scroll view.
        binding.trimBar.allowScrollingListener = { allow ->
            entryPagerViewModel.lockScrolling(!allow)
        }

        // Sizes the spacer above the player to the status bar height so player content starts
        // below it.
        binding.playerStatusBarView.setHeight(ldsUiUtil.getStatusBarHeight(rootView.context))

        // Raises the player container in drawing order so it sits above its sibling views.
        binding.playerContainer.bringToFront()

        //region Trim Timestamp Bar
        binding.trimTimestampBar.timestampTransformer = { miliseconds ->
            timeUtil.formatMediaInterval(miliseconds) ?: ""
        }

        // The transformer formats millisecond values with formatMediaInterval and falls back to an
        // empty string when that returns null.
        binding.trimBar.attachTimestampBar(binding.trimTimestampBar)
        //endregion
    }

    private fun initEntryDetailTitle() {
        val titleTextView = binding.entryDetailInfo.mediaTitleTextView
        val maxTextSize = resources.getInteger(R.integer.media_detail_title_max_text_size)
        val minTextSize = resources.getInteger(R.integer.media_detail_title_min_text_size)
        val stepSize = resources.getInteger(R.integer.media_detail_title_step_size)
        // The title size shrinks uniformly in stepSize sp steps from the max down to the min until
        // the text fits. For example, with min 16, max 24 and step 2, the candidate sizes are 24,
        // 22, 20, 18 and 16 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleTextView, minTextSize, maxTextSize, stepSize, TypedValue.COMPLEX_UNIT_SP)
    }

    private fun hideKeyboard() {
        // Does nothing when detached or when no view has focus. In that case the notes field does
        // not have focus either.
        val activity = activity ?: return
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        binding.entryNotesEditText.clearFocus()
    }

    override fun onStop() {
        val notesEditText = binding.entryNotesEditText
        val notes = notesEditText.text.toString()
        // Saves the current notes before stopping, so text still inside the debounce window
        // reaches setNotes. Blank text is not written from here.
        if (!notes.isBlank()) {
            entryDetailViewModel.setNotes(notes)
        }
        // Cancelled before super.onStop so no frames or sound file are delivered to a stopped
        // view.
        assetTrimJob?.cancel()
        super.onStop()
    }

    override fun onDestroy() {
        fragmentJob.cancel()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The player visibility and fullscreen flag are read first because reapplying the layout's
        // constraint set resets the visibility of the constrained views.
        val visible = binding.playerContainer.isVisible
        val fullscreen = globalMediaStateViewModel.isFullscreen
        val constraintSet = ConstraintSet()
        // Clones the layout resource rather than the live views, so the layout's constraints
        // replace the current ones after the configuration change.
        constraintSet.clone(context, R.layout.entry_detail_fragment)
        constraintSet.applyTo(binding.entryDetailContent)
        // Recomputes the status bar spacer height for the new configuration.
        binding.playerStatusBarView.setHeight(ldsUiUtil.getStatusBarHeight(binding.playerStatusBarView.context))
        setPlayerContainerVisible(visible)
        // Re-applies the saved fullscreen value after the layout reset.
        globalMediaStateViewModel.setFullscreen(fullscreen)
    }

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)
        // Requires the menu to define menuDownload with an action view; otherwise the non-null
        // assertion throws.
        setupDownloadMenuItem(menu.findItem(R.id.menuDownload).actionView!!)
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    private fun setupDownloadMenuItem(downloadActionView: View) {
        // Binds the already-inflated action view instead of inflating a new one.
        downloadActionBinding = DataBindingUtil.bind(downloadActionView)
        downloadActionBinding?.root?.setOnClickListener {
            entryDetailViewModel.toggleDownload()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the four handled items. Any other item falls through to the base
        // handling.
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector()
            R.id.menuFavorite -> entryDetailViewModel.toggleFavorite()
            R.id.share -> entryDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setupViewModelObservers() {
        setupEntryDetailViewModelObservers()
        setupGlobalMediaStateViewModelObservers()
        setupEntryPagerViewModelObservers()
        setupViewObservers()
    }

    private fun setupViewObservers() {
        // A collection type chosen in the selector is passed to addToCollection.
        observeCollectionTypeSelection {
            entryDetailViewModel.addToCollection(it)
        }

        // Each collector runs only while the view lifecycle is at or above the given state. Slider
        // events are handled only on the resumed page.
        LifecycleGroup(viewLifecycleOwner).run {
            binding.trimBar.sliderEventChannel
                .receiveAsFlow()
                .collectWithLifecycle(lifecycleOwner, Lifecycle.State.RESUMED) { state ->
                    when (state) {
                        is TrimBarSliderListener.SliderEvent.DraggingBody -> {
                            // While a slider is dragged, the playhead only scrubs (onDrag true).
                            // The trim range is committed when the slider is dropped.
                            updateTrimBar(state.trimbarPosition, state.adjustedTimestamp, true)
                        }
                        is TrimBarSliderListener.SliderEvent.SliderDropped -> {
                            updateTrimBar(
                                state.trimbarPosition,
                                state.droppedTimestamp,
                                false
                            )
                        }
                        else -> Unit
                    }
                }

            // Notes changes are debounced before saving, so each keystroke does not become a
            // separate setNotes call.
            binding.entryNotesEditText
                .textWatcherFlowDebounced()
                .collectWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) {
                    entryDetailViewModel.setNotes(it)
                }
        }
    }

    private fun setupEntryPagerViewModelObservers() {
        LifecycleGroup(viewLifecycleOwner).run {
            entryPagerViewModel.scrollLockFlow
                .collectWithLifecycle(lifecycleOwner, Lifecycle.State.RESUMED) {
                    // Locks this page's vertical scrolling whenever the pager is locked, for
                    // example during a trim drag.
                    binding.entryDetailScrollView.locked = it
                }

            entryPagerViewModel.selectedEntryIdFlow
                .collectWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) { selectedEntryId ->
                    // If user changes the entry, then stop the playback
                    val visibleEntryId = entryDetailViewModel.entryInfo?.entry?.entryId
                    // When entryInfo is not loaded yet, visibleEntryId is null, so any non-null
                    // selection exits the player.
                    if (visibleEntryId != selectedEntryId) {
                        globalMediaStateViewModel.exitPlayer()
                    }
                }
        }
    }

    private fun setupGlobalMediaStateViewModelObservers() {
        LifecycleGroup(viewLifecycleOwner).run {
            // Only the fullscreen value is used. The other four flows are listed so any change to
            // playback, current item, entry info or visible asset reruns updateFullscreenState.
            // combine waits until all five flows have emitted once.
            combine(
                globalMediaStateViewModel.fullscreenFlow,
                globalMediaStateViewModel.playbackStateFlow,
                globalMediaStateViewModel.currentItemFlow,
                entryDetailViewModel.entryInfoFlow,
                globalMediaStateViewModel.currentlyVisibleAssetIdFlow
            ) { fullscreen, _, _, _, _ ->
                fullscreen
            }.collectWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) { fullscreen ->
                updateFullscreenState(fullscreen)
            }
        }
    }

    private fun setupEntryDetailViewModelObservers() {
        LifecycleGroup(viewLifecycleOwner).run {
            entryDetailViewModel.entryInfoFlow.collectWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) {
                // Null entry info is skipped, so the views keep whatever was last loaded.
                if (it == null) {
                    return@collectWithLifecycle
                }

                loadDetails(it)
            }

            // Collected only while RESUMED, so only the page on screen claims the currently
            // visible asset.
            entryDetailViewModel.entryInfoFlow.collectWithLifecycle(lifecycleOwner, Lifecycle.State.RESUMED) { entryInfo ->
                entryInfo?.asset?.assetId?.let {
                    globalMediaStateViewModel.setCurrentlyVisibleAssetId(it)
                }
            }

            // Picks the downloaded or download icon from the flag.
            entryDetailViewModel.downloadedFlow.collectWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) { downloaded ->
                downloadActionBinding?.downloadIconView?.setImageResource(if (downloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24)
            }

            entryDetailViewModel.downloadProgressFlow.collectWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) { downloadProgress ->
                downloadActionBinding?.downloadProgressView?.let { DownloadUiUtil.showInstallProgress(downloadProgress, it) }
            }

            // Events are handled only while RESUMED, so dialogs, share sheets and snackbars appear
            // only for the page on screen.
            entryDetailViewModel.entryEventChannel.collectWithLifecycle(lifecycleOwner, Lifecycle.State.RESUMED) { event ->
                handleEntryEventChannel(event)
            }

            entryDetailViewModel.favoriteLiveData.observe(viewLifecycleOwner, { favorite ->
                if (favorite == null) {
                    // A null favorite value is logged and leaves the icon unchanged.
                    Timber.i("Cannot post null value to a non-null LiveData")
                } else {
                    favoriteMenuItem?.setIcon(if (favorite) favoriteDrawable else unfavoriteDrawable)
                }
            })
        }
    }

    /**
     * Called from the slider collector. A drag only scrubs the playhead. A drop first stores the
     * bar's adjusted start and end times, then seeks.
     */
    internal fun updateTrimBar(
        position: Int,
        timestamp: Long,
        onDrag: Boolean
    ) {
        if (!onDrag) {
            // release trim handles
            val adjustedTrimStartTimeInMillis = binding.trimBar.adjustedStartTimeInMillis
            val adjustedTrimEndTimeInMillis = binding.trimBar.adjustedEndTimeInMillis
            entryDetailViewModel.setTrimPositions(adjustedTrimStartTimeInMillis, adjustedTrimEndTimeInMillis)
        }

        // scrub persistent playhead
        entryDetailViewModel.trimSeek(position, timestamp, onDrag)
    }

    internal fun updateFullscreenState(fullscreen: Boolean) {
        // The trim bar is hidden in fullscreen and reappears afterwards only when loadDetails
        // marked the asset as trimmable.
        binding.trimBar.isVisible = !fullscreen && trimBarVisible
        binding.playerContainer.setFullscreenWidthAndHeight(fullscreen)
        binding.entryDetailScrollView.setFullscreenWidth(fullscreen)
        binding.entryDetailScrollView.isFillViewport = fullscreen
        // In fullscreen the scroll view fills the viewport, is locked and is scrolled to the top
        // so the player occupies the screen.
        binding.entryDetailScrollView.locked = fullscreen
        binding.fullscreenExcludesGroup.isVisible = !fullscreen
        // Recomputes navigation bar padding, which depends on the current orientation.
        updateViewMargins(fullscreen)
        if (fullscreen) {
            binding.entryDetailScrollView.scrollTo(0, 0)
        }
    }

    internal fun handleEntryEventChannel(event: EntryDetailViewModel.EntryEvent) {
        when (event) {
            is EntryDetailViewModel.EntryEvent.ShowAddToCollection -> {
                // Each branch needs a context or activity and silently does nothing when the
                // fragment is detached.
                context?.let { internalIntents.startAddToCollectionActivity(it, listOf(event.asset.assetId), event.asset.title, event.collectionType) }
            }

            is EntryDetailViewModel.EntryEvent.ShowRemoveDialog -> {
                context?.let {
                    // The download is removed only when the dialog's positive button is pressed.
                    DialogUtil.showRemoveDownloadDialog(it, onPositiveClick = {
                        entryDetailViewModel.removeDownload()
                    })
                }
            }

            is EntryDetailViewModel.EntryEvent.LoadVideoFrames -> loadVideoFrames(event.asset)

            is EntryDetailViewModel.EntryEvent.LoadSoundFile -> loadSoundFile(event.asset)

            is EntryDetailViewModel.EntryEvent.ShowShare -> {
                activity?.let { shareUtil.startAssetShareChooser(it, event.asset) }
            }

            is EntryDetailViewModel.EntryEvent.ShowZeroTrim -> {
                // Shown when the view model reports a zero-length trim.
                Snackbar.make(binding.entryDetailConstraintLayout, getString(R.string.zero_trim_please_adjust), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    internal fun loadDetails(info: EntryInfo) {
        (binding.entryMediaHero.imageView as ImageView).let {
            // The thumbnail is wrapped in ImageRenditions and loaded by Coil straight into the
            // hero image with a crossfade.
            val renditions = ImageRenditions(info.asset.thumbnail)
            val imageLoader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context).data(renditions)
                .target(it)
                .crossfade(true)
                .build()
            imageLoader.enqueue(request)
        }

        binding.entryDetailInfo.setTitle(info.asset.title)
        binding.entryDetailInfo.setSubTitle(info.asset.description)

        // The trim bar receives the entry and asset before its visibility is decided below.
        binding.trimBar.setEntry(info.entry)
        binding.trimBar.setAsset(info.asset)
        // Video and audio get a formatted duration (a null duration shows as 0), a play button and
        // the trim bar. Text hides the info block and shows the player at a 5:6 ratio. Every other
        // type shows no duration, play button or trim bar.
        when (info.asset.assetType) {
            is MediaType.Video -> {
                binding.entryMediaHero.setDuration(timeUtil.formatMediaInterval(info.asset.duration ?: 0L))
                binding.entryMediaHero.playButtonVisible = true
                trimBarVisible = true
            }
            is MediaType.Audio -> {
                binding.entryMediaHero.setDuration(timeUtil.formatMediaInterval(info.asset.duration ?: 0L))
                binding.entryMediaHero.playButtonVisible = true
                trimBarVisible = true
            }
            is MediaType.Text -> {
                binding.entryMediaHero.setDuration(null)
                binding.entryMediaHero.playButtonVisible = false
                trimBarVisible = false

                binding.entryDetailInfo.isGone = true
                // Text slides show their player immediately, without waiting for a play tap.
                setPlayerContainerVisible(true)
                updateTextSlideAspectRatio()

                // The slide's document background colour is applied only when a style with a
                // colour id is present.
                info.asset.textSlideStyle?.documentBackgroundColorId?.let { backgroundColorId ->
                    binding.playerContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColorId))
                }
            }
            else -> {
                binding.entryMediaHero.setDuration(null)
                binding.entryMediaHero.playButtonVisible = false
                trimBarVisible = false
            }
        }
        binding.trimBar.isVisible = trimBarVisible

        if (trimBarVisible) {
            // Trim assets are requested only for trimmable assets. The view model's events then
            // lead to loadVideoFrames or loadSoundFile.
            entryDetailViewModel.loadTrimAssets()
        }

        // setText runs only when the stored notes differ. Otherwise the debounced watcher would
        // send the same text back through setNotes, and the cursor would jump on every emission.
        if (info.entry.notes != binding.entryNotesEditText.text.toString()) {
            binding.entryNotesEditText.setText(info.entry.notes)
        }
        // Runs on every entry-info emission, replacing the existing player fragment each time.
        loadPlayerFragment(info.asset)
    }

    private fun updateTextSlideAspectRatio() {
        val constraintSet = ConstraintSet()
        // Clones the current views rather than the layout resource, so other constraint changes
        // made at runtime are kept.
        constraintSet.clone(binding.entryDetailContent)
        constraintSet.setDimensionRatio(binding.playerContainer.id, AspectRatio.H_5_6.dimensionRatio)
        constraintSet.applyTo(binding.entryDetailContent)
    }

    private fun loadPlayerFragment(asset: Asset) {
        // Image has a player here even though loadDetails shows no play button for it. Any type
        // outside these four throws.
        val fragment: Fragment = when (asset.assetType) {
            is MediaType.Video -> EntryVideoPlayerFragment.newInstance(args.entryId)
            is MediaType.Audio -> EntryAudioPlayerFragment.newInstance(args.entryId)
            is MediaType.Image -> EntryImagePlayerFragment.newInstance(args.entryId)
            is MediaType.Text -> EntryTextSlidePlayerFragment.newInstance(args.entryId, asset.assetId)
            else -> {
                throw IllegalStateException("Invalid asset type: ${asset.assetType}")
            }
        }
        // The new player's visible hint starts out matching whether the container is currently
        // shown.
        fragment.userVisibleHint = binding.playerContainer.isVisible

        childFragmentManager.commit {
            // Replaced under PLAYER_TAG so setPlayerContainerVisible can find the current player
            // later.
            replace(R.id.playerContainer, fragment, PLAYER_TAG)
        }
    }

    /**
     * isFullscreen defaults to the shared state. The status bar spacer shows only when the player
     * is visible and not fullscreen; for example, visible true with fullscreen true hides it.
     */
    internal fun setPlayerContainerVisible(visible: Boolean, isFullscreen: Boolean = globalMediaStateViewModel.isFullscreen) {
        binding.playerContainer.isVisible = visible
        binding.playerStatusBarView.isVisible = visible && !isFullscreen
        (childFragmentManager.findFragmentByTag(PLAYER_TAG)).let {
            it?.userVisibleHint = visible

            // Showing a video player also switches it to the full manager API via
            // setManagerApiToFull.
            if (visible && it is BaseVideoPlayerFragment) {
                it.setManagerApiToFull()
            }
        }
    }

    private fun updateViewMargins(fullscreen: Boolean) {
        val context = context ?: return
        // Only landscape pads the side views by the navigation bar height; portrait uses 0. The
        // fullscreen flag does not change the padding.
        val navigationBarHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ldsUiUtil.getNavigationBarHeight(context.resources) else 0
        binding.entryDetailInfo.setViewPadding(left = navigationBarHeight, right = navigationBarHeight)
        binding.notesHeader.setViewPadding(left = navigationBarHeight, right = navigationBarHeight)
        binding.entryNotesEditText.setViewPadding(left = navigationBarHeight, right = navigationBarHeight, bottom = navigationBarHeight)
    }

    private fun loadVideoFrames(asset: Asset) {
        // Frames are extracted only for downloaded video, because getFrames reads a local media
        // URI.
        if (asset.assetType !is MediaType.Video || !asset.downloaded) {
            return
        }

        assetTrimJob?.cancel()
        // Old frames are cleared before the frame-count check, so a bar that can show zero frames
        // ends up empty.
        binding.trimBar.clearFrames()

        val frameCount = binding.trimBar.frameDisplayCount.toLong()
        // A zero count returns here, which also keeps getFrames from dividing by zero.
        if (frameCount == 0L) {
            return
        }
        binding.trimBar.showLoading()

        // Runs off the main thread. Any extraction failure is logged instead of crashing the
        // fragment.
        assetTrimJob = launch(Dispatchers.Default) {
            try {
                getFrames(this@launch, asset, frameCount)
            } catch (e: Exception) {
                Timber.e(e, "Unable to retrieve video Frames")
            }
        }
    }

    private suspend fun getFrames(scope: CoroutineScope, asset: Asset, frameCount: Long) {
        // For example, a duration of 10,000 ms gives 10,000,000 µs; divided by 10 frames that is
        // 1,000,000 µs, so frames are taken at 0 s, 1 s, …, 9 s. A null duration gives interval 0,
        // so every frame comes from the start.
        val frameIntervalInMicroSecond = TimeUnit.MILLISECONDS.toMicros(asset.duration ?: 0L) / frameCount
        val metadataRetriever = MediaMetadataRetriever()
        try {
            val mediaUri = downloadedMediaUtil.getMediaUri(asset)

            // Cancellation is checked before the costly setDataSource call and again before each
            // frame.
            if (!scope.isActive) return

            // Set the data source according to the uri scheme
            if (mediaUri.scheme == ContentResolver.SCHEME_FILE) {
                metadataRetriever.setDataSource(mediaUri.path)
            } else {
                metadataRetriever.setDataSource(
                    mediaUri.toString(),
                    emptyMap()
                )
            }

            for (i in 0 until frameCount) {
                if (!scope.isActive) return

                // A null frame is skipped, so the bar can end up with fewer frames than requested.
                metadataRetriever.getFrameAtTime(i * frameIntervalInMicroSecond)?.let {
                    // Switches to Main inside the launching job, so cancelling assetTrimJob also
                    // stops frame delivery.
                    withContext(scope.coroutineContext + Dispatchers.Main) {
                        binding.trimBar.addFrame(it)
                    }
                }
            }
        } finally {
            // Released on return, on cancellation and on failure.
            metadataRetriever.release()
        }
    }

    private fun loadSoundFile(asset: Asset) {
        if (asset.assetType !is MediaType.Audio) {
            return
        }

        // Cancels any earlier trim load, including a frame load, since both share assetTrimJob.
        assetTrimJob?.cancel()

        assetTrimJob = launch(Dispatchers.Default) {
            try {
                val soundFile = getSoundFile(this@launch, asset)

                // A result that arrives after cancellation is discarded.
                if (!isActive) return@launch

                withContext(coroutineContext + Dispatchers.Main) {
                    // setSoundFile can receive null when getSoundFile finds no usable file.
                    binding.trimBar.setSoundFile(soundFile)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to create SoundFile")
            }
        }
    }

    /**
     * Returns null when the asset has no file name, the name is blank, the media file does not
     * exist or the scope has been cancelled. Otherwise it builds a SoundFile synchronously on the
     * calling thread.
     */
    private fun getSoundFile(scope: CoroutineScope, asset: Asset): SoundFile? {
        return asset.file
            ?.takeUnless { it.isBlank() }
            ?.let { fileUtil.getMediaFile(asset.assetType, it) }
            ?.takeIf { it.exists() && scope.isActive }
            ?.let { SoundFile.create(it) }
    }

    companion object {
        /**
         * Tag used both to add the player and to look it up in setPlayerContainerVisible.
         */
        private const val PLAYER_TAG = "Entry Player Tag"

        fun newInstance(id: String): EntryDetailPageFragment {
            return EntryDetailPageFragment().apply {
                // Builds the same arguments bundle that navArgs reads, with id as the entryId.
                arguments = EntryDetailPageFragmentArgs(id).toBundle()
            }
        }
    }
}
