/*
 * Adapts a ViewModelStoreOwner producer to a Function0. It calls the producer afresh on every
 * invoke and does not cache the returned owner.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.ViewModelStoreOwner

private class EntryDetailPageFragmentOwnerProducerLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        val result = ownerProducer()
        return result
    }
}
