/*
 * Collects the event flow only while the owner is at least in the given state, restarting
 * collection each time it re-enters that state.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun MediaDetailFragment.collectLatestOnLifecycle(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<Event<*>>
) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        // collectLatest cancels handling of an earlier event as soon as a newer one arrives.
        flow.collectLatest(collectLatestAction())
    }
}
