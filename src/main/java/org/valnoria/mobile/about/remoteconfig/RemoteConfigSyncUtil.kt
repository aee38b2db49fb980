/*
 * Decides whether remote config should be refetched. The result is true only when more than eight
 * days have passed since lastSyncMillis and the local calendar day is not Sunday.
 */
package org.valnoria.mobile.about.remoteconfig

import java.util.Calendar
import java.util.concurrent.TimeUnit

object RemoteConfigSyncUtil {

    private val SYNC_INTERVAL = TimeUnit.DAYS.toMillis(8)

    fun remoteConfigIsExpired(lastSyncMillis: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val currentTimeInMillis = System.currentTimeMillis()

        // only sync after 8 days but never on Sundays
        return currentTimeInMillis > lastSyncMillis + SYNC_INTERVAL
                && currentDayOfWeek != Calendar.SUNDAY
    }
}
