/*
 * Queries assetInQueue for the asset and publishes the result, together with the asset id, to the
 * given state flow.
 */
package org.valnoria.medialibrary.download

import kotlinx.coroutines.flow.MutableStateFlow

import org.valnoria.medialibrary.model.db.main.asset.QueueAsset

suspend fun LMLDownloadManager.updateQueueState(isOnQueue: MutableStateFlow<QueueAsset>, assetId: String) {
    val inQueue = mainDatabaseWrapper.downloadQueueItemDao.assetInQueue(assetId)
    isOnQueue.value = QueueAsset(inQueue, assetId)
}
