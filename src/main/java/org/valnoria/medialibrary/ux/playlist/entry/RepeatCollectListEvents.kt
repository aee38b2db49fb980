/*
 * Runs the list event loop only while the lifecycle owner is at least the given state, cancelling
 * it below that state and restarting it on return.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup

suspend inline fun LifecycleGroup.repeatCollectListEvents(
    lifecycleState: Lifecycle.State,
    channel: ReceiveChannel<PlaylistEntryDetailViewModel.ListEvent>,
    fragment: PlaylistEntryDetailFragment,
) {
    // Suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        channel.collectListEvents(fragment)
    }
}
