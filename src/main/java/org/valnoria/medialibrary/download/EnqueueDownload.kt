/*
 * Inserts a download queue item into the main database, hands the request to the download manager
 * helper, and then saves the returned Android download id on the inserted row.
 */
package org.valnoria.medialibrary.download

import android.app.DownloadManager

import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.downloadqueueitem.DownloadQueueItem

import timber.log.Timber

suspend fun LMLDownloadManager.enqueueItem(
    database: MainDatabase,
    downloadQueueItem: DownloadQueueItem,
    request: DownloadManager.Request,
) {
    val queueItemId = database.downloadQueueItemDao.insert(downloadQueueItem)

    val androidDownloadId = downloadManagerHelper.enqueue(request)

    Timber.d("Downloading: [%s] androidDownloadId [%d]", downloadQueueItem.sourceUri, androidDownloadId)

    // This needs the id returned by insert, so it must come after the insert; if enqueue throws,
    // this update never runs.
    database.downloadQueueItemDao.updateAndroidDownloadId(
        id = queueItemId,
        androidDownloadId = androidDownloadId
    )
}
