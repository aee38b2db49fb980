/*
 * Returns the fragment given at construction, unchanged, whenever it is invoked.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.fragment.app.Fragment

private class FragmentOwnerProducerAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
