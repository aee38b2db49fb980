/*
 * Turns each event or screen into one text line that merges the current dimensions with the call's
 * attributes. The line is added to a queue shared by all instances, and sendEventsNow drains that
 * queue to the log. logEvent records actions and logScreen records states.
 */
package org.valnoria.mobile.analytics.adobe

import android.app.Application
import com.adobe.marketing.mobile.LoggingMode
import java.util.concurrent.ConcurrentLinkedQueue
import org.valnoria.mobile.analytics.AnalyticsStrategy
import timber.log.Timber

/**
 * The Adobe analytics destination. Adobe's SDK is not part of this build, so events (with the
 * current dimensions) are kept in a local queue that sendEventsNow() writes to the log; nothing
 * leaves the device.
 */
class AdobeStrategy(
    private val application: Application,
    private val key: String,
    private val loggingMode: LoggingMode,
) : AnalyticsStrategy() {
    private val dimensions = LinkedHashMap<String, String>()

    /**
     * Replaces the dimensions sent with each later event; null keys and values are left out.
     */
    fun setDimensionsMap(dimensionsMap: Map<String?, String?>) {
        synchronized(dimensions) {
            dimensions.clear()
            dimensionsMap.forEach { (dimension, value) -> if (dimension != null && value != null) dimensions[dimension] = value }
        }
    }

    override fun logEvent(name: String, attributes: Map<String, String>) = queue("action", name, attributes)

    override fun logScreen(name: String, attributes: Map<String, String>) = queue("state", name, attributes)

    private fun queue(type: String, name: String, attributes: Map<String, String>) {
        // The maps are merged into a new map under the lock, and an attribute overrides a
        // dimension with the same key. For example, dimension page=home with attribute page=detail
        // records page=detail.
        val data = synchronized(dimensions) { dimensions + attributes }
        pending.add("${application.packageName} [$key] $type $name $data")
        if (loggingMode == LoggingMode.VERBOSE) {
            Timber.v("Adobe %s queued: %s", type, name)
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance feeds the same queue and sendEventsNow needs no
         * instance.
         */
        private val pending = ConcurrentLinkedQueue<String>()

        /**
         * Sends the queued events now: here, writes them to the log and empties the queue.
         */
        fun sendEventsNow() {
            while (true) {
                // poll returns null once the queue is empty, which ends the loop. Events that
                // other threads add during the drain are logged too.
                val event = pending.poll() ?: break
                Timber.i("Adobe analytics: %s", event)
            }
        }
    }
}
