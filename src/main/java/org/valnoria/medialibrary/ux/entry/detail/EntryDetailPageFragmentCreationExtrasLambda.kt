/*
 * Picks the CreationExtras for a ViewModel lookup. A non-null result from extrasProducer wins;
 * otherwise it uses the owner's default extras if the owner implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty if not.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class EntryDetailPageFragmentCreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null) return result
        // The lazy owner is resolved only when the producer is absent or returns null.
        val owner = ownerDelegate.value
        val it = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return it ?: CreationExtras.Empty
    }
}
