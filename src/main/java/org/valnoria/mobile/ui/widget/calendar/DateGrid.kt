/*
 * Lays out one month as a seven-column grid of DateArea cells, padded with days of the
 * neighbouring months so that every row is a whole week. Assigning date rebuilds datesGrid, the
 * table of dates that getDate reads, and reports the new row count. The other settable fields
 * store their value and call refresh(). initializeArea sets each cell's text, selection, event and
 * disabled flags and, in PROGRESS mode, its goal and completion positions. draw then recomputes
 * colours and min/max disabling on every pass and carries ranges into the padding days. Taps
 * arrive through onAreaSelected and end in the public onDateSelected callback.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Hashtable
import org.valnoria.mobile.date.DateRange
import org.valnoria.mobile.date.DateRange.Position.END
import org.valnoria.mobile.date.DateRange.Position.MIDDLE
import org.valnoria.mobile.date.DateRange.Position.NONE
import org.valnoria.mobile.date.DateRange.Position.START
import org.valnoria.mobile.ui.widget.calendar.ProgressCalendar.Mode

/**
 * The row argument sizes the grid only until date is assigned; after that, rows follows
 * datesGrid.size.
 */
internal class DateGrid(context: Context, today: LocalDate, row: Int) : Grid(context, 7, row) {

    private val todaysDate: LocalDate = today
    /**
     * Written by setSelectedDate, which does not refresh; initializeArea marks this date as
     * selected only in CALENDAR mode.
     */
    private var selectedDate: LocalDate? = null

    private val firstDayOfMonth: LocalDate
        get() = LocalDate.of(date.year, date.month, 1)

    private val lastDayOfMonth: LocalDate
        get() = firstDayOfMonth.plusMonths(1).minusDays(1)

    /**
     * Each key is a row index starting at 0, and its value holds the seven dates of that week in
     * column order. The initializer of date does not run its setter, so this stays empty and
     * getDate returns null until date is assigned.
     */
    private var datesGrid: Hashtable<Int, MutableList<LocalDate>> = Hashtable()

    var onRowCountChanged: (rows: Int) -> Unit = {}

    init {
        // Sends taps to the private onDateSelected(area) handler, which in turn fires the public
        // onDateSelected callback.
        onAreaSelected = fun(area: Area) { onDateSelected(area) }
    }

    var onDateSelected: (date: LocalDate) -> Unit = fun(date: LocalDate) {}

    var minSelectableDate: LocalDate? = null
        set(value) {
            field = value
            refresh()
        }

    var maxSelectableDate: LocalDate? = null
        set(value) {
            field = value
            refresh()
        }

    var date: LocalDate = today
        set(value) {
            field = value
            // The rows are replaced before refresh() runs so that the refresh sees the new row
            // count; onRowCountChanged lets the owner resize to match.
            datesGrid = createGrid(value)
            rows = datesGrid.size
            onRowCountChanged(rows)
            refresh()
        }

    var eventDates: List<LocalDate> = emptyList()
        set(value) {
            field = value
            refresh()
        }

    var disabledDates: Set<LocalDate> = mutableSetOf()
        set(value) {
            field = value
            refresh()
        }

    var trackedRange: DateRange? = null
        set(value) {
            field = value
            refresh()
        }

    var completedRanges: List<DateRange>? = null
        set(value) {
            field = value
            refresh()
        }

    var mode: ProgressCalendar.Mode = Mode.CALENDAR
        set(value) {
            field = value
            refresh()
        }

    /**
     * These colour fields have no setters; draw copies them into the areas on every pass, so a
     * change shows on the next draw.
     */
    var dateColor = Color.BLACK
    var selectColor = Color.RED
    var todayColor = Color.GREEN
    var currentDateBackgroundColor = Color.MAGENTA
    var colorOnSelected = Color.WHITE
    var eventIndicatorColor = Color.BLACK
    var goalColor = Color.GRAY
    var rangeColor = Color.LTGRAY

