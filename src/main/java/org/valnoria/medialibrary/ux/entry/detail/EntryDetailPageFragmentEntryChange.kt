/*
 * Clears this page's trim state whenever the flow reports a saved entry id other than this page's
 * args.entryId, collecting only while the lifecycle owner is at least minState.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun EntryDetailPageFragment.watchEntryChange(
    lifecycleGroup: LifecycleGroup,
    minState: Lifecycle.State,
    flow: Flow<String>
) {
    lifecycleGroup.lifecycleOwner.repeatOnLifecycle(minState) {
        // collectLatest cancels an unfinished handler when a newer id arrives; an id equal to this
        // page's own leaves the trim bar untouched.
        flow.collectLatest { savedEntryId ->
            // Another entry is active: stop trimming and reset the trim bar of this page
            if (savedEntryId != args.entryId) {
                assetTrimJob?.cancel()
                binding.trimBar.clearFrames()
                binding.trimBar.setSoundFile(null)
            }
        }
    }
}
