/*
 * Does the same position-to-fragment tracking as the list pager adapter, but on top of the
 * state-saving pager adapter. instantiateItem stores each result that is a Fragment under its
 * position. destroyItem drops the entry before the superclass runs, so getFragment returns null
 * for pages that are not currently instantiated.
 */
package org.valnoria.mobile.ui.viewpager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * FragmentStatePagerAdapter is no longer maintained by Google.
 */
@Deprecated(message = "FragmentStatePagerAdapter is no longer maintained by Google")
abstract class FragmentListStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val any = super.instantiateItem(container, position)
        if (any is Fragment) {
            fragments.put(position, any)
        }
        return any
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getFragment(position: Int): Fragment? = fragments[position]

}
