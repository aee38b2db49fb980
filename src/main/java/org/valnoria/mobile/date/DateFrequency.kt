/*
 * Maps each repetition choice to the Period added per step.
 */
package org.valnoria.mobile.date

import java.time.Period

enum class DateFrequency(val period: Period) {
    DAILY(Period.ofDays(1)),
    WEEKLY(Period.ofWeeks(1)),
    MONTHLY(Period.ofMonths(1))
}
