/*
 * Shows one entry's image inside a pager of entry pages and connects it to the shared media
 * playlist. Selected-entry changes from the activity-scoped pager view model are forwarded to the
 * parent-scoped detail view model and decide whether this page's image api is registered with the
 * playlist manager. Playlist manager events are handled only while resumed, and detail view model
 * events only while started. Exiting the player always goes through the global media state view
 * model.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class EntryImagePlayerFragment : Hilt_EntryImagePlayerFragment() {

    @Inject
    protected override lateinit var mediaPlaylistManager: MediaPlaylistManager

    /**
     * Activity-scoped, so every page in the pager reads the same selected id.
     */
    private val entryDetailPagerViewModel: EntryPagerViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so this page shares the detail view model with that parent
     * and its other children.
     */
    private val entryDetailViewModel: EntryDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    private val args: EntryImagePlayerFragmentArgs by navArgs()

    internal val entryId
        get() = args.entryId

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupViewModel()
    }

    private fun setupViewModel() {
        with(LifecycleGroup(viewLifecycleOwner)) {
            // For pages "a" and "b", selecting "b" makes page "b" add its image api and page "a"
            // remove its own, so only the selected page's api stays registered.
            entryDetailPagerViewModel.selectedEntryIdFlow.collectLatestWhen(Lifecycle.State.STARTED) { selectedEntryId ->
                entryDetailViewModel.setSelectedId(selectedEntryId)
                // only the page showing this entry keeps its image api registered
                if (selectedEntryId == entryId) {
                    mediaPlaylistManager.addMediaApi(imageApi)
                    // Playback starts automatically only when the page is user-visible and the
                    // player is already fullscreen.
                    if (userVisibleHint && globalMediaStateViewModel.isFullscreen) {
                        entryDetailViewModel.play(true)
                    }
                } else {
                    mediaPlaylistManager.removeMediaApi(imageApi)
                }
            }

            // MediaPlaylistManager
            mediaPlaylistManager.eventChannel.receiveWhen(Lifecycle.State.RESUMED) {
                when (it) {
                    is MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                        // Fullscreen is set for any playback request, but the item plays here only
                        // if it is an image belonging to this page's entry.
                        globalMediaStateViewModel.setFullscreen(true)
                        mediaPlaylistManager.currentItem?.let { currentItem ->
                            if (currentItem.mediaType == MediaPlaylistManager.IMAGE && currentItem.entry?.entryId == entryId) {
                                imageApi.playItem(currentItem)
                            }
                        }
                    }
                    is MediaPlaylistManager.Event.ShowNoNetwork -> context?.let { context ->
                        DialogUtil.showNoNetworkDialog(context) {

                        }
                    }
                    MediaPlaylistManager.Event.ShowMeteredWarning -> {

                    }
                }
            }

            // EntryDetailViewModel
            entryDetailViewModel.eventChannel.receiveWhen(Lifecycle.State.STARTED) {
                when (it) {
                    EntryDetailViewModel.Event.ExitMediaPlayer -> {
                        exitPlayer()
                    }
                }
            }
        }
    }

    override fun exitPlayerClicked() {
        exitPlayer()
    }

    private fun exitPlayer() {
        globalMediaStateViewModel.exitPlayer()
    }

    companion object {
        /**
         * The id is packed into the arguments bundle, which the navArgs delegate later reads back
         * as entryId.
         */
        fun newInstance(entryId: String): EntryImagePlayerFragment {
            return EntryImagePlayerFragment()
                .apply {
                    arguments = EntryImagePlayerFragmentArgs(entryId)
                        .toBundle()
                }
        }
    }

}
