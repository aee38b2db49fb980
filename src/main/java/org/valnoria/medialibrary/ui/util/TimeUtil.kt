/*
 * Formats a media duration in milliseconds as a clock string, rounded to the nearest second.
 */
package org.valnoria.medialibrary.ui.util

import java.util.concurrent.TimeUnit

object TimeUtil {
    private const val ROUNDING_OFFSET = 500L

    @JvmStatic
    fun formatMediaInterval(duration: Long?): String? {
        if (duration == null || duration < 0) return null

        var timeMillis = duration
        // Adding 500 ms rounds half up, so 59500 becomes 60000 and gives 01:00; hours show only
        // when nonzero, as 3600000 gives 1:00:00.
        timeMillis += TimeUnit.MILLISECONDS.toMillis(ROUNDING_OFFSET)
        val h = TimeUnit.MILLISECONDS.toHours(timeMillis)
        val m = TimeUnit.MILLISECONDS.toMinutes(timeMillis - TimeUnit.HOURS.toMillis(h))
        val s =
            TimeUnit.MILLISECONDS.toSeconds(timeMillis - TimeUnit.HOURS.toMillis(h) - TimeUnit.MINUTES.toMillis(m))
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
