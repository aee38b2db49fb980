/*
 * One shared, stateless no-op handed to the no-network dialog.
 */
package org.valnoria.medialibrary.ux.playlist.entry

// Dismissing the no-network dialog needs no further action.
internal object NoNetworkCallback : Function0<Unit> {
    override fun invoke() {
    }
}
