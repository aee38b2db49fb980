/*
 * Closes the audio player fragment when the detail view model sends ExitMediaPlayer, reading the
 * channel only while the group's lifecycle owner is at least in the given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel

context(lifecycleGroup: LifecycleGroup)
internal suspend fun repeatExitPlayerOnEvents(
    state: Lifecycle.State,
    channel: ReceiveChannel<EntryDetailViewModel.Event>,
    fragment: EntryAudioPlayerFragment
) = with(lifecycleGroup) {
    // The loop is cancelled when the owner drops below state, and it starts again when the owner
    // returns to it.
    lifecycleOwner.repeatOnLifecycle(state) {
        // Plain iteration leaves the channel open when the lifecycle stops and restarts.
        for (event in channel) {
            // Other events are received and thrown away, so no other reader of this channel gets
            // them.
            when (event) {
                is EntryDetailViewModel.Event.ExitMediaPlayer -> {
                    fragment.exitPlayer()
                }

                else -> {}
            }
        }
    }
}
