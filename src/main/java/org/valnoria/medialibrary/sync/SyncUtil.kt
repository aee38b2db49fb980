/*
 * Returns the current local time, converted to millis by GMDateTimeFormatterUtil, as a string when
 * debug is true and null otherwise; the class and method are open so they can be overridden.
 */
package org.valnoria.medialibrary.sync

import dagger.Reusable
import java.time.LocalDateTime
import javax.inject.Inject
import org.valnoria.medialibrary.ui.util.GMDateTimeFormatterUtil

@Reusable
open class SyncUtil @Inject constructor() {
    open fun getFilePrefix(debug: Boolean): String? {
        return if (debug) {
            val now = LocalDateTime.now()
            GMDateTimeFormatterUtil.toMillis(now).toString()
        }
        else {
            null
        }
    }
}
