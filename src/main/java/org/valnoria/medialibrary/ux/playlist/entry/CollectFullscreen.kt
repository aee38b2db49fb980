/*
 * Applies each emitted fullscreen flag to the fragment, suspending until the flow ends or
 * collection is cancelled.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<Boolean>.collectFullscreen(fragment: PlaylistEntryDetailFragment) = collectLatest { fullscreen ->
    applyFullscreen(fragment, fullscreen)
}
