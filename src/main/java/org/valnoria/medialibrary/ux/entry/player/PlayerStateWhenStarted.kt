/*
 * Runs player-state collection only while the group's lifecycle owner is at least in the given
 * state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

internal class PlayerStateWhenStarted(
    private val group: LifecycleGroup,
    private val state: Lifecycle.State,
    private val flow: Flow<Any>,
    private val fragment: EntryAudioPlayerFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle cancels the collector below state, relaunches it on each return, and
        // suspends run until the owner is destroyed.
        group.lifecycleOwner.repeatOnLifecycle(state) {
            PlayerStateCollect(flow, fragment).run()
        }
    }
}
