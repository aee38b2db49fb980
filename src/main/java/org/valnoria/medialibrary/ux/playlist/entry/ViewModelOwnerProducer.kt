/*
 * Narrows an untyped owner producer to ViewModelStoreOwner, and the cast throws if the result is
 * null or of another type.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
