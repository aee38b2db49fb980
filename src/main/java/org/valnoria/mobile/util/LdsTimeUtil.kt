/*
 * Wraps the static TimeUtil.formatMediaInterval in an injectable instance, passing the nullable
 * duration straight through.
 */
package org.valnoria.mobile.util

import javax.inject.Inject
import org.valnoria.medialibrary.ui.util.TimeUtil

/**
 * Injectable form of TimeUtil.
 */
class LdsTimeUtil @Inject constructor() {
    fun formatMediaInterval(duration: Long?): String? = TimeUtil.formatMediaInterval(duration)
}
