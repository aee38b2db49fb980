/*
 * Timber hands this tree only INFO and above; each message joins the Crashlytics log with its tag
 * in front.
 */
package org.valnoria.mobile.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Adds INFO and above to the crash report's log; errors with a throwable are recorded as non-fatal
 * exceptions.
 */
class FirebaseCrashlyticsTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (tag == null) message else "$tag: $message")
        // A WARN with a throwable stays text only; ERROR and ASSERT also record the throwable.
        if (t != null && priority >= Log.ERROR) {
            crashlytics.recordException(t)
        }
    }
}
