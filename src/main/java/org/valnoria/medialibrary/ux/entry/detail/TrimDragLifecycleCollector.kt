/*
 * Runs drag-event collection only while the group's lifecycle owner is at least in the given
 * state.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.medialibrary.ui.widget.TrimBar
import org.valnoria.mobile.ext.LifecycleGroup

internal class TrimDragLifecycleCollector(
    private val group: LifecycleGroup,
    private val state: Lifecycle.State,
    private val flow: Flow<TrimBar.TrimDragEvent>,
    private val fragment: EntryDetailPageFragment,
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state and restarts it
        // on return, building a fresh collector each time; this call suspends until the lifecycle
        // is destroyed.
        group.lifecycleOwner.repeatOnLifecycle(state) {
            TrimDragCollector(flow, fragment).collect()
        }
    }
}
