/*
 * Pager adapter that keeps a live reference to the fragment at each page position while the pager
 * holds it. instantiateItem records whatever fragment the base class returns, and destroyItem
 * forgets it before the base class tears it down.
 */
package org.valnoria.mobile.uikit.viewpager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Deprecated("Use a parentViewModel")
abstract class FragmentListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keyed by position, so getFragment returns null for pages never built or already destroyed.
     */
    private val fragments = SparseArray<androidx.fragment.app.Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is androidx.fragment.app.Fragment) {
            fragments.put(position, fragment)
        }
        return fragment
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removing first leaves no stale entry even if the base call throws.
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getFragment(position: Int): androidx.fragment.app.Fragment? {
        return fragments[position]
    }
}
