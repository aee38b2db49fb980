/*
 * Wraps a flow of list entries so that each emitted list passes through the view model's
 * mapForDownloads before any collector receives it.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

private data class DownloadableListFlow(
    private val source: Flow<List<ListEntry>>,
    private val viewModel: PlaylistDetailViewModel,
): Flow<List<DownloadableItem<out ListEntry>>> by source
    .map({ viewModel.mapForDownloads(it) })
