/*
 * Holds an immutable start and end date pair.
 */
package org.valnoria.mobile.ui.widget.calendar

import java.time.LocalDate

data class ProgressCalendarModel(
    val startDate: LocalDate,
    val endDate: LocalDate,
)
