/*
 * Hosts a tabbed pager of media pages with a toolbar, a floating action button and an options
 * menu, and keeps the button clear of the activity's mini player. The pager listener reports page
 * and scroll changes to MyMediaViewModel, whose selectedPage LiveData moves the pager back. A
 * global flow and the mini player's bottom-sheet callback both call accommodateMiniPlayer, which
 * sets the button's bottom margin after the next layout pass. The binding is created in
 * onCreateView before onViewCreated wires listeners, and the bottom-sheet callback added there is
 * removed in onDestroyView.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.FragmentMyMediaBinding
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ux.main.BackPressedHandlerFragment
import org.valnoria.medialibrary.ux.main.BottomNavigationRootFragment
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsUiUtil
import timber.log.Timber

@AndroidEntryPoint
class MyMediaFragment : Hilt_MyMediaFragment(), BottomNavigationRootFragment {

    private var _binding: FragmentMyMediaBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Filled by prepareOptionsMenu; until then they are null and updateMenus silently skips them.
     */
    private var sortMenu: MenuItem? = null
    private var editMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null

    @field:[Inject]
    lateinit var internalIntents: InternalIntents

    @field:[Inject]
    lateinit var analytics: Analytics

    @field:[Inject]
    lateinit var ldsUiUtil: LdsUiUtil

    @field:[Inject]
    lateinit var prefs: Prefs

    /**
     * Injected to satisfy the castManager member declared by BottomNavigationRootFragment.
     */
    @field:[Inject]
    override lateinit var castManager: CastManager

    /**
     * Lazy because requireContext throws until the fragment is attached; pages are held by
     * childFragmentManager, so they are children of this fragment.
     */
    private val adapter: MyMediaPagerAdapter
            by lazy { MyMediaPagerAdapter(requireContext(), childFragmentManager) }
    private val viewModel by viewModels<MyMediaViewModel>()
    private val globalMediaStateViewModel by activityViewModels<GlobalMediaStateViewModel>()

    /**
     * Forwards page selection and scroll state to the view model; the selectedPage observer closes
     * the loop back to the pager.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            viewModel.onPageScrolled(state)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyMediaBinding.inflate(inflater, container, false)
        analytics.postScreen("View presentations list")

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.myMediaToolbar)

        // Pads the app bar by the status bar height so the toolbar sits below it.
        binding.myMediaAppBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(view.context))

        binding.myMediaViewPager.adapter = adapter ?: throw IllegalStateException("Context was null creating adapter")
        // Tab titles come from the adapter's page titles.
        binding.myMediaTabLayout.setupWithViewPager(binding.myMediaViewPager)
        binding.myMediaViewPager.addOnPageChangeListener(pageChangeListener)

        binding.myMediaFab.setOnClickListener { viewModel.onFabClicked() }

        // Registered each time a view is created; removeMiniPlayerBottomSheetCallback undoes it
        // before the view is torn down.
        addMiniPlayerBottomSheetCallback()
        setupViewModelObservers()
    }

    override fun onDestroyView() {
        removeMiniPlayerBottomSheetCallback()
        super.onDestroyView()
    }

    /**
     * Reacts only to fully expanded and hidden states; collapsed, dragging and settling states and
     * slide offsets leave the margin as it is.
     */
    private val miniPlayerBottomSheetCallback: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> accommodateMiniPlayer(true)
                BottomSheetBehavior.STATE_HIDDEN -> accommodateMiniPlayer(false)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private fun addMiniPlayerBottomSheetCallback() {
        // If the activity has no such container, nothing is registered. BottomSheetBehavior.from
        // throws if the view has no bottom-sheet behavior.
        val miniPlayerContainer: ConstraintLayout? = activity?.findViewById(R.id.miniPlayerBottomSheetContainer)
        miniPlayerContainer?.let { BottomSheetBehavior.from(miniPlayerContainer).addBottomSheetCallback(miniPlayerBottomSheetCallback) }
    }

    private fun removeMiniPlayerBottomSheetCallback() {
        val miniPlayerContainer: ConstraintLayout? = activity?.findViewById(R.id.miniPlayerBottomSheetContainer)
        miniPlayerContainer?.let { BottomSheetBehavior.from(miniPlayerContainer).removeBottomSheetCallback(miniPlayerBottomSheetCallback) }
    }

    private fun setupViewModelObservers() {
        viewModel.selectedPage.observe(viewLifecycleOwner) { page ->
            if (page != null) {
                // Comparing first avoids setting the item the pager already shows. Example:
                // PLAYLISTS has ordinal 1; with the pager on 0 it jumps to 1 without animation,
                // and with the pager on 1 nothing happens.
                if (page.ordinal != binding.myMediaViewPager.currentItem) {
                    binding.myMediaViewPager.setCurrentItem(page.ordinal, false)
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        val lifecycleGroup = LifecycleGroup(viewLifecycleOwner)

        // Collects only while resumed. collectLatest drops an unfinished handler when a newer
        // visibility value arrives, and each value schedules one margin update.
        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                globalMediaStateViewModel.miniPlayerVisibleFlow
                    .collectLatest { accommodateMiniPlayer(it) }
            }
        }

        lifecycleGroup.lifecycleOwner.lifecycleScope.launch {
            lifecycleGroup.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Iterating the channel receives each event once. Leaving the started state
                // cancels the loop, and the next start resumes receiving.
                for (event in viewModel.eventChannel) {
                    when (event) {
                        is MyMediaViewModel.Event.ShowFab -> binding.myMediaFab.show()
                        is MyMediaViewModel.Event.HideFab -> binding.myMediaFab.hide()
                    }
                }
            }
        }
    }

    /**
     * Settings is handled here; any other item goes to the current page fragment first, then to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            context?.let { internalIntents.startSettings(it) }
            return true
        }
        return childOnOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    override fun prepareOptionsMenu(menu: Menu) {
        sortMenu = menu.findItem(R.id.menuSort)
        editMenuItem = menu.findItem(R.id.menu_edit_mode)
        shareMenuItem = menu.findItem(R.id.share)
    }

    /**
     * Hiding the app bar also drops the scrolling behavior so the pager is no longer offset
     * beneath the app bar. Reassigning layoutParams makes the change take effect.
     */
    override fun showToolbar(show: Boolean) {
        with(binding) {
            myMediaAppBar.isVisible = show
            (myMediaViewPager.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                behavior = if (show) {
                    AppBarLayout.ScrollingViewBehavior()
                } else {
                    null
                }

                myMediaViewPager.layoutParams = this
            }
        }
    }

    /**
     * Returns false, meaning not handled, when the current page is missing or does not handle back
     * presses.
     */
    override fun onBackPressed(): Boolean {
        val currentFragment = adapter.getFragment(binding.myMediaViewPager.currentItem)
        return (currentFragment as? BackPressedHandlerFragment)?.onBackPressed() ?: false
    }

    /**
     * Waits for the next global layout so the widths read in shouldShowFabAboveMiniPlayer are
     * measured. The listener removes itself, so each call adjusts the margin once. Lifting the
     * button by the mini player height happens only when accommodating and the two cannot fit side
     * by side.
     */
    private fun accommodateMiniPlayer(accommodate: Boolean) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val layoutParams = binding.myMediaFab.layoutParams as ViewGroup.MarginLayoutParams
                val shouldShowFabAboveMiniPlayer = shouldShowFabAboveMiniPlayer()
                layoutParams.bottomMargin = if (accommodate && shouldShowFabAboveMiniPlayer) {
                    resources.getDimensionPixelOffset(R.dimen.miniplayer_height)
                } else {
                    resources.getDimensionPixelOffset(R.dimen.fab_normal_margin)
                }

                binding.myMediaFab.layoutParams = layoutParams
            }
        })
    }

    /**
     *
     * @return True if there isn't enough horizontal room in the parent layout to display the
     * FAB and the mini player side by side.
     */
    private fun shouldShowFabAboveMiniPlayer(): Boolean {
        // Example: layout 1080, mini player 900, button 168 gives 168 > 180, false, so they share
        // the row. With a mini player of 960, 168 > 120 is true and the button is lifted. A
        // missing mini player counts as width 0.
        val layoutWidth = binding.myMediaCoordinatorLayout.width
        val rewindWidth = binding.myMediaFab.width
        val miniPlayerWidth = (activity?.findViewById<View>(R.id.miniPlayerCoordinatorLayout))?.measuredWidth ?: 0
        return rewindWidth > layoutWidth - miniPlayerWidth
    }

    /**
     * Changes the button at once and also records the page's choice in the view model.
     */
    fun showFab(show: Boolean, page: MyMediaFragment.Page) {
        if (show) {
            binding.myMediaFab.show()
        } else {
            binding.myMediaFab.hide()
        }

        viewModel.setFabPage(page, show)
    }

    /**
     * The sort menu shows for any group except NONE. Inside its submenu only the group whose id
     * matches sortGroup stays visible, so NONE hides every group.
     */
    fun updateMenus(sortGroup: SortGroup, editVisible: Boolean) {
        editMenuItem?.isVisible = editVisible

        sortMenu?.isVisible = sortGroup != SortGroup.NONE
        val sortSubMenu = sortMenu?.subMenu
        SortGroup.GROUP_IDS.forEach { groupId ->
            sortSubMenu?.setGroupVisible(groupId, groupId == sortGroup.groupId)
        }
    }

    /**
     * Stops or allows paging on the custom pager's locked property.
     */
    fun lockPager(locked: Boolean) {
        binding.myMediaViewPager.locked = locked
    }

    private fun childOnOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false when the adapter has no fragment at the current position.
        return adapter.getFragment(binding.myMediaViewPager.currentItem)?.onOptionsItemSelected(item) ?: false
    }

    /**
     * Widths change with configuration, so the margin is recomputed; a host that is not
     * MainActivity is treated as having no expanded mini player.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val mainActivity = activity as? MainActivity
        accommodateMiniPlayer(mainActivity != null && mainActivity.miniPlayerIsExpanded())
    }

    enum class SortGroup(@IdRes val groupId: Int) {
        /**
         * 0 marks no group and is left out of GROUP_IDS, so updateMenus never toggles it.
         */
        NONE(0),
        DOWNLOAD(R.id.menuDownloadSortGroup),
        FAVORITE(R.id.menuFavoriteSortGroup),
        PRESENTATION(R.id.menuPresentationSortGroup),
        PLAYLIST(R.id.menuPlaylistSortGroup);

        companion object {
            val GROUP_IDS = values().map { it.groupId }.filter { it != NONE.groupId }
        }
    }

    /**
     * Menu resource inflated for this root fragment's toolbar.
     */
    override val menuResId = R.menu.menu_my_media

    /**
     * Declaration order is the pager position: the observer matches ordinal to currentItem and
     * getPage maps a position back.
     */
    enum class Page constructor(@StringRes val titleRes: Int) {

        PRESENTATIONS(R.string.presentations),
        PLAYLISTS(R.string.playlists),
        DOWNLOADS(R.string.downloads),
        FAVORITES(R.string.favorites);

        companion object {
            /**
             * Returns null for any position outside 0 to 3, such as -1 or 4.
             */
            fun getPage(position: Int): Page? = values().getOrNull(position)
        }
    }
}
