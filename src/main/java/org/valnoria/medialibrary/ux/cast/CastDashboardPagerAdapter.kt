/*
 * Supplies one cast dashboard fragment page per entry id, and builds each page with the adapter's
 * demoMode flag.
 */
package org.valnoria.medialibrary.ux.cast

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.valnoria.mobile.uikit.viewpager.FragmentListStatePagerAdapter

class CastDashboardPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    private val demoMode: Boolean
): FragmentListStatePagerAdapter(fragmentManager) {

    var entryIds: List<String> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    override fun getItem(position: Int): Fragment {
        return CastDashboardFragment.newInstance(entryIds[position], demoMode)
    }

    override fun getCount(): Int {
        return entryIds.size
    }

    override fun getItemPosition(item: Any): Int {
        // Returning POSITION_NONE makes the view pager treat every existing page as gone on each
        // data change, so all pages are recreated from entryIds.
        return POSITION_NONE
    }
}
