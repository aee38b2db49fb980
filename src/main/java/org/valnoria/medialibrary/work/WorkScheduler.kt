/*
 * Schedules background jobs through WorkManager: one-off download processing and sync runs, plus
 * periodic remote config, analytics and sync jobs that need a connected network.
 * startPeriodicWorkSchedules is the entry point for the periodic jobs. It first compares the
 * version stored in Prefs with WORK_SCHEDULER_VERSION and cancels all enqueued work when they
 * differ. It then enqueues unique periodic jobs with KEEP, so calling it again leaves running
 * schedules alone. Periodic requests carry a KEY_PERIODIC_CHECK flag in their input data, and
 * workers can pass that data to isPeriodicAndSunday to skip Sunday runs.
 */
package org.valnoria.medialibrary.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.valnoria.medialibrary.model.db.main.downloadqueueitem.DownloadQueueItem
import org.valnoria.medialibrary.model.prefs.Prefs
import timber.log.Timber

@Reusable
class WorkScheduler @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val prefs: Prefs
) {

    companion object {
        /**
         * Raising this value makes the next startPeriodicWorkSchedules call cancel every enqueued
         * job once and then store the new value.
         */
        const val WORK_SCHEDULER_VERSION = 1
        const val KEY_PERIODIC_CHECK = "KEY_PERIODIC_CHECK"

        /**
         * The queue item's id is the only input data, stored under the "ID" key.
         */
        private fun getExtras(downloadId: Long) = Data.Builder()
            .putLong("ID", downloadId)
            .build()

        /**
         * This request is not unique and has no constraints, so two calls for the same item
         * enqueue two requests that can run without a network.
         */
        fun scheduleProcessDownloadWorker(context: Context, downloadQueueItem: DownloadQueueItem) {
            val extras = getExtras(downloadQueueItem.id)
            OneTimeWorkRequest.Builder(ProcessDownloadWorker::class.java)
                .addTag("ProcessDownloadWorker")
                .setInputData(extras)
                .build()
                .also { WorkManager.getInstance(context).enqueue(it) }
        }

        private fun isPeriodicCheck(inputData: Data): Boolean {
            // A missing key yields false, so only requests that set the flag, such as those from
            // createStandardPeriodicWorkRequest, count as periodic.
            return inputData.getBoolean(KEY_PERIODIC_CHECK, false)
        }

        fun isPeriodicAndSunday(workerName: String, inputData: Data): Boolean {
            val periodicCheck = isPeriodicCheck(inputData)
            Timber.i("$workerName... periodicCheck[$periodicCheck]")
            // Uses the device's local date. A one-time run on a Sunday returns false because its
            // input lacks the flag, so it is not skipped.
            return if (periodicCheck && LocalDate.now().dayOfWeek == DayOfWeek.SUNDAY) {
                    Timber.i("$workerName... Skipping periodic check because it is Sunday")
                    true
                } else {
                    false
                }
        }
    }

    /**
     * Lazy, so WorkManager is not fetched until the first scheduling call.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    private val networkConstraint = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun startPeriodicWorkSchedules() {
        // This handles initial state clean up of previous enqueued works
        if (prefs.workSchedulerVersion != WORK_SCHEDULER_VERSION) {
            cancelAllWork()
            prefs.workSchedulerVersion = WORK_SCHEDULER_VERSION
        }

        schedulePeriodicRemoteConfigSync()
        schedulePeriodicAnalyticsSync()

        Timber.d("Period workers scheduled...")
    }

    private inline fun <reified T : CoroutineWorker> createStandardPeriodicWorkRequest(
        repeatInterval: Long,
        timeUnit: TimeUnit,
        inputDataBuilder: Data.Builder = Data.Builder()
    ): PeriodicWorkRequest {
        // This mutates the caller's builder, so a builder passed in gains the periodic flag as
        // well.
        inputDataBuilder
            .putBoolean(KEY_PERIODIC_CHECK, true)

        // The 3-hour flex lets WorkManager run each job within the last 3 hours of its interval.
        // For a 1-day interval, that is between hours 21 and 24 of each period.
        return PeriodicWorkRequest.Builder(
            T::class.java,
            repeatInterval,
            timeUnit,
            3,
            TimeUnit.HOURS
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(inputDataBuilder.build())
            .build()
    }

    private fun schedulePeriodicRemoteConfigSync() {
        val work = createStandardPeriodicWorkRequest<RemoteConfigSyncWorker>(5, TimeUnit.DAYS)
        val name = RemoteConfigSyncWorker.UNIQUE_PERIODIC_WORK_NAME
        val policy = ExistingPeriodicWorkPolicy.KEEP

        // With KEEP, an existing job with this name keeps its old interval until it is cancelled,
        // for example by a version bump.
        workManager.enqueueUniquePeriodicWork(name, policy, work)
    }

    fun schedulePeriodicAnalyticsSync() {
        val name = "PeriodicAnalyticsSyncWorker"
        val policy = ExistingPeriodicWorkPolicy.KEEP
        val work = createStandardPeriodicWorkRequest<AnalyticsSyncWorker>(1, TimeUnit.DAYS)

        workManager.enqueueUniquePeriodicWork(name, policy, work)
    }

    fun scheduleSync() {
        scheduleSync(false)
    }

    fun scheduleSyncNow() {
        scheduleSync(true)
    }

    /**
     * Both paths add the "SyncWorker" tag that cancelAllSync uses, and each call enqueues a
     * separate request.
     */
    private fun scheduleSync(now: Boolean) {
        val syncWorker = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            .addTag("SyncWorker")
            .setConstraints(networkConstraint)

        // A delayed sync waits EXECUTION_WINDOW_START milliseconds; scheduleSyncNow enqueues with no
        // delay but still waits for a connected network.
        if (!now) {
            syncWorker.setInitialDelay(SyncWorker.EXECUTION_WINDOW_START, TimeUnit.MILLISECONDS)
        }

        workManager.enqueue(syncWorker.build())
    }

    fun scheduleSyncRepeating() {
        val workerBuilder = PeriodicWorkRequest.Builder(
            SyncWorker::class.java,
            SyncWorker.MIN_INTERVAL,
            TimeUnit.HOURS,
            SyncWorker.FLEX,
            TimeUnit.HOURS
        )
            .addTag(SyncWorker.REPEAT_TAG)
            .setConstraints(networkConstraint)

        // REPEAT_TAG serves as both the tag and the unique name. KEEP leaves an existing repeating
        // sync untouched.
        workManager.enqueueUniquePeriodicWork(
            SyncWorker.REPEAT_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            workerBuilder.build()
        )
    }

    fun cancelAllSync() {
        workManager.cancelAllWorkByTag("SyncWorker")
    }

    private fun cancelAllWork() {
        // This cancels every job in this app's WorkManager, including download and sync requests.
        workManager.cancelAllWork()
    }
}
