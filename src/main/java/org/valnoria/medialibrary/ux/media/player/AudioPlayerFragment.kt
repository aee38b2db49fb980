/*
 * Shows the full audio player page for one asset inside a media detail pager, with the asset id
 * taken from navigation arguments. It shares a detail view model with its parent fragment, a pager
 * view model scoped to the navigation graph and a global state view model scoped to the activity.
 * setupViewModel runs from onActivityCreated and wires lifecycle-bound collectors and LiveData
 * observers that update the thumbnail, the menu icons, the selection, the dialogs and the download
 * state. The menu items these update are captured later in prepareOptionsMenu, which is why they
 * are nullable. onResume attaches the playlist manager and starts playback, and onPause detaches
 * it.
 */
package org.valnoria.medialibrary.ux.media.player

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import timber.log.Timber

@AndroidEntryPoint
class AudioPlayerFragment : Hilt_AudioPlayerFragment() {

    companion object {
        /**
         * Stores the id in the same bundle form that navArgs reads, so args.assetId resolves the
         * same way whether the fragment is built here or by navigation.
         */
        fun newInstance(assetId: String): AudioPlayerFragment =
            AudioPlayerFragment().apply {
                arguments = AudioPlayerFragmentArgs(assetId).toBundle()
            }
    }

    /**
     * Injected by Hilt and overriding a base-class property, so the base class uses this instance.
     */
    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager

    /**
     * These overrides configure the base class's toolbar: up navigation shown with a clear icon, a
     * white menu tint and the media detail menu.
     */
    override val displayHomeAsUp = true
    override val menuTintRes: Int = R.color.white
    override val navigationIconRes: Int = R.drawable.ic_clear_24
    override val menuResId: Int = R.menu.menu_media_detail
    override val uiUtil: LdsUiUtil
        get() = ldsUiUtil

