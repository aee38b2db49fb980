/*
 * Passes each upstream value, as an entry list mapped by mapForDownloads, to the downstream
 * collector.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

internal class DownloadsMapCollector<T>(
    private val collector: FlowCollector<List<DownloadableItem<out ListEntry>>>,
    private val viewModel: PresentationDetailViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-List value throws here, and element types are not checked because of erasure.
        collector.emit(viewModel.mapForDownloads(value as List<ListEntry>))
    }
}
