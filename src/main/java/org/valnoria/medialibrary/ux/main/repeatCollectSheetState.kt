/*
 * Collects the sheet state only while the owner is at least at state, and each restart collects
 * the flow anew.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

suspend fun MainActivity.repeatCollectSheetState(group: LifecycleGroup, state: Lifecycle.State, flow: Flow<Boolean>) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        collectSheetState(flow)
    }
}
