/*
 * Returns on every call the same fragment instance it was constructed with, as a function value.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import androidx.fragment.app.Fragment

/**
 * Provides the fragment itself.
 */
class FragmentReferenceProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
