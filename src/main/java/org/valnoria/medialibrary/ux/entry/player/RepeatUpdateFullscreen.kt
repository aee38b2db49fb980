/*
 * Works the same as repeatCollectLatestFullscreen, handing each fullscreen value to the fragment
 * while the owner is at least in state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

context(lifecycleGroup: LifecycleGroup)
internal suspend fun repeatUpdateFullscreen(state: Lifecycle.State, flow: Flow<Boolean>, fragment: EntryAudioPlayerFragment) = with(lifecycleGroup) {
    // The call suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest { fragment.updateFullscreen(it) }
    }
}
