/*
 * Gives ViewModel lookups the host activity's store, so instances are kept for the activity's
 * lifetime, not the fragment's.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class SecondActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
