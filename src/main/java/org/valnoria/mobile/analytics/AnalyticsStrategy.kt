/*
 * Base for analytics destinations. Subclasses receive events and screens and can read the log
 * level, which only setLogLevel changes.
 */
package org.valnoria.mobile.analytics

/**
 * One destination of the app's analytics events, registered with LDSAnalytics.
 */
abstract class AnalyticsStrategy {
    protected var logLevel: LDSAnalytics.LogLevel = LDSAnalytics.LogLevel.UPLOAD
        private set

    open fun setLogLevel(logLevel: LDSAnalytics.LogLevel) {
        this.logLevel = logLevel
    }

    abstract fun logEvent(name: String, attributes: Map<String, String>)

    abstract fun logScreen(name: String, attributes: Map<String, String>)
}
