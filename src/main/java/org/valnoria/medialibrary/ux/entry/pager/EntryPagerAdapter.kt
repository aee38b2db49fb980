/*
 * Supplies a ViewPager2 with one EntryDetailPageFragment per entry id, in list order.
 */
package org.valnoria.medialibrary.ux.entry.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailPageFragment

class EntryPagerAdapter(val context: Context, parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {
    /**
     * Assigning a list refreshes every page through notifyDataSetChanged, without diffing.
     */
    var entryIds: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Position 0 maps to the first id, and getItemCount bounds the valid positions.
     */
    override fun createFragment(position: Int): Fragment {
        val entryId = entryIds[position]
        return EntryDetailPageFragment.newInstance(entryId)
    }

    override fun getItemCount() : Int {
        return entryIds.size
    }
}
