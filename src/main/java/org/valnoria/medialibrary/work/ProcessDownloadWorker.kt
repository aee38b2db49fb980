/*
 * Runs as a WorkManager job that finishes one downloaded queue item, identified by a long id in
 * its input data. The download manager's boolean result is mapped to success or failure.
 */
package org.valnoria.medialibrary.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.medialibrary.download.LMLDownloadManager

class ProcessDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val downloadManager: LMLDownloadManager,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // -1 marks a missing id, since getLong returns the default when the key is absent; such a
        // job fails without calling the manager.
        val id = inputData.getLong(EXTRA_ID, -1L)
        if (id == -1L) {
            return Result.failure()
        }

        return if (downloadManager.processDownloadedQueueItem(id)) Result.success() else Result.failure()
    }

    companion object {
        const val TAG = "ProcessDownloadWorker"
        const val EXTRA_ID = "ID"
    }
}
