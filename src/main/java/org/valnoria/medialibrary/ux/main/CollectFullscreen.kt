/*
 * Syncs the fullscreen window flags and binding with a Boolean flow.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun MainActivity.collectFullscreen(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    // Collects only while the owner is at least at state, restarting on re-entry; suspends until
    // the owner is destroyed.
    group.lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest {
            setFullscreenFlags(it)
            binding.setIsFullscreen(it)
        }
    }
}
