/*
 * Calls deleteAsset on each offline asset in list order; an empty list does nothing.
 */
package org.valnoria.medialibrary.download

import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset

suspend fun LMLDownloadManager.deleteEach(
    offlineAssets: List<OfflineAsset>
) = offlineAssets.forEach { asset ->
    deleteAsset(asset)
}
