/*
 * Calls loadDetails for each entry the flow emits while the group's lifecycle is at least the
 * given state.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun EntryDetailPageFragment.loadDetailsWhen(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<EntryInfo>
) = group.lifecycleOwner.repeatOnLifecycle(state) {
    // If loadDetails suspends, a newer entry cancels the unfinished load, so only the latest entry
    // completes.
    flow.collectLatest {
        loadDetails(it)
    }
}
