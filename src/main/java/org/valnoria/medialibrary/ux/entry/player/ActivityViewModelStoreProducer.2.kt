package org.valnoria.medialibrary.ux.entry.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Yields the hosting activity's store, so view models are shared with that activity;
 * requireActivity throws if the fragment is not attached.
 */
private class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
