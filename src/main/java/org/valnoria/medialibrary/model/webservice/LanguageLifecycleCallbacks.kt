/*
 * Starts a background language refresh when an activity starts more than four hours after the most
 * recent activity stop. The stop callback records the time, and the start callback compares
 * against it. Each refresh is launched as a child of one shared job on the default dispatcher, so
 * destroying an activity can cancel refreshes still in flight.
 */
package org.valnoria.medialibrary.model.webservice

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.webservice.util.LanguageUtil

@Singleton
class LanguageLifecycleCallbacks @Inject constructor(
    private val languageUtil: LanguageUtil,
) : Application.ActivityLifecycleCallbacks, CoroutineScope {

    /**
     * Parent of every launched refresh; it is never completed, so the scope stays usable for the
     * app's lifetime.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Set at construction, so a start within four hours of creation triggers no refresh.
     */
    private var lastStop = LocalDateTime.now()

    override fun onActivityStarted(activity: Activity) {
        // The comparison is strict: after a stop at 10:00, a start at exactly 14:00 skips the
        // refresh and a start at 14:01 runs it.
        if (LocalDateTime.now().isAfter(lastStop.plusHours(INTERVAL.toLong()))) {
            launch {
                languageUtil.refreshLanguages()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Overwritten on each stop, so only the most recent stop counts.
        lastStop = LocalDateTime.now()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cancels only the running refreshes; the shared job stays active so later launches still
        // start new children.
        job.cancelChildren()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        private const val INTERVAL = 4 //hours
    }
}
