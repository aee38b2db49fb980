/*
 * Hosts the app's navigation graph, its bottom navigation bar and a mini player that sits in a
 * bottom sheet, and ties them to three activity-scoped view models. While the activity is started,
 * view model flows and event channels drive navigation, import results, fullscreen, keep-screen-on
 * and the mini player's pager, visibility and details. A file or content intent is parked in the
 * import view model, checked for read access and then answered with a collection-type selector
 * once navigation settles. Playback hooks follow the lifecycle: the progress listener is held from
 * create to destroy, the mini video API from resume to pause, and playback is paused on stop and
 * resumed on start.
 */
package org.valnoria.medialibrary.ux.main

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Process
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.customview.widget.Openable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.MainActivityBinding
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.helper.MediaVideoApi
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.playlist.ImportPlaylistResult
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.permissions.BasicEasyPermissionCallbacks
import org.valnoria.medialibrary.ui.permissions.PermissionsManager
import org.valnoria.medialibrary.ui.util.FullscreenUtil
import org.valnoria.medialibrary.ux.browse.MainBrowseFragmentDirections
import org.valnoria.medialibrary.ux.importfile.ImportCollectionTypeSelectorBottomSheetFragment
import org.valnoria.medialibrary.ux.importfile.ImportCollectionTypeSelectorBottomSheetFragmentDirections
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel
import org.valnoria.medialibrary.ux.playlist.player.PlayerManager
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import org.valnoria.mobile.util.LdsTimeUtil
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import javax.inject.Inject

