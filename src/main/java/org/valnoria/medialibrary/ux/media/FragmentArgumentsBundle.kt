/*
 * Returns the fragment's arguments bundle, failing fast instead of yielding null.
 */
package org.valnoria.medialibrary.ux.media

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsBundle(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        // A fragment given no arguments has null here, and the thrown IllegalStateException names
        // that fragment.
        if (args == null) {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
        return args
    }

}
