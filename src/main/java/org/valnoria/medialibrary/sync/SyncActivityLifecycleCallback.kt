/*
 * Counts activities that are started but not yet stopped. When a stop brings that count to zero
 * and SyncPrefs reports a signed-in user, it asks WorkScheduler for a sync. Only the start and
 * stop callbacks do anything; the rest are no-ops.
 */
package org.valnoria.medialibrary.sync

import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Inject
import org.valnoria.medialibrary.work.WorkScheduler

/**
 * Schedules a sync each time the app leaves the foreground while the user is signed in, so changes
 * made during the visit reach the server.
 */
class SyncActivityLifecycleCallback @Inject constructor(
    private val syncPrefs: SyncPrefs,
    private val workScheduler: WorkScheduler,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Started activities minus stopped ones; App registers this before any activity starts.
     */
    private var numStarted = 0

    override fun onActivityStarted(activity: Activity) {
        numStarted++
    }

    override fun onActivityStopped(activity: Activity) {
        // Moving from one activity to another starts the new one (count 2) before stopping the old
        // one (count 1), so no sync is scheduled; pressing Home stops the last one (1 to 0) and
        // schedules it if signed in.
        if (--numStarted == 0 && syncPrefs.signedIn) {
            workScheduler.scheduleSync()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
