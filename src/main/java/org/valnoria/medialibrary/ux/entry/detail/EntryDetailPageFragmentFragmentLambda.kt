/*
 * Wraps a known fragment as a producer, and every call returns that same captured instance.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.fragment.app.Fragment

private class EntryDetailPageFragmentFragmentLambda(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        val result = fragment
        return result
    }
}
