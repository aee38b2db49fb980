/*
 * Supplies exactly two pages to a ViewPager2 with matching tab titles. Position 0 is the featured
 * page and position 1 is the browse page. Both pages receive the same ids, with nulls turned into
 * empty strings. Any other position throws IllegalStateException.
 */
package org.valnoria.medialibrary.ux.add

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.ux.browse.BrowseFragment
import org.valnoria.medialibrary.ux.featured.FeaturedFragment

class AddBrowsePagerAdapter(
    private val context: Context,
    private val presentationId: String?,
    private val playlistId: String?,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FeaturedFragment.newInstance(presentationId.orEmpty(), playlistId.orEmpty())
            // The browse page gets empty strings for its first, second and last arguments; only
            // the two ids vary.
            1 -> BrowseFragment.newInstance("", "", presentationId.orEmpty(), playlistId.orEmpty(), "")
            else -> throw IllegalStateException("Invalid Browse Pager Position $position")
        }
    }

    /**
     * The titles must stay in the same order as createFragment so that each tab label matches its
     * page.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.featured)
            1 -> context.getString(R.string.all)
            else -> throw IllegalStateException("Invalid Browse Pager Position $position")
        }
    }
}
