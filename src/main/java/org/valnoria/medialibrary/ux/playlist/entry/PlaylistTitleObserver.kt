/*
 * Collects titles only while the lifecycle is at least the given state, cancelling below it and
 * starting a new collector on return; observe suspends until destruction.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.valnoria.mobile.ext.LifecycleGroup

internal class PlaylistTitleObserver(
    private val group: LifecycleGroup,
    private val state: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: PlaylistEntryDetailFragment
) {
    suspend fun observe() {
        group.lifecycleOwner.repeatOnLifecycle(state) {
            PlaylistTitleCollector(flow, fragment)
                .collect()
        }
    }
}
