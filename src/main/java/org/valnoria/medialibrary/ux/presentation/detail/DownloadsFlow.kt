/*
 * Wraps an untyped upstream flow so that collecting it maps each emitted entry list through the
 * view model's mapForDownloads into downloadable items.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

private class DownloadsFlow(
    private val flow: Flow<*>,
    private val viewModel: PresentationDetailViewModel,
) : Flow<List<DownloadableItem<out ListEntry>>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadableItem<out ListEntry>>>) {
        // Each collect call starts a new upstream collection.
        flow.collect(DownloadsMapCollector(collector, viewModel))
    }
}
