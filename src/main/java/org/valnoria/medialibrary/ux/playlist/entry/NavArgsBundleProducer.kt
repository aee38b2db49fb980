/*
 * Supplies the fragment's argument bundle and fails fast with IllegalStateException when no
 * arguments were set.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsBundleProducer(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
