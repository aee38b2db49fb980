/*
 * Turns an untyped owner producer into a ViewModelStoreOwner producer. Each call casts the result
 * and throws ClassCastException if the result is not an owner.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
