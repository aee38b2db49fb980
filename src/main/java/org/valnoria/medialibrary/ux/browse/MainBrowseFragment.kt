/*
 * Shows a two-tab browse screen. The data-bound layout is inflated in onCreateView, and
 * onViewCreated then uses it to build a ViewPager2 with MainBrowsePagerAdapter. The pager is
 * linked to the TabLayout through TabLayoutMediator. A screen event goes to analytics when the
 * view is created and again on each tab selection. The settings menu item opens settings through
 * InternalIntents.
 */
package org.valnoria.medialibrary.ux.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.databinding.FragmentMainBrowseBinding
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.medialibrary.ux.main.BottomNavigationRootFragment
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.ui.util.LdsUiUtil

@AndroidEntryPoint
class MainBrowseFragment : Hilt_MainBrowseFragment(), BottomNavigationRootFragment {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * onViewCreated relies on that ordering.
     */
    lateinit var binding: FragmentMainBrowseBinding
    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var internalIntents: InternalIntents

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var analytics: Analytics

    lateinit var adapter: MainBrowsePagerAdapter

    /**
     * The settings item from this menu is handled in onOptionsItemSelected.
     */
    override val menuResId: Int
        get() = R.menu.menu_settings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_main_browse, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.mainBrowseToolbar)

        // The app bar's top padding is raised by the status bar height, so the toolbar content
        // starts below the status bar.
        binding.mainBrowseAppBar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(view.context))

        // Built from the activity, so FragmentStateAdapter hosts the pages in the activity's
        // fragment manager and lifecycle.
        adapter = MainBrowsePagerAdapter(requireContext(), requireActivity())

        binding.browseViewPager.adapter = adapter
        // Swiping is off; the page changes only when a tab is selected or when code sets it.
        binding.browseViewPager.isUserInputEnabled = false

        // The first page is on screen without any tab-selection callback, and the listener is
        // added later, so the initial screen is posted here.
        analytics.postScreen("View featured")
        val tabLayoutMediator = TabLayoutMediator(binding.browseTabLayout, binding.browseViewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }
        // attach throws IllegalStateException if the pager has no adapter, which is why the
        // adapter is set first; it then calls the lambda once per position for the tab text.
        tabLayoutMediator.attach()
        binding.browseTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab gives a null position, which matches no branch, so nothing is posted;
                // the same is true of any position other than 0 or 1.
                when (tab?.position) {
                    0 -> analytics.postScreen("View featured")
                    1 -> analytics.postScreen("View all")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            // context is null once the fragment is detached; settings then doesn't open, but the
            // item is still reported as handled.
            context?.let {
                internalIntents.startSettings(it)
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
