/*
 * Returns the host activity's default ViewModel factory each time it is invoked.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class SecondActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException when called before the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
