/*
 * Applies each fullscreen flag from the flow to the player fragment, collecting only while the
 * lifecycle owner is at least the given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.ui.util.FullscreenUtil
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun LifecycleGroup.collectFullscreenState(state: Lifecycle.State, flow: Flow<Boolean>, fragment: EntryVideoPlayerFragment) {
    lifecycleOwner.repeatOnLifecycle(state) {
        // fullscreenFlowOrientationSetting is called with false before updateFullscreen on every
        // value, whether true or false.
        flow.collectLatest { fullscreen ->
            FullscreenUtil.fullscreenFlowOrientationSetting(false, fragment.requireActivity())
            fragment.updateFullscreen(fullscreen)
        }
    }
}
