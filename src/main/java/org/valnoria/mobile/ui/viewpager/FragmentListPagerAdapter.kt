/*
 * A pager adapter that keeps a map from position to each fragment that is currently instantiated,
 * so callers can reach a live page's fragment through getFragment. instantiateItem records each
 * Fragment that the superclass returns. destroyItem removes the entry before handing off to the
 * superclass. A position that was never instantiated, or has been destroyed, yields null.
 */
package org.valnoria.mobile.ui.viewpager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Deprecated.
 *
 * Use a parentViewModel
 */
@Deprecated(message = "Use a parentViewModel")
abstract class FragmentListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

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
