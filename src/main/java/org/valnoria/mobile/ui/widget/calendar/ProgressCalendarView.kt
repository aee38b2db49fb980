/*
 * Wraps a ProgressCalendar that it builds in its constructor, and hands that object the calendar's
 * state, drawing, height measurement and touch handling. Most property setters pass the value on
 * and then call redraw so the view repaints. The constructor copies colors and the disabled flag
 * from the ProgressView base into the calendar. It then routes the calendar's callbacks back to
 * this view and reads the XML attributes. When animateVisibility is set, visibility changes run as
 * a vertical scale-and-slide animation instead of switching at once.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import java.time.LocalDate

import org.valnoria.mobile.date.DateRange
import org.valnoria.mobile.ui.R

class ProgressCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressView(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init before any delegating property is touched, since every getter and
     * setter below reads through it.
     */
    val progressCalendar: ProgressCalendar

    var currentDate: LocalDate
        get() = progressCalendar.currentDate
        set(value) {
            // Unlike the other setters, this one does not call redraw, so the change shows on the
            // next repaint.
            progressCalendar.currentDate = value
        }

    override var trackedRange: DateRange?
        get() = progressCalendar.trackedRange
        set(value) {
            progressCalendar.trackedRange = value
            redraw()
        }

    override var completedRanges: List<DateRange>?
        get() = progressCalendar.completedRanges
        set(value) {
            progressCalendar.completedRanges = value
            redraw()
        }

    var mode: ProgressCalendar.Mode
        get() = progressCalendar.mode
        set(value) {
            progressCalendar.mode = value
            redraw()
        }

    /**
     * Called after the calendar reports a selection and this view has redrawn; the default does
     * nothing.
     */
    var onDateSelected: (LocalDate) -> Unit = {}
    var onNavigationChanged: (LocalDate) -> Unit = {}

    /**
     * Set from the XML attribute during init; when true, setVisibility animates rather than
     * switching immediately.
     */
    var animateVisibility = false

    var eventDates: List<LocalDate>
        get() = progressCalendar.eventDates
        set(value) {
            progressCalendar.eventDates = value
            redraw()
        }

    var disabledDates: Set<LocalDate>
        get() = progressCalendar.disabledDates
        set(value) {
            progressCalendar.disabledDates = value
            redraw()
        }

    override var minViewableDate: LocalDate?
        get() = progressCalendar.minViewableDate
        set(value) {
            progressCalendar.minViewableDate = value
            redraw()
        }

    override var maxViewableDate: LocalDate?
        get() = progressCalendar.maxViewableDate
        set(value) {
            progressCalendar.maxViewableDate = value
            redraw()
        }

    override var minSelectableDate: LocalDate?
        get() = progressCalendar.minSelectableDate
        set(value) {
            progressCalendar.minSelectableDate = value
            redraw()
        }

    override var maxSelectableDate: LocalDate?
        get() = progressCalendar.maxSelectableDate
        set(value) {
            progressCalendar.maxSelectableDate = value
            redraw()
        }

    override var disabled: Boolean
        get() = progressCalendar.disabled
        set(value) {
            progressCalendar.disabled = value
            redraw()
        }

    var hideNavigation: Boolean
        get() = progressCalendar.hideNavigation
        set(value) {
            progressCalendar.hideNavigation = value
            redraw()
        }

    init {
        progressCalendar = ProgressCalendar(
            context,
            if (isInEditMode) {
                // The layout editor gets a fixed date so the preview stays the same, while real
                // runs start on today.
                LocalDate.of(2019, 4, 6)
            } else {
                LocalDate.now()
            },
            { calendar, type -> getFormattedTitle(calendar, type) }
        ).apply {
            // Inside apply, super refers to ProgressCalendarView's base, so these copy the values
            // the base constructor already set; the current-date background reuses the plain
            // background color.
            backgroundColor = super.colorBackground
            colorOnSelected = super.colorOnSelected
            currentDateBackgroundColor = super.colorBackground
            dateColor = super.dateColor
            dayOfWeekColor = super.dayOfWeekColor
            eventIndicatorColor = super.eventIndicatorColor
            navigationColor = super.navigationColor
            rangeColor = super.rangeColor
            selectColor = super.selectColor
            selectDisabledColor = super.selectDisabledColor
            titleColor = super.titleColor
            todayColor = super.todayColor

            onRedrawRequest = { redraw() }
            // The qualified this is required because an unqualified onDateSelected inside apply
            // resolves to the calendar's own property.
            onDateSelected = {
                redraw()
                this@ProgressCalendarView.onDateSelected(it)
            }
            onNavigationChanged = { this@ProgressCalendarView.onNavigationChanged(it) }

            disabled = super.disabled
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressCalendarView, defStyleAttr, 0)
        readCalendarViewAttributes(typedArray)
        // The TypedArray is recycled straight after reading; its values must not be used after
        // this.
        typedArray.recycle()

        // Sample data for the layout editor preview
        if (isInEditMode) {
            LocalDate.of(2019, 4, 6).let {
                // Preview data relative to the fixed date: events on days 0, 4 and 6, tracking
                // over days 0 to 10, and completed ranges for days 1 to 4 plus one built from day
                // 5 alone.
                eventDates = listOf(it, it.plusDays(4), it.plusDays(6))
                trackedRange = DateRange(it, it.plusDays(10))
                completedRanges = listOf(DateRange(it.plusDays(1), it.plusDays(4)), DateRange(it.plusDays(5)))
            }
        }

        // Starting collapsed lets the first setVisibility(VISIBLE) grow the view from zero height.
        if (animateVisibility) {
            scaleY = 0f
        }
    }

    override fun handleOnTouchEvent(event: MotionEvent): Boolean {
        return progressCalendar.handleOnTouchEvent(event)
    }

    private fun readCalendarViewAttributes(typedArray: TypedArray) {
        animateVisibility = typedArray.getBoolean(R.styleable.ProgressCalendarView_animateVisibility, false)
        // Falls back to CALENDAR when the attribute is missing (getString returns null) or
        // fromString gives null.
        mode = ProgressCalendar.Mode.fromString(typedArray.getString(R.styleable.ProgressCalendarView_mode)) ?: ProgressCalendar.Mode.CALENDAR
    }

    override fun onDraw(canvas: Canvas) {
        // Bounds are passed on every draw, so the calendar always lays out against the current
        // size.
        progressCalendar.bounds = bounds
        progressCalendar.draw(canvas)
    }

    override fun getDesiredHeight(measuredWidth: Int): Int {
        return progressCalendar.getDesiredHeight(measuredWidth)
    }

    /**
     * Needed because inside the listener objects super would mean AnimatorListenerAdapter; this
     * reaches View.setVisibility and skips the animated override.
     */
    private fun setSuperVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun setVisibility(visibility: Int) {
        if (animateVisibility) {
            if (visibility == View.VISIBLE) {
                // Example: a desired height of 400 gives translationY -200, so the view starts
                // half its height up and slides to 0 while scaling to 1.
                translationY = getDesiredHeight(width) / -2f
                scaleY = 0f
                animate()
                    .scaleY(1f)
                    .translationY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // Showing is applied when the animation starts so the growth is
                            // visible; hiding waits for onAnimationEnd, and any non-VISIBLE
                            // request ends as GONE.
                            setSuperVisibility(View.VISIBLE)
                        }
                    })
            } else {
                animate()
                    .scaleY(0f)
                    .translationY(getDesiredHeight(width) / -2f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setSuperVisibility(View.GONE)
                        }
                    })
            }
        } else {
            super.setVisibility(visibility)
        }
    }

    fun setSelectedDate(date: LocalDate) {
        // Only forwards the date; any repaint comes from the calendar's own callbacks.
        progressCalendar.setSelectedDate(date)
    }
}
