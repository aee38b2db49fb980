/*
 * Copies each text value from the flow into the detail view model's notes while the group's
 * lifecycle is at least the given state.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

/**
 * Suspends until the owner is destroyed, restarting collection whenever the lifecycle re-enters
 * the state.
 */
private suspend fun EntryDetailPageFragment.collectNotesWhen(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<CharSequence?>
) = group.lifecycleOwner.repeatOnLifecycle(state) {
    flow.collectLatest {
        entryDetailViewModel.setNotes(it.toString())
    }
}
