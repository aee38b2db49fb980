/*
 * Turns a millisecond position into a clock string, using Locale.US so the digits do not follow
 * the device locale.
 */
package org.valnoria.mobile.media.exomedia.util

import java.util.Locale

object TimeFormatUtil {
    /**
     * Formats milliseconds as m:ss, or h:mm:ss from an hour on; e.g. 75000 gives 1:15.
     */
    fun formatMs(milliseconds: Long): String {
        // Negative input counts as zero. For example, 3725000 gives 3725 seconds: 1 hour, 62 % 60
        // = 2 minutes and 5 seconds, so 1:02:05.
        val totalSeconds = milliseconds.coerceAtLeast(0L) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}
