/*
 * Hands out the host activity's view-model store, which scopes view models to the activity;
 * requireActivity throws if the fragment is detached.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
