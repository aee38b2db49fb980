/*
 * Refreshes remote config as a WorkManager coroutine job. Context and parameters come through
 * assisted injection and RemoteConfig from the graph. A forced fetch-and-activate decides the
 * outcome: true succeeds, and false asks WorkManager to retry under its backoff policy.
 */
package org.valnoria.medialibrary.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import timber.log.Timber

class RemoteConfigSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val remoteConfig: RemoteConfig,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Periodic runs skip Sundays; a failed fetch is retried by WorkManager.
        if (WorkScheduler.isPeriodicAndSunday(WORKER_NAME, inputData)) return Result.success()
        Timber.d("Syncing Remote Config")
        return if (remoteConfig.fetchAndActivate(force = true)) Result.success() else Result.retry()
    }

    companion object {
        /**
         * The name passed to WorkScheduler's Sunday check. It is separate from the unique periodic
         * work name below.
         */
        private const val WORKER_NAME = "RemoteConfigSyncWorker"
        const val UNIQUE_PERIODIC_WORK_NAME = "PeriodicRemoteConfigSyncWorker"
    }
}