    override fun initializeArea(context: Context, column: Int, row: Int): Area {
        getDate(column, row)?.let { date ->
            val area = DateArea(context, date)

            // Only days of the displayed month get a number here; padding days get no text, so
            // they cannot select a date in onDateSelected.
            if (date.month == this.date.month) {
                area.text = date.dayOfMonth.toString()
                if (date == todaysDate) {
                    area.textColor = todayColor
                }
                area.selected = date == selectedDate && mode == Mode.CALENDAR
                area.hasEvent = eventDates.contains(date)
                area.dayDisabled = disabledDates.contains(date)
            }

            if (mode == Mode.PROGRESS && date >= firstDayOfMonth && date <= lastDayOfMonth) {
                trackedRange?.let { range ->
                    area.goalPosition = range.getPosition(date)
                }
                // The first completed range that gives this date a position other than NONE wins,
                // and later ranges cannot overwrite it.
                completedRanges?.forEach { completedRange ->
                    area.completionPosition =
                        if (area.completionPosition == NONE) completedRange.getPosition(date)
                        else area.completionPosition
                }
            }

            return area
        }

        // Cells outside datesGrid get a placeholder dated LocalDate.MIN.
        return DateArea(context, LocalDate.MIN)
    }

    override fun draw(canvas: Canvas) {
        for (i in 0 until grid.size) {
            grid[i]?.let { column ->
                for (j in 0 until column.size) {
                    val area = column[j] as? DateArea
                    if (area != null) {
                        getDate(j, i)?.let { date ->
                            area.isCurrentDate = date == todaysDate
                            // Example: a day inside a completed range that is not today uses
                            // colorOnSelected, while today inside such a range keeps todayColor
                            // unless it is selected.
                            area.textColor = if (area.selected || (area.completionPosition != NONE && !area.isCurrentDate)) colorOnSelected else if (area.isCurrentDate) todayColor else dateColor
                            // A cell is disabled when it falls before minSelectableDate or after
                            // maxSelectableDate, or when it is listed in disabledDates.
                            area.disabled = ((minSelectableDate != null && date < minSelectableDate!!) ||
                                    (maxSelectableDate != null && date > maxSelectableDate!!)) ||
                                    area.dayDisabled
                        }
                        area.completedDateColor = selectColor
                        area.eventColor = eventIndicatorColor
                        area.goalColor = goalColor
                        area.completedGoalColor = selectColor
                        area.currentDateBackgroundColor = currentDateBackgroundColor
                    }
                }
            }
        }

        // Runs after the per-cell pass and before super.draw, so the padding-day positions are in
        // place when the cells paint.
        updateGoalAndCompletionStates()

        super.draw(canvas)
    }

