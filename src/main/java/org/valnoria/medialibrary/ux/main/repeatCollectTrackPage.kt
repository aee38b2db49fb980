/*
 * Ties track-page collection to the owner's lifecycle: it starts at state and is cancelled below
 * it, and the call suspends until the owner is destroyed.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

suspend fun MainActivity.repeatCollectTrackPage(group: LifecycleGroup, state: Lifecycle.State, flow: Flow<Int>) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        collectTrackPage(flow)
    }
}
