/*
 * Shows one image page inside a media detail pager, bound to the single asset id in its arguments.
 * While the view is started, the pager's selected id decides the page's role: when it matches,
 * imageApi is registered with the playlist manager, the id is passed to the parent's detail view
 * model and playback may start; otherwise imageApi is unregistered. While resumed and selected,
 * the page reads playlist manager events, showing a no-network dialog or, on a playback request,
 * going fullscreen and playing the current item if it is this image.
 */
package org.valnoria.medialibrary.ux.media.player

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class ImagePlayerFragment : Hilt_ImagePlayerFragment() {
    @Inject
    override lateinit var mediaPlaylistManager: MediaPlaylistManager

    /**
     * Scoped to the pager nav graph, so every page observes the same selected id.
     */
    private val mediaDetailPagerViewModel by navGraphViewModels<MediaDetailPagerViewModel>(R.id.mediaDetailPagerNavGraph) { defaultViewModelProviderFactory }
    /**
     * Owned by the parent fragment, so all sibling pages share one detail view model.
     */
    private val mediaDetailViewModel: MediaDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    private val args: ImagePlayerFragmentArgs by navArgs()
    /**
     * Reads the navArgs bundle, so arguments must be set, either through navigation or
     * newInstance, before first access.
     */
    private val assetId: String
        get() = args.assetId

    companion object {
        fun newInstance(assetId: String): ImagePlayerFragment =
            ImagePlayerFragment().apply {
                // Writes the same bundle navArgs parses, which lets the pager build pages directly
                // without navigating.
                arguments = ImagePlayerFragmentArgs(assetId).toBundle()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
    }

    private fun setupViewModel() {
        val group = LifecycleGroup(viewLifecycleOwner)

        val selectedIdFlow = mediaDetailPagerViewModel.selectedIdFlow
        // collectLatest cancels unfinished handling of an older id when the selection changes.
        group.lifecycleOwner.lifecycleScope.launch {
            group.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedIdFlow
                    .collectLatest { selectedItemId ->
                        if (selectedItemId == assetId) {
                            mediaPlaylistManager.addMediaApi(imageApi)
                            mediaDetailViewModel.setSelectedId(selectedItemId)
                            // Autoplay needs both the selection match and the visibility hint; a
                            // selected but hidden page only registers itself.
                            if (userVisibleHint) {
                                mediaDetailViewModel.play(true)
                            }
                        } else {
                            mediaPlaylistManager.removeMediaApi(imageApi)
                        }
                    }
            }
        }

        val eventChannel = mediaPlaylistManager.eventChannel
        group.lifecycleOwner.lifecycleScope.launch {
            // Leaving RESUMED cancels this block and the for loop with it, so a paused page stops
            // reading events.
            group.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // only the page matching the pager's current selection receives events
                selectedIdFlow.collectLatest { selectedItemId ->
                if (selectedItemId != assetId) return@collectLatest
                // iterate without consuming, so the channel stays open across lifecycle restarts
                for (event in eventChannel) {
                    when (event) {
                        MediaPlaylistManager.Event.ShowNoNetwork -> {
                            context?.let {
                                DialogUtil.showNoNetworkDialog(it) { }
                            }
                        }

                        // The metered warning is received but deliberately produces no action
                        // here.
                        MediaPlaylistManager.Event.ShowMeteredWarning -> {
                        }

                        MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                            // Fullscreen is requested before the item check, so it applies even
                            // when the current item is not this image.
                            globalMediaStateViewModel.setFullscreen(true)
                            // Only the selected page receives the request, and it plays it only
                            // when its asset is current and an image.
                            mediaPlaylistManager.getCurrentItem()
                                ?.takeIf { it.mediaType == MediaPlaylistManager.IMAGE && it.asset.assetId == assetId }
                                ?.let { item ->
                                    imageApi.playItem(item)
                                }
                        }
                    }
                }
                }
            }
        }
    }

    /**
     * The exit action goes to the activity-scoped model, which all screens share.
     */
    override fun exitPlayerClicked() {
        exitPlayer()
    }

    private fun exitPlayer() {
        globalMediaStateViewModel.exitPlayer()
    }
}
