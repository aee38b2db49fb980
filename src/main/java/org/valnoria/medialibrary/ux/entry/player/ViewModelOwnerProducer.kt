/*
 * Forwards each call to the wrapped owner producer, with no caching or checks of its own.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
