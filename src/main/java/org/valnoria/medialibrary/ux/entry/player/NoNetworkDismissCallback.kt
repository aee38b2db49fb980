package org.valnoria.medialibrary.ux.entry.player

// Dismissing the no-network dialog needs no further action.
internal object NoNetworkDismissCallback : Function0<Unit> {
    /**
     * Intentionally empty.
     */
    override fun invoke() {
    }
}
