/*
 * Applies each emitted player visibility flag to the fragment, suspending until the flow ends or
 * is cancelled.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<Boolean>.collectPlayerVisible(fragment: PlaylistEntryDetailFragment) = collectLatest { playerVisible ->
    applyPlayerVisible(fragment, playerVisible)
}
