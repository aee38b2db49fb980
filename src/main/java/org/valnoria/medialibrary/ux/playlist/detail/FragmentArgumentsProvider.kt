package org.valnoria.medialibrary.ux.playlist.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides the fragment's arguments, failing when they are missing.
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException naming the fragment when no arguments bundle was set.
     */
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
