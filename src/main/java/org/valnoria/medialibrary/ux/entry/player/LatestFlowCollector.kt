/*
 * Collects an untyped flow while the lifecycle owner is at least the given state, calling the
 * block with the fragment as receiver for each value.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import org.valnoria.mobile.ext.LifecycleGroup

@Suppress("UNCHECKED_CAST")
internal suspend fun latestFlowCollector(
    lifecycleGroup: LifecycleGroup,
    state: Lifecycle.State,
    flow: Any,
    fragment: EntryVideoPlayerFragment,
    block: suspend EntryVideoPlayerFragment.(Any?) -> Unit
) {
    lifecycleGroup.lifecycleOwner.repeatOnLifecycle(state) {
        val f = flow as Flow<Any?>
        // collectLatest cancels a block still running when a newer value arrives, so the block
        // must tolerate interruption.
        f.collectLatest { fragment.block(it) }
    }
}