/**
 * Injected fields become usable only after super.onCreate has run, so onCreate touches
 * mediaPlaylistManager and prefs only after that call.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ProgressListener, BasicEasyPermissionCallbacks {
    private val viewModel by viewModels<NavViewModel>()
    private val globalMediaStateViewModel by viewModels<GlobalMediaStateViewModel>()
    private val importViewModel by viewModels<ImportViewModel>()

    /**
     * Lazy because resources are not available until the activity has a context; the value is in
     * pixels, converted to Float for ViewCompat.setElevation.
     */
    private val toolbarElevation: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.app_bar_elevation).toFloat()
    }
    /**
     * Lazy so the lookup waits until setContentView has inflated navHostContainer; reading it
     * earlier would find no fragment and the cast would throw.
     */
    private val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        navHostFragment.navController
    }

    @Inject
    lateinit var timeUtil: LdsTimeUtil

    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var internalIntents: InternalIntents

    /**
     * Created in setupMiniPlayer; every use goes through a safe call.
     */
    private var playerManager: PlayerManager? = null

    /**
     * Set once in setupBindings and moved between collapsed and hidden by the
     * miniPlayerVisibleFlow collector.
     */
    internal var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * True only while a sheet movement began as a user drag, so a swipe to hidden ends the player
     * but a hide requested by the view model does not.
     */
    private var userDraggingBottomSheet = false

    internal lateinit var binding: MainActivityBinding

    /**
     * Pending delayed re-hide of the system bars started by systemUiVisibilityChangeListener;
     * cancelled whenever fullscreen is turned off.
     */
    private var fullscreenJob: Job? = null
    /**
     * Records whether onStop actually paused playback, so onStart resumes only what it paused
     * itself.
     */
    private var pausedInOnStop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // request is rejected.
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)

        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Also on recreation: the new bottom nav view needs its elevation and the new nav
        // controller's destination listener.
        setupBottomNavigationBar()

        // The collectors set up here use sheetBehavior and adapter, which setupBindings and
        // setupRecyclerView assign later in this method; they must not deliver values before
        // onCreate finishes.
        setupViewModelObservers()

        // The listener property is initialised during construction, so it is already non-null
        // here.
        window.decorView.setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener)
        setupBindings()
        // Paired with unRegisterProgressListener in onDestroy so the manager drops its reference
        // to this activity.
        mediaPlaylistManager.registerProgressListener(this)
        setupMiniPlayer()
        setupRecyclerView()

        // A null data URI has a null scheme, which is not in the set, so ordinary launches skip
        // this block.
        if (intent.data?.scheme in setOf("file", "content")) {
            importViewModel.setPendingFileUri(intent.data)
            // The URI now lives in importViewModel; clearing action and data keeps later readers
            // of this intent from seeing the file again.
            intent.action = null
            intent.data = null
            requestExternalStoragePermissionIfNotGranted()
        }
    }

    /**
     * Keep-screen-on and fullscreen are reset, and the listeners are removed, so neither the window
     * nor the playlist manager holds flags or a reference to this activity after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Also cancels any pending fullscreenJob before restoring the system bars.
        setFullscreenFlags(false)
        window.decorView.setOnSystemUiVisibilityChangeListener(null)
        mediaPlaylistManager.unRegisterProgressListener(this)
    }

    private fun setupBindings() {
        binding.viewModel = viewModel
        binding.globalMediaStateViewModel = globalMediaStateViewModel

        // Unknown item ids fall back to BROWSE; the chosen tab is stored in prefs before
        // navigating to it.
        binding.mainBottomNavBar.setOnNavigationItemSelectedListener { item ->
            val navItem = NavItem.values().firstOrNull { it.navId == item.itemId }
            prefs.navItem = navItem ?: NavItem.BROWSE
            navController.navigate(prefs.navItem.navId)
            true
        }

        // BottomSheetBehavior.from throws unless the container's layout params carry a
        // BottomSheetBehavior.
        val sheetBehavior = BottomSheetBehavior.from(binding.miniPlayerBottomSheetContainer)
        this.sheetBehavior = sheetBehavior
        // With skipCollapsed, hiding from expanded goes straight to hidden instead of stopping at
        // collapsed.
        sheetBehavior.skipCollapsed = true
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Trace of a swipe away: DRAGGING sets the flag, SETTLING keeps it (DRAGGING ||
                // (SETTLING && flag)), HIDDEN then calls exitPlayer; a view-model hide arrives
                // with the flag false and only leaves it false.
                if (userDraggingBottomSheet && newState == BottomSheetBehavior.STATE_HIDDEN) {
                    globalMediaStateViewModel.exitPlayer()
                } else {
                    userDraggingBottomSheet =
                        newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING && userDraggingBottomSheet
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun miniPlayerIsExpanded(): Boolean {
        // Looks up the behavior from the container's layout params, so it needs binding to be
        // initialised.
        return BottomSheetBehavior.from(binding.miniPlayerBottomSheetContainer).state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Each stream gets its own coroutine in lifecycleScope, so one collector that is busy or
     * suspended does not hold up the others.
     */
    private fun setupViewModelObservers() {
        with(LifecycleGroup(this)) {
            val navEvents = viewModel.eventChannel
            val importEvents = importViewModel.eventChannel
            val fullscreenFlow = globalMediaStateViewModel.fullscreenFlow
            val wakeLockFlow = globalMediaStateViewModel.wakeLockFlow
            val itemListFlow = globalMediaStateViewModel.itemListFlow
            val currentItemFlow = globalMediaStateViewModel.currentItemFlow
            val playlistPositionFlow = globalMediaStateViewModel.playlistPositionFlow
            val miniPlayerVisibleFlow = globalMediaStateViewModel.miniPlayerVisibleFlow
            lifecycleOwner.lifecycleScope.apply {
                launch {
                    // Null events are skipped; the same applies to the import channel below.
                    navEvents.collectStateFlow(this@with, Lifecycle.State.STARTED) { event ->
                        event?.let { handleNavViewModelEvent(it) }
                    }
                }
                launch {
                    importEvents.collectStateFlow(this@with, Lifecycle.State.STARTED) { event ->
                        event?.let { handleImportViewModelEvent(it) }
                    }
                }
                launch {
                    fullscreenFlow.collectLatestLifecycleFlow(this@with, Lifecycle.State.STARTED) { isFullscreen ->
                        setFullscreenFlags(isFullscreen == true)
                    }
                }
                launch {
                    // True adds keep-screen-on; false or null clears it.
                    wakeLockFlow.collectLatestLifecycleFlow(this@with, Lifecycle.State.STARTED) { isFullscreen ->
                        if (isFullscreen == true) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                    }
                }
                launch {
                    // adapter is lateinit and is assigned by setupRecyclerView, so no item list
                    // may arrive before that call.
                    itemListFlow.collectLatestLifecycleFlow(this@with, Lifecycle.State.STARTED) { itemList ->
                        adapter.mediaPlayerListItems = itemList
                    }
                }
                launch {
                    // A null current item reaches loadDetails, which returns without touching the
                    // views.
                    currentItemFlow.collectStateFlow(this@with, Lifecycle.State.STARTED) { currentItem ->
                        loadDetails(currentItem)
                    }
                }
                launch {
                    playlistPositionFlow.collectLatestLifecycleFlow(this@with, Lifecycle.State.STARTED) { position ->
                        if (position != null) {
                            // Jumps without animation; a page change fires onPageSelected, which
                            // reports the position back through setMiniPlayerPageSelected.
                            binding.trackPager.setCurrentItem(position, false)
                        }
                    }
                }
                launch {
                    miniPlayerVisibleFlow.collectLatestLifecycleFlow(this@with, Lifecycle.State.STARTED) { visible ->
                        sheetBehavior?.state = if (visible == true) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    /**
     * Only ImportResult events show anything; each outcome picks a message from the collection
     * type and falls back to the generic playlist string when the type is null.
     */
    internal fun handleImportViewModelEvent(event: ImportViewModel.Event?) {
        when (event) {
            is ImportViewModel.Event.ImportResult -> {
                when (val importResult = event.result) {
                    is ImportPlaylistResult.Success -> {
                        Snackbar.make(binding.root, event.collectionType?.importSuccessResId ?: R.string.import_playlist_success, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                    is ImportPlaylistResult.Failure.IncompatibleContent -> showImportWithFilterDialogPrompt()
                    is ImportPlaylistResult.Failure.Other -> {
                        // The log message falls back from the result's message to the exception's
                        // localized message and then to an empty string.
                        Timber.e(importResult.exception, importResult.message ?: importResult.exception.localizedMessage ?: "")
                        Snackbar.make(binding.root, event.collectionType?.importFailedResId ?: R.string.import_playlist_failed, Snackbar.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Navigation events go to the nav controller; player events update the mini player; null and
     * unmatched events do nothing.
     */
    internal fun handleNavViewModelEvent(event: NavViewModel.Event?) {
        when (event) {
            is NavViewModel.Event.NavigateTo -> navController.navigate(event.directions)
            is NavViewModel.Event.ShowCollection -> navController.navigate(MainBrowseFragmentDirections.actionGlobalBrowseFragment(null, event.title, null, null, event.seoPath))
            is NavViewModel.Event.ShowMainBrowseFragment -> navController.navigate(MainBrowseFragmentDirections.actionGlobalMainBrowseFragment())
            is NavViewModel.Event.StartSingleAssetDetail -> navController.navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(null, null, event.seoPath, event.assetType))
            is NavViewModel.Event.ShowDetailsEvent -> loadDetails(event.item)
            is NavViewModel.Event.PlayPauseEvent -> playPausePlayer()
            is NavViewModel.Event.ShowPlayButton -> showPlayButton()
            is NavViewModel.Event.ShowPauseButton -> showPauseButton()
            else -> Unit
        }
    }

    /**
     * Positive imports the pending file as a playlist with the extra flag set, negative imports it
     * as a presentation, and neutral only dismisses.
     */
    private fun showImportWithFilterDialogPrompt() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(R.string.incompatible_content_title)
        builder.setMessage(R.string.import_incompatible_content_message)
        builder.setPositiveButton(R.string.import_file_as_playlist_short) { _, _ ->
            importViewModel.importFile(CollectionType.PLAYLIST, true)
        }
        builder.setNegativeButton(R.string.import_file_as_presentation_short) { _, _ ->
            importViewModel.importFile(CollectionType.PRESENTATION)
        }
        builder.setNeutralButton(R.string.cancel, null)
        builder.show()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
    }

    /**
     * A permanent denial sends the user to app settings; any other denial closes the activity.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions routes the result to the callbacks above and, when everything is
        // granted, re-runs the @AfterPermissionGranted method with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    internal lateinit var adapter: MiniPlayerFragmentAdapter

    /**
     * The pager shows the mini player item list; every selected page, whether swiped or set from
     * playlistPositionFlow, is reported to the view model.
     */
    private fun setupRecyclerView() {
        adapter = MiniPlayerFragmentAdapter(this)
        binding.trackPager.adapter = adapter
        binding.trackPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                globalMediaStateViewModel.setMiniPlayerPageSelected(position)
            }
        })
    }

    /**
     * Binds the mini player view and leaves its controls enabled and hideable but hidden at start.
     */
    private fun setupMiniPlayer() {
        playerManager = PlayerManager(this, castManager, mediaPlaylistManager)
        playerManager?.setViews(null, binding.miniPlayerView, null, null, true)
        playerManager?.setupVideoView()
        playerManager?.videoControls?.unHidePrevNextControls()
        playerManager?.videoControls?.isEnabled = true
        playerManager?.videoControls?.canHide = true
        playerManager?.videoControls?.hide()

        mediaPlaylistManager.currentPlaybackState
        // Tapping the controls opens a playlist entry at the current progress (0 when none is
        // known), or the asset's detail pager when the item has no entry; with no current item,
        // nothing happens.
        playerManager?.videoControls?.setOnClickListener {
            val currentItem = mediaPlaylistManager.currentItem
            if (currentItem != null) {
                val entry = currentItem.entry
                if (entry != null) {
                    val position = viewModel.getCurrentMediaProgress()?.position ?: 0L
                    navController.navigate(
                        MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(
                            entry.entryId,
                            entry.playlistId,
                            false,
                            true,
                            position,
                        ),
                    )
                } else {
                    navController.navigate(
                        MainNavGraphDirections.globalMediaDetailPagerFragment(
                            currentItem.asset.assetId,
                        ),
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Attaches the mini video surface as the MINI player only while in the foreground; onPause
        // clears it.
        mediaPlaylistManager.addMediaApi(MediaVideoApi(binding.miniPlayerView), PlayerType.MINI)
    }

    override fun onPause() {
        super.onPause()

        mediaPlaylistManager.clearMiniApi(false)
    }

    /**
     * EasyPermissions calls this again after the storage permission with request code 1000 is
     * granted, so it must re-check from scratch.
     */
    @AfterPermissionGranted(PERMISSION_CODE_EXTERNAL_STORAGE)
    private fun requestExternalStoragePermissionIfNotGranted() {
        // Nothing to import means nothing to ask for.
        val importUri = importViewModel.pendingImportUri ?: return
        // A URI read grant handed over with the intent is enough on its own, so storage permission
        // is requested only when neither that grant nor the permission is present.
        if (checkUriPermission(importUri, null, null, Process.myPid(), Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            showImportSelector()
        } else if (EasyPermissions.hasPermissions(this, *PermissionsManager.READ_EXTERNAL_STORAGE_PERMISSIONS)) {
            showImportSelector()
        } else {
            PermissionsManager.requestPermissions(this, PERMISSION_CODE_EXTERNAL_STORAGE, R.string.storage_permission_rationale, *PermissionsManager.READ_EXTERNAL_STORAGE_PERMISSIONS)
        }
    }

    private fun showImportSelector() {
        // Defers the selector until navigation settles on a top-level destination.
        setOnArrivingAtAnInitialDestination {
            showImportCollectionTypeSelector()
        }
    }

    private fun showImportCollectionTypeSelector(
        collectionTypeOptions: ImportCollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions =
            ImportCollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions.DEFAULT,
    ) {
        // Splits the option map into parallel lists in iteration order; for example {PLAYLIST to
        // a, PRESENTATION to b} gives keys [PLAYLIST, PRESENTATION] and labels [a, b].
        val (collectionTypeKeys, labelResIdValues) = collectionTypeOptions.map.toList().unzip()
        showImportCollectionTypeSelector(collectionTypeKeys, labelResIdValues)
    }

    private fun showImportCollectionTypeSelector(collectionTypeKeys: List<CollectionType>, labelResIdValues: List<Int>) {
        // Passes keys as enum ordinals and labels as resolved strings, index-aligned; the receiver
        // must read the ordinals against the same CollectionType order.
        navController.navigate(
            ImportCollectionTypeSelectorBottomSheetFragmentDirections.showImportCollectionTypeSelectorBottomSheetFragment(
                collectionTypeKeys.map { it.ordinal }.toIntArray(),
                labelResIdValues.map { getString(it) }.toTypedArray(),
            ),
        )
    }

    /**
     * The closure runs once, when the start has moved on to a top-level tab (Browse, Search or My
     * Media), so a sheet it opens is not closed by that move.
     */
    private fun setOnArrivingAtAnInitialDestination(closure: () -> Unit) {
        // Each call registers a separate listener on the nav controller.
        navController.addOnDestinationChangedListener(ArrivedAtInitialDestinationListener(closure))
    }

    internal fun loadDetails(currentItem: MediaPlaylistItem?) {
        // Null means no item, so the mini player views are left unchanged.
        if (currentItem == null) return

        val asset = currentItem.asset
        playerManager?.loadDetails(asset, timeUtil)
        playerManager?.loadImage(asset)
        binding.playerContainer.isVisible = true
        binding.playerContainer.bringToFront()
        // The bar chart appears only for audio assets.
        binding.barChart.isVisible = asset.assetType == MediaType.Audio
    }

    private fun showAudioAnimation(show: Boolean) {
        if (show) {
            (binding.barChart.drawable as? AnimationDrawable)?.start()
        } else {
            (binding.barChart.drawable as? AnimationDrawable)?.stop()
        }
    }

    private fun playPausePlayer() {
        mediaPlaylistManager.invokePausePlay()

        // The icon is chosen from isPlaying as read right after the toggle request.
        val isPlaying = mediaPlaylistManager.isPlaying
        if (isPlaying) {
            binding.playIcon.setIconResource(R.drawable.ic_play_24)
        } else {
            binding.playIcon.setIconResource(R.drawable.ic_pause_24)
        }
    }

    /**
     * Pairs the play icon with stopping the audio bars; showPauseButton does the reverse.
     */
    private fun showPlayButton() {
        binding.playIcon.setIconResource(R.drawable.ic_play_24)
        showAudioAnimation(false)
    }

    private fun showPauseButton() {
        binding.playIcon.setIconResource(R.drawable.ic_pause_24)
        showAudioAnimation(true)
    }

    private fun setupBottomNavigationBar() {
        // setup bottom nav
        ViewCompat.setElevation(binding.mainBottomNavBar, toolbarElevation)
        // Runs on every onCreate, so a recreated bar is rebound to the new nav controller.
        NavigationUI.setupWithNavController(binding.mainBottomNavBar, navController)
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // The guard skips zero or negative durations, which would otherwise divide by zero; for
        // example position 30000 and duration 120000 give 25 on both bars.
        if (mediaProgress.duration > 0) {
            binding.progressBar.secondaryProgress = (mediaProgress.position.toFloat() / mediaProgress.duration.toFloat() * 100).toInt()
            binding.progressBar.progress = (mediaProgress.position.toFloat() / mediaProgress.duration.toFloat() * 100).toInt()
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; anything else goes to super.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_settings -> internalIntents.startSettings(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // No drawer or other Openable is involved, so navigating up only pops the back stack.
        return NavigationUI.navigateUp(navController, null as Openable?)
    }

    internal fun setFullscreenFlags(fullscreen: Boolean) {
        if (!fullscreen) {
            // Cancelling first stops a pending delayed re-hide from reapplying fullscreen after it
            // has been turned off.
            fullscreenJob?.cancel()
        }
        if (fullscreen) {
            FullscreenUtil.hideSystemUI(window, binding.root)
        } else {
            FullscreenUtil.showSystemUI(window, binding.root)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes only when the last onStop reported that it paused playback.
        if (pausedInOnStop) {
            globalMediaStateViewModel.resumePlayback()
        }
    }

    override fun onStop() {
        // pausePlayback's result is stored before super.onStop so the matching onStart can decide
        // whether to resume.
        pausedInOnStop = globalMediaStateViewModel.pausePlayback()
        super.onStop()
    }

    private val systemUiVisibilityChangeListener = View.OnSystemUiVisibilityChangeListener { visibility ->
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && globalMediaStateViewModel.isFullscreen) {
            fullscreenJob = lifecycleScope.launch {
                // System bars were shown while in fullscreen; hide them again after a short delay
                delay(RE_ENTER_FULLSCREEN_MS)
                setFullscreenFlags(true)
            }
        }
    }

    companion object {
        const val ACTION_MY_DOWNLOADS = "org.valnoria.medialibrary.MY_DOWNLOADS"

        private const val PERMISSION_CODE_EXTERNAL_STORAGE = 1000

        /**
         * Milliseconds the system bars stay visible before fullscreen is reapplied.
         */
        private const val RE_ENTER_FULLSCREEN_MS = 3000L
    }
}
