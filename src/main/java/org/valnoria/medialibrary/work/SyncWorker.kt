/*
 * Runs as a WorkManager job that performs a full data sync through Sync. The companion holds the
 * tag, repeat tag and timing values used when scheduling it.
 */
package org.valnoria.medialibrary.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import org.valnoria.medialibrary.sync.Sync

class SyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val sync: Sync,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // The outcome of syncData is not inspected; reaching the next line always reports success,
        // so WorkManager does not retry.
        sync.syncData()

        return Result.success()
    }

    companion object {
        const val TAG = "SyncWorker"

        const val INTERVAL_VARIANCE = 3
        internal val MIN_INTERVAL = 24L

        internal val REPEAT_TAG = "SyncJobRepeating"

        /**
         * The windows are milliseconds converted from seconds: the now windows are 1000 to 5000
         * ms, and the normal windows are 10000 to 30000 ms.
         */
        internal val EXECUTION_WINDOW_START_NOW = TimeUnit.SECONDS.toMillis(1)
        internal val EXECUTION_WINDOW_END_NOW = TimeUnit.SECONDS.toMillis(5)
        internal val EXECUTION_WINDOW_START = TimeUnit.SECONDS.toMillis(10)
        internal val EXECUTION_WINDOW_END = TimeUnit.SECONDS.toMillis(30)

        internal val FLEX = 1L
    }
}
