/*
 * Adapts an untyped upstream flow into a SubtitleData flow by collecting it through
 * SubtitleDataCollector, so each upstream list emits one summary.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SubtitleDataFlow(
    private val flow: Flow<*>,
    private val viewModel: PresentationDetailViewModel,
) : Flow<PresentationDetailViewModel.SubtitleData> {
    override suspend fun collect(collector: FlowCollector<PresentationDetailViewModel.SubtitleData>) {
        flow.collect(SubtitleDataCollector(collector, viewModel))
    }
}
