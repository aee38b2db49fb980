package org.valnoria.medialibrary.ux.playlist.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup

/**
 * Passes every event from the channel to the fragment while the group's
 * lifecycle owner is at least in the given state.
 */
suspend fun PlaylistDetailFragment.collectEvents(
    group: LifecycleGroup,
    state: Lifecycle.State,
    channel: ReceiveChannel<PlaylistDetailViewModel.Event>
) {
    // The loop suspends inside the block, so it is cancelled when the lifecycle drops below the
    // state and restarted on return; events stay queued meanwhile.
    group.lifecycleOwner.repeatOnLifecycle(state) {
        for (event in channel) {
            handlePlaylistDetailViewModelEvent(event)
        }
    }
}
