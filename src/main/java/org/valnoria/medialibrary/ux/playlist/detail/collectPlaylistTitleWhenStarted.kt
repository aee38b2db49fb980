/*
 * Applies each playlist title from the flow to the fragment's title and toolbar background while
 * the wrapped lifecycle owner is at least at state.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun PlaylistDetailFragment.collectPlaylistTitleWhenStarted(
    lifecycleOwner: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<String>,
) {
    lifecycleOwner.lifecycleOwner.repeatOnLifecycle(state) {
        // A newer title cancels unfinished work for the previous one.
        flow.collectLatest { title ->
            setPlaylistTitle(title)
            // Runs after the title is set.
            updateToolbarBackground(title)
        }
    }
}
