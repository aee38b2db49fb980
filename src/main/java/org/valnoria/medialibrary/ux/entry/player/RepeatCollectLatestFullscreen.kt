/*
 * Passes each fullscreen flag from the flow to the fragment while the group's lifecycle owner is
 * at least in the given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

context(lifecycleGroup: LifecycleGroup)
internal suspend fun repeatCollectLatestFullscreen(state: Lifecycle.State, flow: Flow<Boolean>, fragment: EntryAudioPlayerFragment) = with(lifecycleGroup) {
    lifecycleOwner.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished update when a newer value arrives, and each
        // lifecycle restart subscribes to the flow again.
        flow.collectLatest { fragment.updateFullscreen(it) }
    }
}
