/*
 * Draws a calendar below the header that ProgressBase draws: a day-of-week row and then a date
 * grid. Property setters pass the selection limits, tracked and completed ranges, event dates,
 * disabled dates and mode on to the grid as they are set. Colors are copied onto the grid in every
 * draw pass, so color changes appear at the next redraw. For taps, the base class gets the first
 * chance and the grid gets the rest. When the grid selects a date or changes its row count,
 * onRedrawRequest is invoked.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt
import org.valnoria.mobile.date.DateRange
import timber.log.Timber

/**
 * Displays a progress calendar
 */
class ProgressCalendar(context: Context, today: LocalDate, formatTitle: (date: LocalDate, type: ProgressBase.Type) -> String?) : ProgressBase(context, { date, type -> formatTitle(date, type) ?: "" }) {

    enum class Mode {
        CALENDAR,
        PROGRESS;

        companion object {
            /**
             * Matches names case-insensitively by uppercasing in the root locale, so "progress"
             * gives PROGRESS. A null input returns null without logging. An unknown name makes
             * valueOf throw, which is logged and turned into null.
             */
            fun fromString(string: String?): Mode? {
                return try {
                    string?.let {
                        valueOf(it.uppercase(Locale.ROOT))
                    }
                } catch (e: Exception) {
                    Timber.e("Unknown Mode $string")
                    null
                }
            }
        }
    }

    override var type: Type = Type.DAILY

    private val weekRow: DaysRow = DaysRow(context)
    // The grid starts with 6 rows, but its row count can change; getDesiredHeight reads
    // dateGrid.rows each time it runs.
    private var dateGrid: DateGrid = DateGrid(context, today, 6)

    override var minSelectableDate: LocalDate?
        get() = super.minSelectableDate
        set(minSelectableDate) {
            super.minSelectableDate = minSelectableDate
            dateGrid.minSelectableDate = minSelectableDate
        }

    override var maxSelectableDate: LocalDate?
        get() = super.maxSelectableDate
        set(maxSelectableDate) {
            super.maxSelectableDate = maxSelectableDate
            dateGrid.maxSelectableDate = maxSelectableDate
        }

    override var trackedRange: DateRange?
        get() = super.trackedRange
        set(trackedRange) {
            super.trackedRange = trackedRange
            dateGrid.trackedRange = trackedRange
        }

    override var completedRanges: List<DateRange>?
        get() = super.completedRanges
        set(completedRanges) {
            super.completedRanges = completedRanges
            dateGrid.completedRanges = completedRanges
        }

    // Colors are ARGB ints written as negative hex literals. They reach the grid only in drawGrid.
    var currentDateBackgroundColor = -0xff01
    var dayOfWeekColor = -0x333334
    var dateColor = -0x1000000
    var selectColor = -0xff0100
    var selectDisabledColor = -0xbbbbbc
    var todayColor = -0x1000000
    var colorOnSelected = -1
    var eventIndicatorColor = -1
    var rangeColor = -0x333334

    var eventDates: List<LocalDate> = emptyList()
        set(eventDates) {
            field = eventDates
            dateGrid.eventDates = eventDates
        }

    var disabledDates: Set<LocalDate> = mutableSetOf()
        set(disabledDates) {
            field = disabledDates
            dateGrid.disabledDates = disabledDates
        }

    var mode: Mode = Mode.CALENDAR
        set(mode) {
            field = mode
            dateGrid.mode = mode
        }

    var onDateSelected: ((date: LocalDate) -> Unit) = {}

    init {
        // A row-count change alters the height from getDesiredHeight, so the owner is asked to
        // redraw.
        dateGrid.onRowCountChanged = {
            onRedrawRequest.invoke()
        }
        // The outer callback is looked up at each call, so assigning onDateSelected later still
        // takes effect.
        dateGrid.onDateSelected = {
            onDateSelected.invoke(it)
            onRedrawRequest.invoke()
        }
    }

    // Each row height is truncated before it is multiplied. For example, width 505 with 6 rows
    // gives header 60, rows 7 * 50 = 350 and padding 32, so the total is 442.
    fun getDesiredHeight(width: Int): Int {
        var height = 0
        height += 1 * (0.12f * width).toInt() // header
        height += (dateGrid.rows + 1) * (0.1f * width).toInt() // week row plus one row height per row in the DateGrid
        height += 2 * 16
        return height
    }

    // Keeps the grid's shown date in step with the base class date.
    override fun onDateChanged(date: LocalDate) {
        super.onDateChanged(date)
        dateGrid.date = date
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawWeek(canvas)
        drawGrid(canvas)
    }

    private fun drawGrid(canvas: Canvas) {
        dateGrid.colorOnSelected = colorOnSelected
        dateGrid.currentDateBackgroundColor = currentDateBackgroundColor
        dateGrid.dateColor = dateColor
        dateGrid.eventIndicatorColor = eventIndicatorColor
        dateGrid.goalColor = rangeColor
        // While disabled, the selection is drawn in selectDisabledColor. goalColor and rangeColor
        // both take rangeColor.
        if (disabled) {
            dateGrid.selectColor = selectDisabledColor
        } else {
            dateGrid.selectColor = selectColor
        }
        dateGrid.rangeColor = rangeColor
        dateGrid.todayColor = todayColor
        dateGrid.draw(canvas)
    }

    private fun drawWeek(canvas: Canvas) {
        weekRow.textColor = dayOfWeekColor
        weekRow.draw(canvas)
    }

    // Uses a 16 px inset on the left, right and bottom. The week row sits under the header and is
    // 10% of the width high, rounded, while getDesiredHeight truncates. The grid fills the
    // remaining space.
    override fun onBoundsChanged(bounds: Rect) {
        super.onBoundsChanged(bounds)
        val left = 16
        val right = bounds.width() - 16
        val weekHeight = (bounds.width() * 0.1f).roundToInt()
        weekRow.bounds = Rect(left, headerBounds.bottom, right, headerBounds.bottom + weekHeight)
        dateGrid.bounds = Rect(left, weekRow.bounds.bottom, right, bounds.height() - 16)
    }

    override fun onUpEvent(event: MotionEvent): Boolean {
        // Short-circuits, so the grid sees the event only when the base class does not consume it.
        return super.onUpEvent(event) || dateGrid.onUpEvent(event)
    }

    override fun getDownRect(x: Float, y: Float): Rect? {
        // A grid cell takes precedence over any rect from the base class.
        val rect = dateGrid.findSmallestChildRect(x, y)
        return rect ?: super.getDownRect(x, y)
    }

    fun setSelectedDate(date: LocalDate) {
        // While disabled, selection requests are ignored.
        if (!disabled) {
            dateGrid.setSelectedDate(date)
        }
    }
}
