/*
 * Draws a calendar progress view: a filled background, then a header row whose title is formatDate
 * applied to currentDate and type. Changes to currentDate, trackedRange and completedRanges all
 * pass through onDateChanged, which by default asks the host to redraw. Header arrow taps move
 * currentDate by a month or a year and report the new date through onNavigationChanged. An up
 * event reaches the header only when it lands on the same child rectangle as the matching down
 * event.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import java.time.LocalDate
import org.valnoria.mobile.date.DateRange
import kotlin.math.roundToInt

abstract class ProgressBase(context: Context, val formatDate: (LocalDate, Type) -> String) : Area(context) {

    companion object {
        const val MARGIN = 16

        const val HEADER_ROW_HEIGHT_TO_WIDTH_RATIO = 0.12f
        const val ROW_HEIGHT_TO_WIDTH_RATIO = 0.1f
    }

    private val headerRow: TitleRow = TitleRow(context)
    protected val headerBounds: Rect
        get() = headerRow.bounds

    open var hideNavigation: Boolean
        get() = headerRow.hideNavigation
        set(value) {
            headerRow.hideNavigation = value
        }

    abstract var type: Type

    /**
     * The setter calls onDateChanged on every assignment, even when the date is unchanged.
     */
    var currentDate: LocalDate = LocalDate.of(1971, 10, 3)
        set(value) {
            field = value
            onDateChanged(value)
        }

    open var minSelectableDate: LocalDate? = null
    open var maxSelectableDate: LocalDate? = null
    open var minViewableDate: LocalDate? = null
    open var maxViewableDate: LocalDate? = null

    /**
     * Clamps currentDate into the new range, and a null range clamps nothing. With range
     * 2024-03-01..2024-03-31 and currentDate 2024-04-10, currentDate becomes 2024-03-31. That
     * assignment triggers onDateChanged through the currentDate setter, so every branch leads to
     * exactly one onDateChanged call.
     */
    open var trackedRange: DateRange? = null
        set(value) {
            field = value
            val showBegin = value?.startDate ?: LocalDate.MIN
            val showEnd = value?.endDate ?: LocalDate.MAX

            if (currentDate < showBegin) {
                currentDate = showBegin
            } else if (currentDate > showEnd) {
                currentDate = showEnd
            } else {
                onDateChanged(currentDate)
            }
        }

    open var completedRanges: List<DateRange>? = null
        set(value) {
            field = value
            onDateChanged(currentDate)
        }

    var backgroundColor = Color.WHITE
    var navigationColor = Color.BLACK
    var titleColor = Color.BLACK

    override fun draw(canvas: Canvas) {
        updateNavigation()
        drawBackground(canvas)
        drawHeader(canvas)
    }

    /**
     * With minViewableDate 2024-03-15 in DAILY, the left limit is 2024-04-01, so 2024-03-20
     * disables the left arrow. With maxViewableDate 2024-09-20, any date after 2024-09-01 disables
     * the right arrow.
     */
    private fun updateNavigation() {
        minViewableDate?.let { minViewableDate ->
            headerRow.leftNavigation.disabled = when (type) {
                Type.DAILY, Type.WEEKLY -> currentDate < minViewableDate.withDayOfMonth(1).plusMonths(1)
                Type.MONTHLY -> currentDate < minViewableDate.withDayOfYear(1).plusYears(1)
                Type.YEARLY -> TODO()
            }
        }

        maxViewableDate?.let { maxViewableDate ->
            headerRow.rightNavigation.disabled = when (type) {
                Type.DAILY, Type.WEEKLY -> currentDate > maxViewableDate.withDayOfMonth(1)
                Type.MONTHLY -> currentDate > maxViewableDate.withDayOfYear(1)
                Type.YEARLY -> TODO()
            }
        }
    }

    private fun drawHeader(canvas: Canvas) {
        headerRow.navigationColor = navigationColor
        headerRow.titleColor = titleColor
        headerRow.title = formatDate(currentDate, type)
        headerRow.draw(canvas)
    }

    /**
     * The paint is reused across draws, and its color is re-read in drawBackground, so later
     * backgroundColor changes still apply.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private fun drawBackground(canvas: Canvas) {
        backgroundPaint.color = backgroundColor
        canvas.drawRect(bounds, backgroundPaint)
    }

    var onRedrawRequest: () -> Unit = {}
    var onNavigationChanged: (LocalDate) -> Unit = {}

    /**
     * Subclasses override this to react to date changes, and onRedrawRequest does nothing until
     * the host sets it.
     */
    open fun onDateChanged(date: LocalDate) {
        onRedrawRequest.invoke()
    }

    private fun onLeftNavigationTap() {
        currentDate = when (type) {
            // java.time clamps the day to the target month's length, so 2024-03-31 minus one month
            // gives 2024-02-29.
            Type.DAILY, Type.WEEKLY -> currentDate.minusMonths(1)
            Type.MONTHLY -> currentDate.minusYears(1)
            Type.YEARLY -> TODO()
        }
        onNavigationChanged.invoke(currentDate)
    }

    private fun onRightNavigationTap() {
        currentDate = when (type) {
            Type.DAILY, Type.WEEKLY -> currentDate.plusMonths(1)
            Type.MONTHLY -> currentDate.plusYears(1)
            Type.YEARLY -> TODO()
        }
        onNavigationChanged.invoke(currentDate)
    }

    protected open fun getDownRect(x: Float, y: Float): Rect? {
        return headerRow.findSmallestChildRect(x, y)
    }

    private var onDownRect: Rect? = null
    /**
     * The rectangle hit on down is stored so onUpEvent can compare it with the rectangle hit on
     * up.
     */
    override fun onDownEvent(event: MotionEvent): Boolean {
        onDownRect = getDownRect(event.x, event.y)

        return super.onDownEvent(event)
    }

    override fun onUpEvent(event: MotionEvent): Boolean {
        val rect = getDownRect(event.x, event.y)

        // When both hits are null they count as equal, and the event is still forwarded. A
        // mismatch consumes the event by returning true.
        return if (rect == onDownRect) {
            headerRow.onUpEvent(event)
        } else {
            true
        }
    }

    override fun onBoundsChanged(bounds: Rect) {
        super.onBoundsChanged(bounds)

        // The header spans the width inside the margins, and its height is width × 0.12. A width
        // of 1000 gives Rect(16, 16, 984, 136).
        headerRow.bounds = Rect(MARGIN, MARGIN, bounds.width() - MARGIN, (bounds.width() * HEADER_ROW_HEIGHT_TO_WIDTH_RATIO).roundToInt() + MARGIN)
    }

    /**
     * This block runs after headerRow is created above, and reads hideNavigation only once. Tap
     * handlers are wired only if navigation is visible at construction, and setting hideNavigation
     * later does not rewire them.
     */
    init {
        if (!hideNavigation) {
            headerRow.onLeftNavigationTap = { onLeftNavigationTap() }
            headerRow.onRightNavigationTap = { onRightNavigationTap() }
        }
    }

    enum class Type {
        DAILY, WEEKLY, MONTHLY, YEARLY
    }
}
