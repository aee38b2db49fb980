/*
 * Returns the ViewModelStore of the lazily supplied owner. The owner is resolved on the first
 * invoke, and later calls read the store of the value the Lazy already holds.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class EntryDetailPageFragmentViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val result = ownerDelegate.value.viewModelStore
        return result
    }
}
