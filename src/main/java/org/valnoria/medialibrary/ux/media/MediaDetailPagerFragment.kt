/*
 * Hosts a ViewPager2 over MediaDetailPagerAdapter: asset ids come from a navigation-graph-scoped
 * view model, and each selected page is reported back to it. Playback-wide state lives in the
 * activity-scoped GlobalMediaStateViewModel. This fragment reads fullscreen from it and drives it:
 * it pauses on a drag, leaves fullscreen on back and clears the visible asset when the view goes.
 * View-bound objects are created in onViewCreated and released in onDestroyView, while the back
 * callback is registered once in onCreate.
 */
package org.valnoria.medialibrary.ux.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.MediaDetailPagerFragmentBinding
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.mobile.ext.collectWhenStarted
import org.valnoria.mobile.ext.nonNullObserve

/**
 * Swipeable asset details: one MediaDetailFragment page per asset of the collection, or the single
 * asset a deep link or id names.
 */
@AndroidEntryPoint
class MediaDetailPagerFragment : Hilt_MediaDetailPagerFragment() {

    /**
     * Set by the fragment component during onAttach, so it must not be read earlier.
     */
    @Inject
    lateinit var analytics: Analytics

    private val args: MediaDetailPagerFragmentArgs by navArgs()

    /**
     * Scoped to the pager's navigation graph, so the player fragments of every page share it.
     */
    private val viewModel: MediaDetailPagerViewModel by navGraphViewModels(R.id.mediaDetailPagerNavGraph) { defaultViewModelProviderFactory }
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()

    private var binding: MediaDetailPagerFragmentBinding? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; the adapter is built from this
     * fragment, so it is dropped with the view.
     */
    private var adapter: MediaDetailPagerAdapter? = null

    /**
     * Enabled only in fullscreen, where back leaves fullscreen instead of the screen.
     */
    private val fullscreenOnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            globalMediaStateViewModel.setFullscreen(false)
        }
    }

    /**
     * Kept in a field so onDestroyView can unregister the same instance.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageSelected(position)
        }

        // With no adapter the count reads as 0, so a drag never pauses.
        override fun onPageScrollStateChanged(state: Int) {
            // A drag that can reach another page pauses the playing asset.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING && (adapter?.itemCount ?: 0) > 1) {
                globalMediaStateViewModel.pausePlayback()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher uses it only while the fragment is
        // started and drops it on destroy; registering in onCreate keeps it across view
        // recreation.
        requireActivity().onBackPressedDispatcher.addCallback(this, fullscreenOnBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MediaDetailPagerFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        adapter = MediaDetailPagerAdapter(this).apply {
            // Set before the ids, since pages read it when they are created.
            collectionId = args.collectionId.orEmpty()
        }
        // The adapter is in place before the observers start, so the first id list lands in it.
        binding.mediaDetailViewPager.adapter = adapter
        binding.mediaDetailViewPager.registerOnPageChangeCallback(pageChangeCallback)

        setupViewModelObservers(binding)
    }

    private fun setupViewModelObservers(binding: MediaDetailPagerFragmentBinding) {
        viewModel.assetIds.nonNullObserve(viewLifecycleOwner) { assetIds ->
            adapter?.assetIds = assetIds.assetIds
            // Only the first load carries a position; later updates leave the current page alone.
            if (assetIds.initialPosition != MediaDetailPagerViewModel.NO_POSITION) {
                // Example: initialPosition 3 jumps straight to page 3 with no scroll animation.
                binding.mediaDetailViewPager.setCurrentItem(assetIds.initialPosition, false)
            }
            // Reported explicitly because setCurrentItem fires no callback when the page does not
            // change or no position is given; after a real jump the view model hears the page
            // twice.
            viewModel.onPageSelected(binding.mediaDetailViewPager.currentItem)
        }

        viewModel.eventChannel.collectWhenStarted(viewLifecycleOwner) { event ->
            when (event) {
                // Popping the navigation back stack removes this pager screen.
                MediaDetailPagerViewModel.Event.DismissView -> findNavController().popBackStack()
            }
        }

        // Fullscreen locks the pager on its page and routes back to leaving fullscreen.
        globalMediaStateViewModel.fullscreenFlow.collectWhenStarted(viewLifecycleOwner) { fullscreen ->
            binding.mediaDetailViewPager.isUserInputEnabled = !fullscreen
            fullscreenOnBackPressedCallback.isEnabled = fullscreen
        }
    }

    override fun onDestroyView() {
        // Unregistered while the binding still reaches the pager.
        binding?.mediaDetailViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        adapter = null
        // No page of this pager is on screen any more.
        globalMediaStateViewModel.setCurrentlyVisibleAssetId(null)
        super.onDestroyView()
    }
}
