/*
 * Pushes each emitted title to the fragment; collectLatest cancels an unfinished update when a
 * newer title arrives.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class PlaylistTitleCollector(
    private val flow: Flow<String?>,
    private val fragment: PlaylistEntryDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { title ->
            PlaylistTitleUpdater(fragment).update(title)
        }
    }
}
