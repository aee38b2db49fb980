/*
 * Hands back the same fragment it was built with on every call.
 */
package org.valnoria.medialibrary.ux.media

import androidx.fragment.app.Fragment

class FragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
