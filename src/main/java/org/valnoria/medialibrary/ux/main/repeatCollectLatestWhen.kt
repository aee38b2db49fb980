/*
 * Runs collectLatestWhen while the group's lifecycle owner is at least at state, cancelling it
 * below that state and restarting it on return.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

suspend fun MainActivity.repeatCollectLatestWhen(group: LifecycleGroup, state: Lifecycle.State, flow: Flow<Any?>) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        collectLatestWhen(flow)
    }
}
