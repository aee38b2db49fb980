/*
 * Supplies CreationExtras for a view model kept by a lazily resolved store owner, preferring an
 * optional producer from the caller.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class OwnerCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            // The fallback order is the producer's result, then the owner's default extras if it
            // implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty. The Lazy
            // owner is resolved only when the producer yields null.
            return extrasProducer() ?:
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
                CreationExtras.Empty
        } else {
            return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