    /**
     * Scoped to the pager navigation graph, so every page shares one instance and its
     * selectedIdFlow.
     */
    private val mediaDetailPagerViewModel: MediaDetailPagerViewModel by navGraphViewModels(R.id.mediaDetailPagerNavGraph) { defaultViewModelProviderFactory }
    /**
     * Owned by the parent fragment, so the parent and its other children see the same state;
     * requireParentFragment throws when there is no parent.
     */
    internal val mediaDetailViewModel: org.valnoria.medialibrary.ux.media.MediaDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    /**
     * Lazy because requireContext needs an attached fragment; each drawable is tinted once, on
     * first use, and reused afterward.
     */
    internal val favoriteDrawable: Drawable by lazy {
        LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white)
    }
    internal val unfavoriteDrawable: Drawable by lazy {
        LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white)
    }

    /**
     * Both stay null until prepareOptionsMenu runs, and the observers use safe calls, so updates
     * that arrive before the menu exists are dropped.
     */
    private var downloadActionBinding: DownloadActionBinding? = null
    private var favoriteMenuItem: MenuItem? = null

    override val isFullscreen get() = globalMediaStateViewModel.isFullscreen

    override fun onFullscreenClicked() {
        globalMediaStateViewModel.onFullscreenClick()
    }

    private val args: AudioPlayerFragmentArgs by navArgs()
    internal val assetId: String
        get() = args.assetId

    /**
     * setupViewModel uses viewLifecycleOwner, which exists only after onViewCreated, and this
     * callback runs after it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupViewModel()
    }

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)
        // The download item uses a custom action view, so clicks are handled by its binding
        // instead of onOptionsItemSelected.
        val downloadMenuItem = menu.findItem(R.id.menuDownload).actionView
        setupDownloadMenuItem(downloadMenuItem)
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    private fun setupDownloadMenuItem(downloadMenuItem: View) {
        // Each menu preparation rebinds the view and replaces the stored binding, so the observers
        // always write to the current views.
        downloadActionBinding = DataBindingUtil.bind<DownloadActionBinding>(downloadMenuItem).also { binding ->
            binding?.root?.setOnClickListener {
                mediaDetailViewModel.toggleDownload()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateMarginsAndPadding(0)

        // Sets the toolbar's top margin to the status bar inset, then consumes the insets so other
        // views do not apply them again.
        requireView().findViewById<Toolbar>(R.id.audioPlayerToolbar).let { toolbar ->
            ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
                insets.consumeSystemWindowInsets()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true, and unknown ids fall through to the base class.
        when (item.itemId) {
            android.R.id.home -> {
                exitPlayer()
            }
            // The chosen collection type arrives through the observeCollectionTypeSelection
            // callback registered in setupViewModel.
            R.id.menuAddToPlaylist -> showAddToCollectionSelector()
            R.id.menuFavorite -> mediaDetailViewModel.toggleFavorite()
            R.id.share -> mediaDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun setupViewModel() {
        observeCollectionTypeSelection {
            mediaDetailViewModel.addToCollection(it)
        }

        // Every collector below uses this view lifecycle owner, so all are cancelled when the view
        // is destroyed.
        val lifecycleGroup = LifecycleGroup(viewLifecycleOwner)

        val assetFlow = mediaDetailViewModel.assetFlow
        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished handler when a newer asset is emitted.
                assetFlow.collectLatest {
                    setThumbnail(it.thumbnail)
                    loadImage()
                }
            }
        }

        val favoriteFlow = mediaDetailViewModel.favoriteFlow
        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs only while resumed, and swaps between the two cached drawables.
                favoriteFlow.collectLatest { favorite ->
                    favoriteMenuItem?.setIcon(if (favorite) favoriteDrawable else unfavoriteDrawable)
                }
            }
        }

        val selectedIdFlow = mediaDetailPagerViewModel.selectedIdFlow
        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the page whose own id matches forwards the selection: with pages "a" and
                // "b" and selection "b", only page b calls setSelectedId.
                selectedIdFlow.collectLatest { id ->
                    if (id == assetId)
                        mediaDetailViewModel.setSelectedId(id)
                }
            }
        }

        // Locks the screen to portrait for this page, and onDestroy restores full-sensor rotation.
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

        val eventChannel = mediaPlaylistManager.eventChannel
        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Iterating the channel removes each event, so an event is handled by one
                // collector only, and only the page matching the pager's current selection
                // collects; collection stops when the fragment leaves RESUMED and resumes
                // reading from the same channel later.
                selectedIdFlow.collectLatest { selectedItemId ->
                if (selectedItemId != assetId) return@collectLatest
                // The loop suspends until an event arrives; a new selection emission cancels it
                // through collectLatest, and a non-matching selection returns before the loop
                // starts.
                for (event in eventChannel) {
                    when (event) {
                        MediaPlaylistManager.Event.ShowMeteredWarning -> {
                            context?.let {
                                DialogUtil.showMeteredWarningDialog(it) { confirmed ->
                                    if (confirmed) {
                                        // Replaying with ignoreMetered = true after the metered-network
                                        // warning is confirmed; declining leaves playback stopped.
                                        mediaDetailViewModel.play(ignoreMetered = true)
                                    }
                                }
                            }
                        }
                        MediaPlaylistManager.Event.ShowNoNetwork -> {
                            context?.let {
                                // The no-network dialog gets an empty callback, so closing it
                                // triggers nothing.
                                DialogUtil.showNoNetworkDialog(it) {}
                            }
                        }
                        // Consumed from the channel with no action on this page.
                        MediaPlaylistManager.Event.MediaPlaybackRequested -> {}
                    }
                }
                }
            }
        }

        // A null value is only logged, and the icon keeps its last state.
        mediaDetailViewModel.downloadedLiveData.observe(viewLifecycleOwner, Observer { downloaded ->
            if (downloaded != null) {
                downloadActionBinding?.downloadIconView?.setImageResource(if (downloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })

        mediaDetailViewModel.downloadProgressLiveData.observe(viewLifecycleOwner, Observer { progress ->
            if (progress != null) {
                downloadActionBinding?.downloadProgressView?.apply {
                    // The progress view is handed to DownloadUiUtil, which renders the value on
                    // it.
                    DownloadUiUtil.showInstallProgress(progress, this)
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Attaching on resume and detaching on pause keeps the manager tied only to the fragment
        // in the foreground.
        setPlaylistManager(mediaPlaylistManager)
        // The player type is set before play so playback starts in full player mode.
        mediaPlaylistManager.setPlayerType(PlayerType.FULL)

        // Called on every resume, including a return from the background, and never paused at
        // start.
        mediaDetailViewModel.play(startPaused = false)
    }

    override fun onPause() {
        super.onPause()
        setPlaylistManager(null)
    }

    private fun exitPlayer() {
        globalMediaStateViewModel.exitPlayer()
    }

    override fun onDestroy() {
        // Restores free rotation before the base teardown, undoing the portrait lock set in
        // setupViewModel.
        activity?.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
        super.onDestroy()
    }
}
