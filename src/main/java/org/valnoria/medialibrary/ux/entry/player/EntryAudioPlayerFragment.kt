/*
 * Shows the full-screen audio player page for one entry inside a pager, linking view-model state
 * to the toolbar menu, the download action view and exiting the player. When the view is created,
 * it starts collectors tied to the view lifecycle. When the pager's selected id equals this
 * fragment's entry id, the page attaches the shared playlist manager, switches it to the full
 * player type and starts playback. Otherwise it detaches the manager. Entry info, download state
 * and download progress go to action objects built around this fragment, while menu taps go to the
 * entry detail or global media state view model.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DownloadActionBinding
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.media.manager.PlayerType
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
class EntryAudioPlayerFragment : Hilt_EntryAudioPlayerFragment() {

    companion object {
        /**
         * Puts the entry id into the same argument bundle that navArgs reads, so a page created
         * here behaves like one reached through navigation.
         */
        fun newInstance(entryId: String) = EntryAudioPlayerFragment().apply {
            arguments = EntryAudioPlayerFragmentArgs(entryId).toBundle()
        }
    }

    @Inject
    override lateinit var castManager: CastManager

    override val navigationIconRes: Int = R.drawable.ic_clear_24
    override val menuResId: Int = R.menu.menu_entry_detail

    override val displayHomeAsUp: Boolean = true
    override val menuTintRes: Int = R.color.white

    private val entryDetailPagerViewModel: EntryPagerViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so this page shares one instance with everything else that
     * asks for it through that same parent.
     */
    internal val entryDetailViewModel: EntryDetailViewModel by viewModels({ requireParentFragment() })
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    // region Arguments
    private val args: EntryAudioPlayerFragmentArgs by navArgs()
    /**
     * Read on each access from the navigation arguments; the selected-id observer compares against
     * it.
     */
    internal val entryId get() = args.entryId
    // endregion

    //region Views
    internal var downloadActionBinding: DownloadActionBinding? = null
    /**
     * Stays null until prepareOptionsMenu runs, so favorite updates that arrive earlier are
     * dropped by the safe call and never set an icon.
     */
    private var favoriteMenuItem: MenuItem? = null
    //endregion

    //region Resources
    private val favoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_filled_24dp, R.color.white) }
    private val unfavoriteDrawable by lazy { LdsDrawableUtil.tintDrawable(requireContext(), R.drawable.ic_lds_heart_24dp, R.color.white) }
    //endregion

    //region Utilities
    @Inject
    lateinit var ldsUiUtil: LdsUiUtil
    override val uiUtil get() = ldsUiUtil
    @Inject
    lateinit var mediaPlaylistManager: MediaPlaylistManager
    //endregion

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModelObservers()
    }
    // endregion

    // region Pager Interface
    private fun setupViewModelObservers() {
        setupEntryDetailViewModelObservers()
        setupEntryDetailPagerViewModelObservers()
        observeCollectionTypeSelection { collectionType -> entryDetailViewModel.addToCollection(collectionType) }

        with(LifecycleGroup(viewLifecycleOwner)) {
            // This collector only logs; fullscreen changes trigger nothing else here.
            globalMediaStateViewModel.fullscreenFlow.collect(lifecycleOwner, state = Lifecycle.State.RESUMED) { isFullscreen ->
                Timber.d("onFullscreenDataChanged: $isFullscreen")
            }
            // The metered-network warning and no-network notice are shown while RESUMED.
            collectInLifecycle(mediaPlaylistManager.eventChannel, Lifecycle.State.RESUMED) { collectMediaPlaylistEvents(it) }
        }
    }

    private fun setupEntryDetailPagerViewModelObservers() {
        with(LifecycleGroup(viewLifecycleOwner)) {
            // Every emission also updates the detail view model's selected id. For example, if the
            // pager selects "b" while this page holds "a", this page passes null to
            // setPlaylistManager, and the "b" page attaches the manager.
            entryDetailPagerViewModel.selectedEntryIdFlow.collect(lifecycleOwner, state = Lifecycle.State.RESUMED) { selectedEntryId ->
                entryDetailViewModel.setSelectedId(selectedEntryId)
                // only the page showing this fragment's entry takes over the player
                if (selectedEntryId == entryId) {
                    setPlaylistManager(mediaPlaylistManager)
                    mediaPlaylistManager.setPlayerType(PlayerType.FULL)
                    entryDetailViewModel.play(true)
                } else {
                    setPlaylistManager(null)
                }
            }
        }
    }
    // endregion

    // region ViewModel Observers
    private fun setupEntryDetailViewModelObservers() {
        with(LifecycleGroup(viewLifecycleOwner)) {
            // A new action object is created for each emission, so no action state lasts between
            // values.
            entryDetailViewModel.entryInfoFlow.collect(lifecycleOwner, state = Lifecycle.State.STARTED) { EntryInfoAction(this@EntryAudioPlayerFragment)(it) }
            entryDetailViewModel.downloadedFlow.collect(lifecycleOwner, state = Lifecycle.State.STARTED) { DownloadStateAction(this@EntryAudioPlayerFragment)(it) }
            entryDetailViewModel.downloadProgressFlow.collect(lifecycleOwner, state = Lifecycle.State.STARTED) { InstallProgressAction(this@EntryAudioPlayerFragment)(it) }
            // Only ExitMediaPlayer is handled; this collector ignores every other event.
            entryDetailViewModel.eventChannel.collect(lifecycleOwner, state = Lifecycle.State.STARTED) { if (it == EntryDetailViewModel.Event.ExitMediaPlayer) exitPlayer() }
        }

        // A null favorite value leaves the icon as it is and is only logged.
        entryDetailViewModel.favoriteLiveData.observe(viewLifecycleOwner) { favorite ->
            if (favorite != null) {
                favoriteMenuItem?.icon = if (favorite) favoriteDrawable else unfavoriteDrawable
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }
    }
    //endregion

    //region Menu
    override fun prepareOptionsMenu(menu: Menu) {
        super.prepareOptionsMenu(menu)

        // The download menu item must have an action view, or the non-null assertion throws; the
        // favorite item is stored for later icon updates.
        setupDownloadMenuItem(menu.findItem(R.id.menuDownload).actionView!!)
        favoriteMenuItem = menu.findItem(R.id.menuFavorite)
    }

    /**
     * Returns true for the ids listed here. Any other id falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> exitPlayer()
            R.id.menuAddToPlaylist -> showAddToCollectionSelector()
            R.id.menuFavorite -> entryDetailViewModel.toggleFavorite()
            R.id.menuDownload -> entryDetailViewModel.toggleDownload()
            R.id.share -> entryDetailViewModel.share()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setupDownloadMenuItem(actionView: View) {
        // A tap on the custom action view calls the same toggleDownload as selecting menuDownload,
        // because an action view receives the clicks itself.
        downloadActionBinding = DataBindingUtil.bind<DownloadActionBinding>(actionView)?.also {
            it.root.setOnClickListener {
                entryDetailViewModel.toggleDownload()
            }
        }
    }
    //endregion

    //region User Actions
    override val isFullscreen: Boolean
        get() = globalMediaStateViewModel.isFullscreen

    /**
     * Fullscreen state is kept in the activity-scoped view model, so isFullscreen reflects the
     * result of this click.
     */
    override fun onFullscreenClicked() {
        globalMediaStateViewModel.onFullscreenClick()
    }

    /**
     * Called from the home button and from the ExitMediaPlayer event, so both ways out go through
     * the activity-scoped view model.
     */
    internal fun exitPlayer() {
        globalMediaStateViewModel.exitPlayer()
    }
    //endregion
}
