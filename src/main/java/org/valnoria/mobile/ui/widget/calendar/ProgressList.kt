/*
 * Shows a list of progress rows for a tracked date range: one row per week across the month of the
 * current date, or one row per month across its year. A date change rebuilds the rows, skipping
 * periods outside trackedRange, and gives each row a number, labels, colors, a completion position
 * and a disabled flag. Rows get their bounds only in onBoundsChanged, which stacks them below the
 * header. Drawing, touch-down targeting and touch-up handling go to the base class first and then
 * to the rows.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import androidx.annotation.ColorInt
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import org.valnoria.mobile.date.DateRange
import org.valnoria.mobile.ui.R

class ProgressList(context: Context,
                   formatTitle: (date: LocalDate, type: Type) -> String,
                   val formatRange: (range: DateRange, type: Type) -> String = { _, _ -> "" }) : ProgressBase(context, formatTitle) {

    override var type = Type.WEEKLY

    private val progressRows = mutableListOf<ProgressRow>()

    /**
     * The color of the circular progress that indicates if the row is completed
     */
    @ColorInt
    var completedColor = Color.GREEN

    /**
     * The color of the title date at the top of a row.
     */
    @ColorInt
    var dateColor = Color.BLACK

    /**
     * The color of the subtitle below the title of a row.
     */
    @ColorInt
    var subtitleColor = Color.GRAY

    /**
     * The [Color] to use when a row is selected
     */
    @ColorInt
    var colorOnSelected = Color.MAGENTA

    /**
     * The color of the outline of the circular progress when it hasn't been set.
     */
    @ColorInt
    var goalColor = Color.MAGENTA

    var onRangeSelected: (range: DateRange) -> Unit = {}

    // Nothing happens, including the base call, while trackedRange is null. In weekly mode the
    // first row starts at the week start on or before the 1st of the month, so it can hold days of
    // the previous month.
    override fun onDateChanged(date: LocalDate) {
        trackedRange?.let { reminderDuration ->
            if (type == Type.WEEKLY) {
                val date1 = date.withDayOfMonth(1)
                val date2 = date1.plusMonths(1)

                val date3 = startDateOfWeek(date1)
                setupRows(date3, date2, reminderDuration, type = type, rowPeriod = Period.ofWeeks(1))
            }
            else if (type == Type.MONTHLY) {
                val date1 = date.withDayOfYear(1)
                val date2 = date1.plusYears(1)

                setupRows(date1, date2, reminderDuration, type = type, rowPeriod = Period.ofMonths(1))
            }
            super.onDateChanged(date)
        }
    }

    // Rows are rebuilt from scratch: each covers date through the day before date + rowPeriod,
    // inclusive, and rows continue while their start is before endOfPeriod. Periods that don't
    // intersect reminderDuration are skipped, so a row's index can differ from its period's index.
    private fun setupRows(startDate: LocalDate, endOfPeriod: LocalDate, reminderDuration: DateRange, type: Type, rowPeriod: Period) {
        var date = startDate
        progressRows.clear()
        while (date < endOfPeriod) {
            val nextDate = date + rowPeriod
            val range = DateRange(date, nextDate.minusDays(1))

            // Determine if the forRange of the progress intersects with the
            // forRange of the reminder
            val position = reminderDuration.getPosition(range)

            // Determine how this row connects to neighbouring completed rows
            val completionPosition = getCompletionPosition(range)
            if (position != DateRange.Position.NONE) {
                progressRows.add(ProgressRow(context, range, position, completionPosition).apply {
                    // The number is 1-based and counted from the reminder's start: in weekly mode
                    // the row for the week holding the reminder's start gets 1, and a row three
                    // weeks later gets 4. In monthly mode it counts months from the first of the
                    // reminder's start month.
                    this.number = (if (type == Type.WEEKLY) {
                        ChronoUnit.WEEKS.between(startDateOfWeek(reminderDuration.startDate), range.startDate)
                    }
                    else {
                        ChronoUnit.MONTHS.between(reminderDuration.startDate.withDayOfMonth(1), range.startDate)
                    }).toInt() + 1
                    // Ranges are inclusive, so one day is added to give formatRange the day after
                    // the row ends.
                    line1 = formatRange(range.copy(endDate = range.endDate.plusDays(1)), type)
                    line2 =
                        context.getString(if (type == Type.WEEKLY) R.string.progress_number_week else R.string.progress_number_month, number)

                    this.completedGoalColor = completedColor
                    this.currentDateBackgroundColor = this@ProgressList.backgroundColor
                    this.goalColor = this@ProgressList.goalColor
                    this.line1Color = dateColor
                    this.line2Color = subtitleColor
                    this.numericColor = dateColor
                    this.colorOnSelected = this@ProgressList.colorOnSelected
                    onRowSelected = { this@ProgressList.onRangeSelected(it) }
                    // Only the row's start date is checked: a row that starts on or before
                    // maxSelectableDate stays enabled even if it ends after it.
                    disabled = if (maxSelectableDate != null) {
                        range.startDate > maxSelectableDate
                    }
                    else {
                        false
                    }
                })
            }
            date += rowPeriod
        }
    }

    // Checks the previous, current and next period to decide how this row's completion mark joins
    // its neighbours. For example, completed previous and current periods with an incomplete next
    // one give END. The result is NONE when completedRanges is null or the current period isn't
    // completed.
    private fun getCompletionPosition(range: DateRange): DateRange.Position {
        var completionPosition: DateRange.Position = DateRange.Position.NONE
        completedRanges?.run {
            val backPreviousRange =
                if (type == Type.WEEKLY) DateRange(startDate = range.startDate.minusWeeks(1), endDate = range.endDate.minusWeeks(1))
                else DateRange(startDate = range.startDate.minusMonths(1), endDate = range.startDate.minusDays(1))

            val nextPreviousRange =
                if (type == Type.WEEKLY) DateRange(startDate = range.startDate.plusWeeks(1), endDate = range.endDate.plusWeeks(1))
                else DateRange(startDate = range.startDate.plusMonths(1), endDate = range.startDate.plusMonths(2).minusDays(1))

            val b = rangeIsCompleted(backPreviousRange)
            val c = rangeIsCompleted(range)
            val d = rangeIsCompleted(nextPreviousRange)

            completionPosition = when {
                // Are all 3 in a row.  ex. :-:
                b && c && d -> DateRange.Position.MIDDLE
                // Are 1 and 2.  ex. :--
                b && c -> DateRange.Position.END
                // Are 2 and 3.  ex. --:
                c && d -> DateRange.Position.START
                // Is just 2.  ex. ---
                c -> DateRange.Position.RANGE
                else -> DateRange.Position.NONE
            }
        }
        return completionPosition
    }

    // Only when the base class doesn't handle the up event does the first row whose hit test
    // contains the point handle it, and that row's result is returned.
    override fun onUpEvent(event: MotionEvent): Boolean {
        return if (super.onUpEvent(event)) {
            true
        }
        else {
            progressRows.forEach { row ->
                if (row.hitTest(event.x, event.y)) {
                    return row.onUpEvent(event)
                }
            }
            false
        }
    }

    // The first row that yields a child rect for the point wins; the base class is asked only when
    // no row does.
    override fun getDownRect(x: Float, y: Float): Rect? =
        progressRows
            .mapNotNull { it.findSmallestChildRect(x, y) }
            .firstOrNull()
            ?: super.getDownRect(x, y)

    // A period counts as completed when any completed range has a position other than NONE against
    // it.
    private fun rangeIsCompleted(range: DateRange): Boolean {
        return completedRanges?.run {
            filter { completedRange ->
                completedRange.getPosition(range) != DateRange.Position.NONE
            }.size > 0
        } ?: false
    }

    override fun onBoundsChanged(bounds: Rect) {
        super.onBoundsChanged(bounds)

        val padding = 16
        // Each row is a fixed-height band below the header, inset 16 px on each side. With a width
        // of 1000, rows are 130 tall: the first spans headerBottom to headerBottom + 130, the
        // second the next 130.
        val squareSize = (bounds.width() * ROW_HEIGHT_TO_WIDTH_RATIO).roundToInt()
        var top = headerBounds.bottom
        var bottom = headerBounds.bottom + squareSize
        val horizontalMargin = padding
        val left = horizontalMargin
        val right = bounds.width() - horizontalMargin

        progressRows.forEach {
            val topBounds = Rect(left, top, right, bottom)
            it.bounds = topBounds
            top = bottom
            bottom += squareSize
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        progressRows.forEach {
            it.draw(canvas)
        }
    }

    // Estimates the height from the width alone, before layout: header at 12% of the width, each
    // row at 13%, plus 32. With a width of 1000 and 5 rows this gives 120 + 650 + 32 = 802.
    fun getDesiredHeight(measuredWidth: Int): Int {
        val defaultHeaderHeight = (measuredWidth * 0.12f).toInt()
        val calendarItemHeight = (measuredWidth * ROW_HEIGHT_TO_WIDTH_RATIO).toInt()
        return defaultHeaderHeight + calendarItemHeight * progressRows.size + 32 // Account for padding
    }

    companion object {
        /**
         * Shared by the row layout and the height estimate, so rows fill the height the estimate
         * reserves.
         */
        private const val ROW_HEIGHT_TO_WIDTH_RATIO = 0.13f
    }
}
