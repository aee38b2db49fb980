/*
 * Runs as a WorkManager job that flushes queued Adobe Analytics events at once through
 * AdobeStrategy. It returns success unconditionally, so the job is never retried. The two names
 * are for enqueuing it as unique periodic and one-time work.
 */
package org.valnoria.medialibrary.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.mobile.analytics.adobe.AdobeStrategy
import timber.log.Timber

class AnalyticsSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        Timber.d("Syncing Adobe Analytics")
        AdobeStrategy.sendEventsNow()
        return Result.success()
    }

    companion object {
        const val UNIQUE_PERIODIC_WORK_NAME = "PeriodicAnalyticsSyncWorker"
        const val UNIQUE_ONE_TIME_WORK_NAME = "OneTimeAnalyticsSyncWorker"
    }
}
