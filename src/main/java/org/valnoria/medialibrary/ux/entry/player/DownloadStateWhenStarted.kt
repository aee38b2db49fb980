/*
 * Collects the download-state flow only while the group's lifecycle owner is at least in the given
 * state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

internal class DownloadStateWhenStarted(
    private val group: LifecycleGroup,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: EntryAudioPlayerFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle cancels collection when the lifecycle falls below state, restarts it
        // on re-entry, and keeps run suspended until the owner is destroyed.
        group.lifecycleOwner.repeatOnLifecycle(state) {
            DownloadStateCollect(flow, fragment).run()
        }
    }
}
