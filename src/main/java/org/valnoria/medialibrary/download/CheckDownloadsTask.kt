/*
 * Reconciles the download queue in the main database with the Android DownloadManager's view of
 * each download. execute starts one IO coroutine that reads every queue item, looks up its
 * download status, and routes successful downloads to processing and failed ones to a reason-based
 * handler. Items in any other status are left untouched. A failed download is always reported to
 * analytics first; depending on the reason it is then cancelled, deleted from the queue, or handed
 * to the success path.
 */
package org.valnoria.medialibrary.download

import android.app.DownloadManager
import javax.inject.Inject
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.downloadqueueitem.DownloadQueueItem
import org.valnoria.mobile.download.DownloadManagerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CheckDownloadsTask @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val lmlDownloadManager: LMLDownloadManager
) {
    /**
     * Runs in GlobalScope, so the work is not tied to any caller's lifecycle. The returned Job is
     * the only handle a caller has to wait for it or cancel it.
     */
    fun execute(): Job = GlobalScope.launch(Dispatchers.IO) {
        val database = mainDatabaseWrapper.database

        for (item in database.downloadQueueItemDao.findAll()) {
            // Pending, running and paused downloads match neither branch, so their queue rows stay
            // as they are.
            when (downloadManagerHelper.getStatusId(item.androidDownloadId)) {
                DownloadManager.STATUS_SUCCESSFUL -> handleDownloadSuccess(database, item)
                DownloadManager.STATUS_FAILED -> handleDownloadFailed(database, item)
            }
        }
    }

    private suspend fun handleDownloadSuccess(database: MainDatabase, downloadQueueItem: DownloadQueueItem) {
        // Returning here keeps a second pass from starting duplicate processing of an item that is
        // already in progress.
        if (database.downloadQueueItemDao.isItemBeingProcessed(downloadQueueItem.id)) {
            return
        }

        lmlDownloadManager.processDownloadedQueueItem(downloadQueueItem.id)
    }

    private suspend fun handleDownloadFailed(database: MainDatabase, downloadQueueItem: DownloadQueueItem) {
        // Analytics are posted before the reason is read, so every failure is reported whatever
        // happens to the item afterwards.
        lmlDownloadManager.postAnalytics(downloadQueueItem)

        // Device-not-found and cannot-resume cancel through lmlDownloadManager. File error,
        // insufficient space and any reason not listed here delete the queue row directly.
        when (downloadManagerHelper.getReasonId(downloadQueueItem.androidDownloadId)) {
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> {
                logError(downloadQueueItem, "Device not found")
                lmlDownloadManager.cancelDownload(downloadQueueItem.androidDownloadId)
            }
            DownloadManager.ERROR_FILE_ERROR -> {
                logError(downloadQueueItem, "File Error")
                database.downloadQueueItemDao.deleteByAndroidDownloadId(downloadQueueItem.androidDownloadId)
            }
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                logError(downloadQueueItem, "Insufficient Space")
                // There is not enough space; drop this item from the queue.
                database.downloadQueueItemDao.deleteByAndroidDownloadId(downloadQueueItem.androidDownloadId)
            }
            DownloadManager.ERROR_CANNOT_RESUME -> {
                logError(downloadQueueItem, "Cannot Resume")
                lmlDownloadManager.cancelDownload(downloadQueueItem.androidDownloadId)
            }
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> {
                logError(downloadQueueItem, "File already exists")
                // The file is already on disk, so it goes through the success path, including the
                // check for an item that is already being processed.
                handleDownloadSuccess(database, downloadQueueItem)
            }
            else -> {
                database.downloadQueueItemDao.deleteByAndroidDownloadId(downloadQueueItem.androidDownloadId)
            }
        }
    }

    private fun logError(downloadQueueItem: DownloadQueueItem, message: String) {
        Timber.e("Failed to download [${downloadQueueItem.title}] androidDownloadId [${downloadQueueItem.androidDownloadId}] REASON [$message]")
    }
}
