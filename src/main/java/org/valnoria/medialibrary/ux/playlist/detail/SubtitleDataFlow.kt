/*
 * Turns each list of downloadable entries from the source flow into SubtitleData, which holds the
 * list's size and the total time the view model computes for it.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

private data class SubtitleDataFlow(
    private val source: Flow<List<DownloadableItem<ListEntry>>>,
    private val viewModel: PlaylistDetailViewModel,
): Flow<PlaylistDetailViewModel.SubtitleData> by source
    .map({
        // Both values come from the same emitted list, so count and duration always match each
        // other.
        PlaylistDetailViewModel.SubtitleData(
            count = it.size,
            duration = viewModel.getTotalTime(it)
        )
    })
