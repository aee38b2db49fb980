/*
 * Supplies the fragment's arguments Bundle, throwing IllegalStateException that names the fragment
 * when it was created without arguments.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArgumentsProvider(private val fragment: Fragment): Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        if (args != null) return args
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
