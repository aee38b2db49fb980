/*
 * Sends app events and screen views to Firebase Analytics, rewriting event names and attribute
 * keys through firebaseName and cutting attribute values to 100 characters in toBundle before each
 * call.
 */
package org.valnoria.mobile.analytics.google

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.valnoria.mobile.analytics.AnalyticsStrategy
import org.valnoria.mobile.analytics.LDSAnalytics
import timber.log.Timber

/**
 * Hands events and screens to Firebase Analytics, with names and keys in the form Firebase takes
 * (letters, digits and underscores, at most 40 characters).
 */
class FirebaseStrategy(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsStrategy() {
    /**
     * The verbose log shows the rewritten name, the same one Firebase receives.
     */
    override fun logEvent(name: String, attributes: Map<String, String>) {
        firebaseAnalytics.logEvent(firebaseName(name), toBundle(attributes))
        if (logLevel == LDSAnalytics.LogLevel.VERBOSE) {
            Timber.v("Firebase event %s", firebaseName(name))
        }
    }

    /**
     * Screens go out as Firebase's SCREEN_VIEW event; the screen name itself is passed as given,
     * neither rewritten nor shortened.
     */
    override fun logScreen(name: String, attributes: Map<String, String>) {
        val params = toBundle(attributes)
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    private fun toBundle(attributes: Map<String, String>): Bundle = Bundle().apply {
        attributes.forEach { (key, value) -> putString(firebaseName(key), value.take(MAX_VALUE_LENGTH)) }
    }

    /**
     * Example: "screen-view: Home" becomes "screen_view__Home"; "!!" becomes "__", trims to empty
     * and so becomes "event".
     */
    private fun firebaseName(name: String): String =
        name.replace(Regex("[^A-Za-z0-9_]"), "_").trimStart('_').ifEmpty { "event" }.take(MAX_NAME_LENGTH)

    companion object {
        private const val MAX_NAME_LENGTH = 40
        private const val MAX_VALUE_LENGTH = 100
    }
}
