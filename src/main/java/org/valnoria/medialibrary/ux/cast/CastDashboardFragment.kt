/*
 * Shows one entry's cast dashboard page, with its notes, a thumbnail and media controls. It draws
 * on two view models: a pager view model shared across the activity, and a detail view model
 * scoped to this fragment. onViewCreated first sets up the controls and then registers observers.
 * The entry flow fills the binding and the details while the view is started. The pager's LiveData
 * decides whether this page's controls hold the shared playlist manager, which of the previous and
 * next buttons are enabled, and when media is refreshed after an overlay change. The fragment
 * listens to playlist events from view setup until onDestroy, and hides the overlay once playback
 * starts.
 */
package org.valnoria.medialibrary.ux.cast

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.CastDashboardFragmentBinding
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.exomedia.listener.VideoControlsButtonListener
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager
import timber.log.Timber

@AndroidEntryPoint
class CastDashboardFragment : Hilt_CastDashboardFragment(), PlaylistListener<MediaPlaylistItem> {

    internal lateinit var binding: CastDashboardFragmentBinding

    @Inject
    lateinit var castManager: CastManager

    /**
     * Scoped to the activity, so every dashboard page sees the same selection, slide position and
     * overlay state.
     */
    private val pagerViewModel: CastDashboardPagerViewModel by activityViewModels()
    private val detailViewModel: CastDashboardDetailViewModel by viewModels()
    private val args: CastDashboardFragmentArgs by navArgs()

    private val entryId
        get() = args.entryId

    private val demoMode
        get() = args.demoMode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.cast_dashboard_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Demo mode hides the loading spinner inside the controls before any other setup.
        if (demoMode) {
            binding.castMediaControls.findViewById<ProgressBar>(R.id.exomedia_controls_video_loading).visibility = View.GONE
        }

        binding.castMediaControls.buttonsListener = controlsListener
        binding.notesTextView.movementMethod = ScrollingMovementMethod()

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {

        detailViewModel.mediaPlaylistManager.registerPlaylistListener(this)

        // collect the entry only while the view is at least started
        with(LifecycleGroup(viewLifecycleOwner)) {
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // repeatOnLifecycle stops collecting when the view drops below STARTED and
                    // restarts on return. collectLatest cancels unfinished work for an entry once
                    // a newer one arrives.
                    detailViewModel.entryFlow.collectLatest {
                        binding.entryInfo = it
                        loadDetails(it)
                    }
                }
            }
        }

        pagerViewModel.selectedIdLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                val (entryId, manager) = it
                // Only the page whose entryId matches the selection gets the manager, and the
                // others get null, so a single page's controls drive playback. For example, with
                // the selection ("b", m), page "a" is cleared and page "b" receives m.
                if (entryId == this.entryId) {
                    binding.castMediaControls.setPlaylistManager(manager as DefaultPlaylistManager<*>)
                } else {
                    binding.castMediaControls.setPlaylistManager<DefaultPlaylistManager<*>>(null)
                }
            }
        }

        pagerViewModel.slidePosition.observe(viewLifecycleOwner) {
            if (it != null) {
                // Positions are treated as 1-based. With slideSize 3, position 1 disables previous
                // and position 3 disables next. A single slide disables both.
                binding.castMediaControls.isPreviousBtnEnabled = it.slidePosition != 1
                binding.castMediaControls.isNextBtnEnabled = it.slidePosition != it.slideSize
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        pagerViewModel.displayOverlay.observe(viewLifecycleOwner) {
            if (it != null) {
                // On any non-null overlay value, passes it with the current playback position to
                // forceRefreshMedia. Nothing happens if the controls have no manager or the
                // manager has no progress.
                binding.castMediaControls.playlistManager?.currentProgress?.let { progress ->
                    pagerViewModel.forceRefreshMedia(it, progress.position)
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }
    }

    internal fun loadDetails(details: EntryInfo) {
        // Skips rewriting the text view when a re-emitted entry carries the same notes.
        if (details.entry.notes != binding.notesTextView.text.toString()) {
            binding.notesTextView.text = details.entry.notes
        }
        binding.castMediaControls.updateMediaControls(details.entry.assetType)
        // Reassigned on every emitted entry, together with the control layout chosen by the asset
        // type.
        binding.castMediaControls.castManager = castManager

        binding.dashboardView.binding.imageView.load(data = ImageRenditions(details.asset.thumbnail)) {
            crossfade(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Undoes the listener registration made while setting up the observers.
        detailViewModel.mediaPlaylistManager.unRegisterPlaylistListener(this)
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        // A null overlay value counts as hidden. The overlay is toggled only when playback reaches
        // PLAYING while it is showing.
        val overlayShowing = pagerViewModel.displayOverlay.value ?: false
        when (playbackState) {
            PlaybackState.PLAYING -> {
                if (overlayShowing) {
                    pagerViewModel.toggleOverlay()
                }
            }
            else -> { /** no-op */ }
        }

        return false
    }

    override fun onPlaylistItemChanged(currentItem: MediaPlaylistItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        return false
    }

    private val controlsListener = object : VideoControlsButtonListener {
        override fun onPlayPauseClicked(): Boolean {
            // Without a connected cast device, shows a toast and returns true. With a device,
            // returns false.
            if (!castManager.isConnected) {
                Toast.makeText(requireContext(), getString(R.string.presentation_mode_no_cast_device), Toast.LENGTH_SHORT).show()
                return true
            }

            return false
        }
        override fun onPreviousClicked(): Boolean {
            // Previous and next go to the pager view model so that the whole pager moves, and both
            // return true.
            pagerViewModel.onPreviousClick()
            return true
        }
        override fun onNextClicked(): Boolean {
            pagerViewModel.onNextClick()
            return true
        }
        override fun onRewindClicked(): Boolean {
            return false
        }
        override fun onFastForwardClicked(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Builds the same Safe Args bundle that navArgs reads, so a fragment created here sees the
         * same entryId and demoMode as one reached through navigation.
         */
        fun newInstance(entryId: String, demoMode: Boolean) = CastDashboardFragment().apply {
            arguments = CastDashboardFragmentArgs(entryId = entryId, demoMode = demoMode).toBundle()
        }
    }
}
