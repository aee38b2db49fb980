/*
 * Shows the video player for one entry inside a parent fragment. It routes toolbar actions (exit,
 * add to collection, download, favorite, share) to the entry detail view model and draws favorite
 * and download state back onto the menu. State from three view models and the playlist manager
 * reaches the UI through lifecycle-bound collectors set up in onViewCreated. Menu views exist only
 * after prepareOptionsMenu runs; until then, icon and progress updates are dropped through
 * null-safe calls.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ux.add.observeCollectionTypeSelection
import org.valnoria.medialibrary.ux.add.showAddToCollectionSelector
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import timber.log.Timber

@AndroidEntryPoint
class EntryVideoPlayerFragment : Hilt_EntryVideoPlayerFragment() {

    override val displayHomeAsUp = true
    override val menuTintRes = R.color.white
    override val navigationIconRes = R.drawable.ic_clear_24
    override val menuResId = R.menu.menu_entry_detail

    @Inject public override lateinit var mediaPlaylistManager: MediaPlaylistManager
    @Inject override lateinit var castManager: CastManager
    @Inject lateinit var ldsUiUtil: LdsUiUtil

    /**
     * Scoped to the parent fragment, so it shares one view model with the parent;
     * requireParentFragment throws if this fragment is not nested.
     */
    internal val entryDetailViewModel: EntryDetailViewModel by viewModels({ requireParentFragment() })
    /**
     * Activity-scoped, so every page of the entry pager sees the same selected id.
     */
    private val entryDetailPagerViewModel: EntryPagerViewModel by activityViewModels()
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    private var favoriteMenuItem: MenuItem? = null
    /**
     * Lazy because requireContext needs an attached fragment; tinted white to match menuTintRes.
     */
    private val favoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }
    private val unfavoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }

    /**
     * Null until prepareOptionsMenu binds the download action view.
     */
    var downloadActionBinding: DownloadActionBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        observeCollectionTypeSelection { collectionType ->
            entryDetailViewModel.addToCollection(collectionType)
        }

        with (entryDetailViewModel.favoriteLiveData) {
            // Tied to the view lifecycle, so the observer is removed when the view is destroyed
            // while the fragment instance lives on.
            observe(viewLifecycleOwner) {
                if (it != null) {
                    favoriteMenuItem?.setIcon(if (it) favoriteDrawable else unfavoriteDrawable)
                } else Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // Collect view model state and events while the view lifecycle is in the given state

        with (LifecycleGroup(viewLifecycleOwner)) {
            // Download state and view model events are handled from STARTED, while the other three
            // collectors below wait for RESUMED.
            entryDetailViewModel.downloadedFlow.collectLatestWhen(Lifecycle.State.STARTED) { downloaded ->
                downloadActionBinding?.downloadIconView?.setImageResource(if (downloaded) R.drawable.ic_downloaded_24 else R.drawable.ic_download_24)
            }
            // Progress is dropped while the menu binding is still null.
            entryDetailViewModel.downloadProgressFlow.collectLatestWhen(Lifecycle.State.STARTED) { progress ->
                downloadActionBinding?.downloadProgressView?.let { DownloadUiUtil.showInstallProgress(progress, it) }
            }
            // Handled only while resumed, per the STARTED/RESUMED split noted above.
            entryDetailPagerViewModel.selectedEntryIdFlow.collectLatestWhen(Lifecycle.State.RESUMED) { selectedId ->
                entryDetailViewModel.setSelectedId(selectedId)
            }
            globalMediaStateViewModel.fullscreenFlow.collectLatestWhen(Lifecycle.State.RESUMED) { fullscreen ->
                onFullscreenChanged(fullscreen)
            }
            mediaPlaylistManager.eventChannel.receiveWhen(Lifecycle.State.RESUMED) { event ->
                onMediaPlaylistEvent(event)
            }
            entryDetailViewModel.eventChannel.receiveWhen(Lifecycle.State.STARTED) { event ->
                handleViewModelEvent(event)
            }
        }
    }

    override fun isFullscreen(): Boolean = globalMediaStateViewModel.isFullscreen
    override fun onFullscreenClicked() = globalMediaStateViewModel.onFullscreenClick()

    override fun onDestroy() {
        // Set before super.onDestroy; the safe call skips this when the fragment is already
        // detached.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        super.onDestroy()
    }

    // Navigation and Action Item Handling

    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)

        val downloadMenuItem = menu.findItem(R.id.menuDownload)
        // The menuDownload item must declare an action view, or the non-null assertion throws
        // here.
        setupDownloadMenuItem(downloadMenuItem.actionView!!)

        // Kept so the favorite observer can swap the icon; earlier favorite values are not applied
        // until the next emission.
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    private fun setupDownloadMenuItem(actionView: View) {
        // With an action view, taps land on the view itself, so the root gets its own click
        // listener that calls toggleDownload, the same call the menuDownload branch makes. If
        // binding returns null, downloadActionBinding stays null and no listener is set.
        downloadActionBinding = DataBindingUtil.bind<DownloadActionBinding>(actionView)?.also {
                binding -> binding.root.setOnClickListener { entryDetailViewModel.toggleDownload() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each matched id is consumed with true; any other id falls through to the superclass
        // result.
        when (item.itemId) {
            android.R.id.home -> exitPlayer()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector()
            R.id.menuDownload -> entryDetailViewModel.toggleDownload()
            R.id.menuFavorite -> entryDetailViewModel.toggleFavorite()
            R.id.share -> entryDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    internal fun exitPlayer() {
        // The player view is reset before the global state is told to leave the player.
        baseVideoPlayerBinding.videoPlayerView.reset()
        globalMediaStateViewModel.exitPlayer()
    }

    override val uiUtil: LdsUiUtil
        get() = ldsUiUtil

    companion object {
        fun newInstance(entryId: String) = EntryVideoPlayerFragment().apply {
            // The entry id travels in the arguments bundle, which is kept when the fragment is
            // recreated.
            arguments = EntryVideoPlayerFragmentArgs(entryId).toBundle()
        }
    }
}
