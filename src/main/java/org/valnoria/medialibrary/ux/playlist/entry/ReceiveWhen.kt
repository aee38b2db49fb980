package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup

// Receives from this channel only while the group's lifecycle owner is at least in [lifecycleState].
suspend fun <E> ReceiveChannel<E>.receiveWhen(
    lifecycleGroup: LifecycleGroup,
    lifecycleState: Lifecycle.State,
    onReceive: suspend (E) -> Unit,
) {
    // Below the state the loop is cancelled and restarted on return, so unreceived items wait in
    // the channel meanwhile.
    lifecycleGroup.lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        for (item in this@receiveWhen) {
            // An item being handled may be cut short if the lifecycle drops mid-call.
            onReceive(item)
        }
    }
}
