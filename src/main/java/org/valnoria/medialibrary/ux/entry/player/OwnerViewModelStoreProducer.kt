/*
 * Returns the store of the lazily resolved owner; the first call resolves the Lazy, and later
 * calls reuse that same owner.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
