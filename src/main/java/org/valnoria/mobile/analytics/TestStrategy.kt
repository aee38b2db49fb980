/*
 * Logs each analytics call through Timber under a fixed tag and priority. Each line ends with the
 * log level this strategy was given, so it shows what the strategies receive.
 */
package org.valnoria.mobile.analytics

import timber.log.Timber

/**
 * For trying analytics out: writes every event and screen to the log under tag, at the given
 * android.util.Log priority (e.g. 5, WARN, so they stand out). Sends nothing.
 */
class TestStrategy(private val tag: String, private val priority: Int) : AnalyticsStrategy() {
    override fun logEvent(name: String, attributes: Map<String, String>) {
        Timber.tag(tag).log(priority, "Event %s %s (%s)", name, attributes, logLevel)
    }

    override fun logScreen(name: String, attributes: Map<String, String>) {
        Timber.tag(tag).log(priority, "Screen %s %s (%s)", name, attributes, logLevel)
    }
}
