/*
 * Gives the browse ViewPager2 two pages and their tab titles. getItemCount, createFragment and
 * getPageTitle share the same 0/1 position mapping, so a change to the page count must be made in
 * all three.
 */
package org.valnoria.medialibrary.ux.browse

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.ux.featured.FeaturedFragment

class MainBrowsePagerAdapter(
    private val context: Context,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 2
    }

    // Page 0 is the featured tab, page 1 the full browse list
    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..1 throws instead of returning a fragment.
        return when (position) {
            0 -> FeaturedFragment.newInstance()
            1 -> BrowseFragment.newInstance("", "", "", "")
            else -> throw IllegalStateException("Invalid Browse Pager Position $position")
        }
    }

    /**
     * Read by the TabLayoutMediator in MainBrowseFragment to label each tab.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.featured)
            1 -> context.getString(R.string.all)
            else -> throw IllegalStateException("Invalid Browse Pager Position $position")
        }
    }
}
