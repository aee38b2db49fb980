/*
 * Runs the playback-event collector only while the owner's lifecycle is at least the given state,
 * building a fresh collector on every restart; observe suspends until the lifecycle is destroyed.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.mobile.ext.LifecycleGroup

internal class MediaPlaylistEventsObserver(
    private val group: LifecycleGroup,
    private val state: Lifecycle.State,
    private val channel: ReceiveChannel<MediaPlaylistManager.Event>,
    private val fragment: PlaylistEntryDetailFragment
) {
    suspend fun observe() {
        group.lifecycleOwner.repeatOnLifecycle(state) {
            MediaPlaylistEventsCollector(channel, fragment)
                .collect()
        }
    }
}
