/*
 * Pushes each Boolean from the flow into setActionMode, but only while the wrapped lifecycle owner
 * is at least at state.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun PlaylistDetailFragment.collectActionModeWhenStarted(
    lifecycleOwner: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    // Collection is cancelled below state and restarted on re-entry.
    lifecycleOwner.lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest { actionMode ->
            setActionMode(actionMode)
        }
    }
}
