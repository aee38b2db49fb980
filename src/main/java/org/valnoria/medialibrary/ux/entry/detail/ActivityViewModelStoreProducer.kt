/*
 * Yields the host activity's ViewModelStore, so ViewModels found through it outlive the fragment
 * and are shared across the activity.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
