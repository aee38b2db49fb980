/*
 * Applies each emitted shuffle flag to the shuffle icon, suspending until the flow ends or is
 * cancelled.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<Boolean>.collectShuffleIcon(fragment: PlaylistEntryDetailFragment) = collectLatest { shuffleChecked ->
    applyShuffleIcon(fragment, shuffleChecked)
}
