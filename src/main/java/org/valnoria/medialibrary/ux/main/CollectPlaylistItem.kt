/*
 * Loads details for each emitted playlist item, with no lifecycle gating.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.media.data.MediaPlaylistItem

internal suspend fun MainActivity.collectPlaylistItem(flow: Flow<MediaPlaylistItem>) {
    // A newer item cancels a load that is still suspended.
    flow.collectLatest { item ->
        loadDetails(item)
    }
}
