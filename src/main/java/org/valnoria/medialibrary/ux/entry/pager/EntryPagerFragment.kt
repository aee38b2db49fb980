/*
 * Shows media library entries in a ViewPager2 and links it to two activity-scoped view models. The
 * entry-id flow fills the adapter and sets the starting page, and each page selection is reported
 * back to EntryPagerViewModel. The scroll-lock flow turns user swiping on and off. The global
 * fullscreen flow enables a back-press callback that leaves fullscreen, and starting a drag across
 * several pages pauses playback.
 */
package org.valnoria.medialibrary.ux.entry.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.databinding.FragmentEntryPagerBinding
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
internal class EntryPagerFragment : Hilt_EntryPagerFragment() {
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with the activity's other fragments.
     */
    private val viewModel: EntryPagerViewModel by activityViewModels()
    private val globalMediaStateViewModel: GlobalMediaStateViewModel by activityViewModels()
    lateinit var binding: FragmentEntryPagerBinding
    private var adapter: EntryPagerAdapter? = null

    /**
     * Starts disabled, so Back keeps its normal behaviour until the fullscreen flow enables this
     * callback.
     */
    private val fullscreenOnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            globalMediaStateViewModel.setFullscreen(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, fullscreenOnBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the visible asset once the pager's view is gone, so no page is treated as on
        // screen.
        globalMediaStateViewModel.setCurrentlyVisibleAssetId(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEntryPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        setupViewModelObservers()
    }

    private fun setupViewPager() {
        adapter = EntryPagerAdapter(requireContext(), this)
        binding.entryDetailViewPager?.adapter = adapter
        binding.entryDetailViewPager?.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun setupViewModelObservers() {
        // All three collectors run on the view lifecycle and stop when the view is destroyed.
        val group = LifecycleGroup(viewLifecycleOwner)

        val entryIdsFlow = viewModel.entryIdsFlow
        group.lifecycleOwner.lifecycleScope.launch {
            group.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                entryIdsFlow.collectLatest { entryIds ->
                    adapter?.entryIds = entryIds.entryIds
                    // An initialPosition of -1 leaves the pager on its current page, but the view
                    // model is still told -1 below.
                    if (entryIds.initialPosition != -1) {
                        // Passing false jumps straight to the page without a scroll animation.
                        binding.entryDetailViewPager.setCurrentItem(entryIds.initialPosition, false)
                    }
                    viewModel.onPageSelected(entryIds.initialPosition)
                }
            }
        }

        val scrollLockFlow = viewModel.scrollLockFlow
        group.lifecycleOwner.lifecycleScope.launch {
            // Collection stops once the fragment pauses, so the lock is only re-applied while
            // resumed.
            group.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                scrollLockFlow.collectLatest { lockScroll ->
                    binding.entryDetailViewPager.isUserInputEnabled = !lockScroll
                }
            }
        }

        val fullscreenFlow = globalMediaStateViewModel.fullscreenFlow
        group.lifecycleOwner.lifecycleScope.launch {
            group.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                fullscreenFlow.collectLatest { fullscreenOnBackPressedCallback.isEnabled = it }
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // With one page or none, a drag cannot bring in another page, so playback keeps
                // running.
                if ((adapter?.itemCount ?: 0) > 1) {
                    globalMediaStateViewModel.pausePlayback()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.entryDetailViewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
