/*
 * Turns each upstream list of downloadable entries into SubtitleData, holding the item count and
 * the view model's getTotalTime result, and emits it downstream.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.db.main.entry.ListEntry

internal class SubtitleDataCollector<T>(
    private val collector: FlowCollector<PresentationDetailViewModel.SubtitleData>,
    private val viewModel: PresentationDetailViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as List<DownloadableItem<ListEntry>>).let {
            collector.emit(
                PresentationDetailViewModel.SubtitleData(
                    it.size,
                    viewModel.getTotalTime(it),
                )
            )
        }
    }
}
