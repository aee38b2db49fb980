/*
 * Builds the seven weekday header labels in daysOfWeek() order and pushes textColor changes into
 * the TextArea cells that already exist.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Color
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class DaysRow(context: Context) : Row(context, 7) {

    private val daysOfWeek: List<String> = getDaysOfWeek()

    var textColor = Color.BLACK
        set(value) {
            field = value
            areas.forEach { area ->
                (area as? TextArea)?.textColor = value
            }
        }

    override fun initializeArea(context: Context, column: Int): Area {
        return TextArea(context).apply {
            text = daysOfWeek[column]
            textColor = this@DaysRow.textColor
        }
    }

    private fun getDaysOfWeek(): List<String> {
        return daysOfWeek().let { daysOfWeek ->
            val today = LocalDate.now()
            // DayOfWeek ordinals count Monday as 0, so this is the Monday of the current week.
            // Adding each day's ordinal gives a date on that weekday, and pattern E formats its
            // short name in the default locale.
            val weekStart = today.minusDays(today.dayOfWeek.ordinal.toLong())
            daysOfWeek.map { weekStart.plusDays(it.ordinal.toLong()).format(DateTimeFormatter.ofPattern("E")) }
        }
    }
}
