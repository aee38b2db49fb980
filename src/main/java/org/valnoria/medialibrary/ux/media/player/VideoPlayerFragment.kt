/*
 * Plays a video inside a media detail pager and wires its toolbar actions (close, download,
 * favorite, add to collection, share) to MediaDetailViewModel. onViewCreated calls setupViewModel,
 * which starts lifecycle-scoped flow collectors and LiveData observers that keep menu icons,
 * fullscreen state and the preview image up to date. The menu item references they write to stay
 * null until prepareOptionsMenu runs, so updates that arrive earlier are dropped. State comes from
 * three view models with different scopes: parent fragment, navigation graph and activity.
 */
package org.valnoria.medialibrary.ux.media.player

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.FullscreenUtil
import org.valnoria.medialibrary.ui.widget.MediaLibraryVideoView
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import timber.log.Timber

@AndroidEntryPoint
class VideoPlayerFragment : Hilt_VideoPlayerFragment() {
    companion object {
        /**
         * Puts assetId into the arguments Bundle through VideoPlayerFragmentArgs, the same form
         * that Navigation Safe Args produces.
         */
        fun newInstance(assetId: String) = VideoPlayerFragment().apply {
            arguments = VideoPlayerFragmentArgs(assetId).toBundle()
        }
    }

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    override lateinit var castManager: CastManager

    /**
     * Set only in setupDownloadMenuItem; stays null if the menu was never prepared or binding
     * failed, which is why every use has a safe call.
     */
    private var downloadActionBinding: DownloadActionBinding? = null
    private var favoriteMenuItem: MenuItem? = null

    @Inject
    protected override lateinit var mediaPlaylistManager: MediaPlaylistManager

    /**
     * Lazy because requireContext() throws before the fragment is attached; both hearts are tinted
     * white to match menuTintRes.
     */
    private val favoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }
    private val unfavoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }
    /**
     * Scoped to the pager navigation graph, so every page in that graph reads the same
     * selectedIdFlow.
     */
    private val mediaDetailPagerViewModel: MediaDetailPagerViewModel by navGraphViewModels(R.id.mediaDetailPagerNavGraph) { defaultViewModelProviderFactory }
    /**
     * Owned by the parent fragment; requireParentFragment throws if this fragment is not nested in
     * another.
     */
    private val mediaDetailViewModel by viewModels<MediaDetailViewModel>(ownerProducer = ::requireParentFragment)
    /**
     * Activity-scoped, so fullscreen and exit state outlive this fragment.
     */
    private val globalMediaStateViewModel by activityViewModels<GlobalMediaStateViewModel>()

    override val displayHomeAsUp = true
    override val menuTintRes: Int = R.color.white
    override val navigationIconRes: Int = R.drawable.ic_clear_24
    override val menuResId = R.menu.menu_media_detail

    override val uiUtil: LdsUiUtil
        get() = ldsUiUtil

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        updateMarginsAndPadding(0)
    }

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)

        // Requires menu_media_detail to give menuDownload an action view; a null actionView cannot
        // be passed to the non-null parameter.
        setupDownloadMenuItem(menu.findItem(R.id.menuDownload).actionView)
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    private fun setupDownloadMenuItem(actionView: View) {
        // DataBindingUtil.bind returns null when the view is not a data-binding layout root, and
        // then no click listener is attached.
        downloadActionBinding = DataBindingUtil.bind(actionView)
        downloadActionBinding?.root?.setOnClickListener { mediaDetailViewModel.toggleDownload() }
    }

    /**
     * Returns true for the four handled ids; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> exitPlayer()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector()
            R.id.menuFavorite -> mediaDetailViewModel.toggleFavorite()
            R.id.share -> mediaDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun isFullscreen() = globalMediaStateViewModel.isFullscreen

    override fun onFullscreenClicked() {
        globalMediaStateViewModel.onFullscreenClick()
    }

    private fun setupViewModel() {
        observeCollectionTypeSelection { mediaDetailViewModel.addToCollection(it) }

        // Each collector only runs while the view lifecycle is at least in the given state
        val lifecycleOwner = viewLifecycleOwner

        val favoriteFlow = mediaDetailViewModel.favoriteFlow
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older value when a newer one arrives, so
                // the icon always ends on the latest favorite state.
                favoriteFlow.collectLatest {
                    favoriteMenuItem?.icon = if (it) favoriteDrawable else unfavoriteDrawable
                }
            }
        }

        val selectedIdFlow = mediaDetailPagerViewModel.selectedIdFlow
        lifecycleOwner.lifecycleScope.launch {
            // Runs only while this fragment is resumed, so the pager's selected id reaches this
            // page's detail view model only during that window.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                selectedIdFlow.collectLatest {
                    mediaDetailViewModel.setSelectedId(it)
                }
            }
        }

        val fullscreenFlow = globalMediaStateViewModel.fullscreenFlow
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fullscreenFlow.collectLatest {
                    // Called with false on every emission, before updateFullscreen applies the new
                    // value.
                    FullscreenUtil.fullscreenFlowOrientationSetting(false, requireActivity())
                    updateFullscreen(it)
                }
            }
        }

        val eventChannel = mediaPlaylistManager.eventChannel
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Receiving from the channel removes each event, so an event is handled here at
                // most once; the loop is cancelled when the lifecycle drops below RESUMED and
                // restarts on the next resume.
                for (event in eventChannel) {
                    when (event) {
                        MediaPlaylistManager.Event.ShowMeteredWarning -> {
                            // Shows no dialog when the fragment has no context.
                            context?.let { context ->
                                DialogUtil.showMeteredWarningDialog(context) {
                                    // Playback is retried with ignoreMetered only when the dialog
                                    // reports acceptance; a refusal leaves playback stopped.
                                    if (it) mediaDetailViewModel.play(ignoreMetered = true)
                                }
                            }
                        }

                        MediaPlaylistManager.Event.ShowNoNetwork -> {
                            // The empty callback ignores the dialog result; the dialog only
                            // informs.
                            context?.let { DialogUtil.showNoNetworkDialog(it) {} }
                        }

                        MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                            // Skips this event with continue, rather than throwing, when the
                            // layout has no videoPlayerView.
                            val videoPlayerView = requireView().findViewById<MediaLibraryVideoView?>(R.id.videoPlayerView) ?: continue
                            val item = mediaPlaylistManager.currentItem

                            if (item != null) {
                                // Replaces the preview with the current item's image, fitted
                                // inside the view and crossfaded in.
                                videoPlayerView.previewImageView?.apply {
                                    scaleType = ImageView.ScaleType.FIT_CENTER
                                    load(ImageRenditions(item.imageRenditions)) {
                                        crossfade(true)
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Null values are logged and leave the download icon unchanged.
        mediaDetailViewModel.downloadedLiveData.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                downloadActionBinding?.downloadIconView?.setImageResource(if (value) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        mediaDetailViewModel.downloadProgressLiveData.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                // Progress is shown only when the progress view exists in the bound action view.
                downloadActionBinding?.downloadProgressView?.let { DownloadUiUtil.showInstallProgress(value, it) }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }
    }

    private fun exitPlayer() {
        // Resets the player view before the global view model exits; unlike the event handler,
        // this lookup throws if videoPlayerView is missing.
        requireView().findViewById<MediaLibraryVideoView>(R.id.videoPlayerView).reset()
        globalMediaStateViewModel.exitPlayer()
    }
}
