/*
 * Wraps the system DownloadManager around its long download ids: enqueue returns the id, and every
 * reader goes through query, which filters by that id, closes the cursor and yields null when
 * there is no row. getDownloadProgress underlies the status and reason getters and the polling
 * LiveData, and maps an unknown id to STATUS_NOT_FOUND so callers stop waiting on it. The
 * companion turns status and reason codes into readable strings for DownloadMetaData and for logs.
 */
package org.valnoria.mobile.download

import android.app.DownloadManager
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

/**
 * Queries and commands for the system DownloadManager by download id.
 */
class DownloadManagerHelper(private val downloadManager: DownloadManager) {

    /**
     * The returned id is the key every other method here takes.
     */
    fun enqueue(request: DownloadManager.Request): Long = downloadManager.enqueue(request)

    /**
     * Stops the download and removes it with any partial file.
     */
    fun cancel(androidDownloadId: Long): Int = downloadManager.remove(androidDownloadId)

    /**
     * Null when the system has no row for the id.
     */
    fun getUri(androidDownloadId: Long): String? =
        query(androidDownloadId) { it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)) }

    /**
     * The local file uri of the download, or "" when the download is unknown or has no file yet.
     */
    fun getDestinationUri(androidDownloadId: Long): String =
        query(androidDownloadId) { it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) } ?: ""

    /**
     * Null when the system does not know the download.
     */
    fun getDownloadMetaData(androidDownloadId: Long): DownloadMetaData? =
        query(androidDownloadId) {
            DownloadMetaData(
                uri = it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)),
                localUri = it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)),
                statusId = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                reasonId = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
            )
        }

    /**
     * Example: 512 of 2048 bytes gives 512 * 1000 / 2048 = 250; while the total is not above zero
     * the progress stays 0. Multiplying before dividing keeps the fraction in whole numbers.
     */
    fun getDownloadProgress(androidDownloadId: Long): DownloadProgress =
        query(androidDownloadId) {
            val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val soFar = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            DownloadProgress(
                statusId = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                reasonId = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
                progress = if (total > 0) (soFar * MAX_PROGRESS / total).toInt() else 0,
            )
        } ?: DownloadProgress(STATUS_NOT_FOUND, 0, 0)

    /**
     * Polls the progress on [context] while observed, until the download is finished.
     */
    fun getDownloadProgressLiveData(androidDownloadId: Long, context: CoroutineContext): LiveData<DownloadProgress?> =
        liveData(context) {
            // Emits before checking, so observers always get the final state; if observers leave,
            // the liveData builder cancels the loop after its timeout and restarts it when
            // observed again, but not once it has broken out.
            while (true) {
                val progress = getDownloadProgress(androidDownloadId)
                emit(progress)
                if (isDownloadFinished(progress)) break
                delay(POLL_INTERVAL_MS)
            }
        }

    /**
     * Each of these two getters runs a full query of its own.
     */
    fun getStatusId(androidDownloadId: Long): Int = getDownloadProgress(androidDownloadId).statusId

    fun getReasonId(androidDownloadId: Long): Int = getDownloadProgress(androidDownloadId).reasonId

    /**
     * Successful, failed or no longer known to the system.
     */
    fun isDownloadFinished(downloadProgress: DownloadProgress): Boolean =
        when (downloadProgress.statusId) {
            // Counting STATUS_NOT_FOUND as finished ends polling for a download removed by cancel.
            DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED, STATUS_NOT_FOUND -> true
            else -> false
        }

    /**
     * A null cursor or an empty result gives null; use closes the cursor even when read throws.
     */
    private fun <T> query(androidDownloadId: Long, read: (Cursor) -> T): T? =
        downloadManager.query(DownloadManager.Query().setFilterById(androidDownloadId))?.use { cursor ->
            if (cursor.moveToFirst()) read(cursor) else null
        }

    companion object {
        /**
         * -1 is none of DownloadManager's status codes, so it can mark a download the system has
         * no row for.
         */
        const val STATUS_NOT_FOUND = -1
        private const val MAX_PROGRESS = 1000L
        private const val POLL_INTERVAL_MS = 500L

        fun translateStatus(statusId: Int): String = when (statusId) {
            DownloadManager.STATUS_PENDING -> "STATUS_PENDING"
            DownloadManager.STATUS_RUNNING -> "STATUS_RUNNING"
            DownloadManager.STATUS_PAUSED -> "STATUS_PAUSED"
            DownloadManager.STATUS_SUCCESSFUL -> "STATUS_SUCCESSFUL"
            DownloadManager.STATUS_FAILED -> "STATUS_FAILED"
            STATUS_NOT_FOUND -> "STATUS_NOT_FOUND"
            else -> "STATUS_UNKNOWN ($statusId)"
        }

        /**
         * Reasons of a paused or failed download; HTTP codes are shown as such.
         */
        fun translateReason(reasonId: Int): String = when (reasonId) {
            DownloadManager.PAUSED_WAITING_TO_RETRY -> "PAUSED_WAITING_TO_RETRY"
            DownloadManager.PAUSED_WAITING_FOR_NETWORK -> "PAUSED_WAITING_FOR_NETWORK"
            DownloadManager.PAUSED_QUEUED_FOR_WIFI -> "PAUSED_QUEUED_FOR_WIFI"
            DownloadManager.PAUSED_UNKNOWN -> "PAUSED_UNKNOWN"
            DownloadManager.ERROR_UNKNOWN -> "ERROR_UNKNOWN"
            DownloadManager.ERROR_FILE_ERROR -> "ERROR_FILE_ERROR"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "ERROR_UNHANDLED_HTTP_CODE"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "ERROR_HTTP_DATA_ERROR"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "ERROR_TOO_MANY_REDIRECTS"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "ERROR_INSUFFICIENT_SPACE"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "ERROR_DEVICE_NOT_FOUND"
            DownloadManager.ERROR_CANNOT_RESUME -> "ERROR_CANNOT_RESUME"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "ERROR_FILE_ALREADY_EXISTS"
            else -> if (reasonId in HTTP_CODES) "HTTP_$reasonId" else "REASON_NONE ($reasonId)"
        }

        private val HTTP_CODES = 100..599
    }
}