    // Carries ranges that run past the month edges into the padding days of the first and last rows
    private fun updateGoalAndCompletionStates() {
        if (mode == Mode.PROGRESS) {
            // initializeArea sets positions only for days inside the month, so padding days start
            // as NONE. If the 1st is END or MIDDLE, the range began earlier, and every earlier
            // padding day in row 0 becomes MIDDLE. For example, a goal running from the 28th of
            // last month to the 5th fills the leading cells.
            val firstDayOfMonthArea = grid[0]?.firstOrNull { it is DateArea && it.date == firstDayOfMonth } as? DateArea
            firstDayOfMonthArea?.let { area ->
                if (area.goalPosition == END || area.goalPosition == MIDDLE) {
                    grid[0]?.forEach { beforeArea ->
                        val dateArea = beforeArea as? DateArea
                        if (dateArea != null) {
                            if (dateArea.date < firstDayOfMonth) {
                                dateArea.goalPosition = MIDDLE
                            }
                        }
                    }
                }

                if (area.completionPosition == END || area.completionPosition == MIDDLE) {
                    grid[0]?.forEach { beforeArea ->
                        val dateArea = beforeArea as? DateArea
                        if (dateArea != null) {
                            if (dateArea.date < firstDayOfMonth) {
                                dateArea.completionPosition = MIDDLE
                            }
                        }
                    }
                }
            }

            // Mirror case: if the last day is START or MIDDLE, the range continues past the month,
            // so the trailing days in the final row become MIDDLE.
            val lastDayOfMonthArea = grid[rows - 1]?.firstOrNull { it is DateArea && it.date == lastDayOfMonth } as? DateArea
            lastDayOfMonthArea?.let { area ->
                if (area.goalPosition == START || area.goalPosition == MIDDLE) {
                    grid[rows - 1]?.forEach { beforeArea ->
                        val dateArea = beforeArea as? DateArea
                        if (dateArea != null) {
                            if (dateArea.date > lastDayOfMonth) {
                                dateArea.goalPosition = MIDDLE
                            }
                        }
                    }
                }

                if (area.completionPosition == START || area.completionPosition == MIDDLE) {
                    grid[rows - 1]?.forEach { beforeArea ->
                        val dateArea = beforeArea as? DateArea
                        if (dateArea != null) {
                            if (dateArea.date > lastDayOfMonth) {
                                dateArea.completionPosition = MIDDLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the date without redrawing; with callEvent true, the public onDateSelected callback
     * also fires.
     */
    fun setSelectedDate(date: LocalDate, callEvent: Boolean = false) {
        selectedDate = date
        if (callEvent) {
            onDateSelected(date)
        }
    }

    /**
     * Clears the selection on every cell first, so at most one cell stays selected.
     */
    private fun onDateSelected(area: Area) {
        grid.values.forEach { column ->
            column.forEach { beforeArea ->
                val dateArea = beforeArea as? DateArea
                if (dateArea != null) {
                    dateArea.selected = false
                }
            }
        }

        val dateArea = area as? DateArea
        if (dateArea != null) {
            var selected = false
            // The day number in the text, together with the displayed year and month, gives the
            // date; text that is not a number leaves nothing selected and fires no callback.
            dateArea.text.toIntOrNull()?.let {
                setSelectedDate(LocalDate.of(date.year, date.month, it), true)
                selected = true
            }
            dateArea.selected = selected
        }
    }

    private fun getDate(column: Int, row: Int): LocalDate? {
        // Each list is indexed by column, so a column outside 0..6 throws instead of returning
        // null.
        return datesGrid[row]?.get(column)
    }

    private fun LocalDate.startsOn(): DayOfWeek {
        return LocalDate.of(year, monthValue, 1).dayOfWeek
    }

    private fun LocalDate.leadPadding(): Int {
        // Gives the number of cells before the 1st: the position of the 1st's weekday in
        // daysOfWeek() order.
        return daysOfWeek().indexOf(startsOn())
    }

    private fun createGrid(date: LocalDate): Hashtable<Int, MutableList<LocalDate>> {
        val leadPadding = date.leadPadding()
        val numberOfDays = leadPadding + date.lengthOfMonth()
        // Ceiling of cells over seven. Example: 3 leading cells plus 31 days makes 34, which is
        // four full weeks plus one partial, so 5 rows; a 28-day month starting in column 0 gives
        // 4.
        val weeks = numberOfDays / 7 + if (numberOfDays % 7 > 0) 1 else 0

        val grid = Hashtable<Int, MutableList<LocalDate>>()
        // Starts at the first grid cell and moves one day per cell, so the trailing cells run into
        // the next month.
        var currentDate = LocalDate.of(date.year, date.month, 1).minusDays(leadPadding.toLong())

        for (i in 0 until weeks) {
            grid[i] = mutableListOf<LocalDate>().apply {
                for (j in 0 until 7) {
                    add(currentDate)
                    currentDate = currentDate.plusDays(1)
                }
            }
        }

        return grid
    }
}
