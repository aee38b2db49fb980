/*
 * Calls the producer and casts its result to ViewModelStoreOwner, so a null or non-owner result
 * makes the cast throw.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
