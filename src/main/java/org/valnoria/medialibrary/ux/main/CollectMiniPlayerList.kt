/*
 * Feeds each emitted playlist list to the activity's adapter while the lifecycle owner is at least
 * at the given state.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.medialibrary.media.data.MediaPlaylistItem

internal suspend fun MainActivity.collectMiniPlayerList(
    group: LifecycleGroup,
    state: Lifecycle.State,
    flow: Flow<List<MediaPlaylistItem>>,
) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        // When adapter is null the list is dropped, not kept for later.
        flow.collectLatest { list ->
            adapter?.mediaPlayerListItems = list
        }
    }
}
