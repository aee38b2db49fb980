/*
 * Gives the host activity's ViewModelStore, so view models kept there are shared at activity
 * scope, not fragment scope.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducerAlt(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
