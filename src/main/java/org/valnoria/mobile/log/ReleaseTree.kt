/*
 * Sends what Timber lets through to Log.println.
 */
package org.valnoria.mobile.log

import android.util.Log
import timber.log.Timber

/**
 * Writes INFO and above to the system log; verbose and debug messages are dropped.
 */
class ReleaseTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Timber has already appended the throwable's stack trace to message, so t is not written
        // again; a null tag becomes "App".
        Log.println(priority, tag ?: DEFAULT_TAG, message)
    }

    companion object {
        private const val DEFAULT_TAG = "App"
    }
}
