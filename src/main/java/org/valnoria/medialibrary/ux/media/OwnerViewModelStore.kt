/*
 * Gets the ViewModelStore from a lazily held owner, so the owner is only resolved when invoke
 * first reads it.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
