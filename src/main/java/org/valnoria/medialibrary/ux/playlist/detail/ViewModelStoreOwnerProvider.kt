package org.valnoria.medialibrary.ux.playlist.detail

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the owner returned by the given producer.
 */
class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * The producer runs on every call; nothing here caches its result.
     */
    override fun invoke() = ownerProducer()
}
