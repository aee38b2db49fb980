package org.valnoria.medialibrary.ux.presentation.detail

import kotlinx.coroutines.flow.FlowCollector

private class SubtitleDataCollector<T>(
    private val collector: FlowCollector<PresentationDetailViewModel.SubtitleData>,
    private val viewModel: PresentationDetailViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as List<*>).let {
            collector.emit(
                PresentationDetailViewModel.SubtitleData(
                    it.size,
                    viewModel.getTotalTime(it),
                )
            )
        }
    }
}
