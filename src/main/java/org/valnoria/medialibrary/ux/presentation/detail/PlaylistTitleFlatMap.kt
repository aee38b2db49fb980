/*
 * Re-emits every value of the repository's playlist-title flow for an upstream id.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun PresentationDetailViewModel.emitPlaylistTitle(collector: FlowCollector<Any?>, it: Any?) {
    // A non-String value throws ClassCastException.
    val id = (it as String)

    // emitAll suspends until the inner flow completes.
    collector.emitAll(presentationRepository.getPlaylistTitleFlow(id))
}
