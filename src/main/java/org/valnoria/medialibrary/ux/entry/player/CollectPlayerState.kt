/*
 * Hands a Unit flow to collectPlayerStateLatest for the fragment, restarting it each time the
 * lifecycle owner re-enters the given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun LifecycleGroup.collectPlayerState(state: Lifecycle.State, flow: Flow<Unit>, fragment: EntryVideoPlayerFragment) {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectPlayerStateLatest(fragment)
    }
}
