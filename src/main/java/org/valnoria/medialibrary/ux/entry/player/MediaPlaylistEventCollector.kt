/*
 * Runs the playlist event loop only while the lifecycle owner is at least the given state,
 * starting it afresh on each re-entry and cancelling it on falling below.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.channels.ReceiveChannel

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.mobile.ext.LifecycleGroup

@Suppress("UNCHECKED_CAST")
internal suspend fun mediaPlaylistEventCollector(lifecycleGroup: LifecycleGroup, state: Lifecycle.State, channel: Any, fragment: EntryVideoPlayerFragment) {
    lifecycleGroup.lifecycleOwner.repeatOnLifecycle(state) {
        // Only the ReceiveChannel type is checked at runtime; the element type is not.
        val ch = channel as ReceiveChannel<MediaPlaylistManager.Event>
        mediaPlaylistEventHandler(ch, fragment)
    }
}
