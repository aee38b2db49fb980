/*
 * Sets up WorkManager at app startup with Hilt's worker factory and then starts the periodic work
 * schedules. create fetches both dependencies from the application's component through the
 * WorkManagerInitializerInjector interface, initializes WorkManager with a configuration carrying
 * the factory, starts the schedules and returns the WorkManager instance.
 */
package org.valnoria.medialibrary.startup

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.hilt.EntryPoints
import org.valnoria.medialibrary.work.WorkScheduler

/**
 * Takes the place of WorkManager's own initializer (the manifest leaves that one out), so workers are
 * built by Hilt's factory with their injected dependencies; then schedules the periodic work.
 */
class WorkManagerInitializer : Initializer<WorkManager> {

    interface WorkManagerInitializerInjector {
        fun getWorkerFactory(): HiltWorkerFactory
        fun getWorkScheduler(): WorkScheduler
    }

    override fun create(context: Context): WorkManager {
        // The application context is used so WorkManager holds no activity; if it is null, error
        // throws an IllegalStateException.
        val appContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(appContext, WorkManagerInitializerInjector::class.java)

        // WorkManager.initialize may be called only once per process and throws on a second call,
        // so no other initialization of it may run.
        WorkManager.initialize(appContext, Configuration.Builder().setWorkerFactory(injector.getWorkerFactory()).build())
        injector.getWorkScheduler().startPeriodicWorkSchedules()
        return WorkManager.getInstance(appContext)
    }

    /**
     * Runs after LoggingInitializer so Timber is planted first.
     */
    override fun dependencies() = listOf(LoggingInitializer::class.java)
}
