/*
 * Repeats a block built from the channel and activity whenever the owner's lifecycle reaches the
 * given state.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun <T> LifecycleGroup.collectReceiveWhen(state: Lifecycle.State, channel: ReceiveChannel<T>, activity: MainActivity) {
    // Suspends until the lifecycle is destroyed, cancelling the block each time the state is left.
    lifecycleOwner.repeatOnLifecycle(state, ReceiveWhenCollector(channel, activity))
}
