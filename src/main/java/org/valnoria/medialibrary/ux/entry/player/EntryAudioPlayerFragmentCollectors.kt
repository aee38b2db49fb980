/*
 * Collects playlist events from a channel into the fragment while its lifecycle is at least the
 * given state.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup

private suspend fun LifecycleGroup.collectWhenStarted(
    state: Lifecycle.State,
    channel: ReceiveChannel<EntryAudioPlayerEvent>,
    f: EntryAudioPlayerFragment
) {
    // repeatOnLifecycle cancels collection when the owner drops below state, restarts it on
    // re-entry, and suspends until destroyed.
    lifecycleOwner.repeatOnLifecycle(state) {
        f.collectMediaPlaylistEvents(channel)
    }
}
