/*
 * Fans analytics calls out to the registered strategies. It keeps one log level and pushes it to
 * each strategy when the strategy registers and again whenever the level changes.
 */
package org.valnoria.mobile.analytics

import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The app's analytics: every event and screen goes to each registered strategy.
 */
object LDSAnalytics {
    enum class LogLevel {
        /** Events are recorded by the strategies. */
        UPLOAD,

        /** Events are recorded and also written to the log. */
        VERBOSE
    }

    /**
     * Copy-on-write, so events can be sent while another thread registers a strategy, without
     * locking or a concurrent-modification error.
     */
    private val strategies = CopyOnWriteArrayList<AnalyticsStrategy>()
    private var logLevel = LogLevel.UPLOAD

    /**
     * Adds the strategy with the current log level.
     */
    fun register(strategy: AnalyticsStrategy) {
        strategy.setLogLevel(logLevel)
        // The level is set before the duplicate check. A strategy that is already present is not
        // added twice but still gets the current level.
        strategies.addIfAbsent(strategy)
    }

    fun getRegistered(): List<AnalyticsStrategy> = strategies.toList()

    /**
     * Sets the level of every registered strategy and of those registered later.
     */
    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
        strategies.forEach { it.setLogLevel(logLevel) }
    }

    fun logEvent(name: String, attributes: Map<String, String> = emptyMap()) {
        // The level is checked once per call, so verbose output appears once per event rather than
        // once per strategy.
        if (logLevel == LogLevel.VERBOSE) {
            Timber.d("Event %s %s", name, attributes)
        }
        strategies.forEach { it.logEvent(name, attributes) }
    }

    fun logScreen(name: String, attributes: Map<String, String> = emptyMap()) {
        if (logLevel == LogLevel.VERBOSE) {
            Timber.d("Screen %s %s", name, attributes)
        }
        strategies.forEach { it.logScreen(name, attributes) }
    }
}
