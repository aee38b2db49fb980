package org.valnoria.medialibrary.ux.playlist.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.valnoria.medialibrary.model.db.main.asset.QueueAsset

/**
 * Its collector parameter lets it serve as a flatMap-style transform; each id emits queue state
 * until that flow completes.
 */
private data class AlreadyOnQueueFlatMap(private val viewModel: PlaylistDetailViewModel) {
    // Forwards every value of the download manager's queue state for the given id
    suspend operator fun invoke(collector: FlowCollector<QueueAsset>, it: String) =
        collector.emitAll(viewModel.downloadManager.isAlreadyOnQueue(it))
}
