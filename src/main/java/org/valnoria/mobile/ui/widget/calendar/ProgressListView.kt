/*
 * Presents a progress list as an Android view by passing measuring, touch handling, drawing and
 * most property state to one ProgressList instance. The list is built with this view's colors and
 * title/date formatters, and it calls back through redraw and onRangeSelected. Each property here
 * reads and writes the list directly. Only the completedRanges and progressType setters also
 * request a redraw.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import java.time.LocalDate
import org.valnoria.mobile.date.DateRange

class ProgressListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressView(context, attrs, defStyleAttr) {

    /**
     * The list gets the color values this view holds when it is constructed, and two formatter
     * functions that it calls later.
     */
    private val progressList: ProgressList = ProgressList(context, ::getFormattedTitle, ::getFormattedDateRange).apply {
        backgroundColor = colorBackground
        colorOnSelected = this@ProgressListView.colorOnSelected
        dateColor = this@ProgressListView.dateColor
        goalColor = rangeColor
        navigationColor = this@ProgressListView.navigationColor
        subtitleColor = dayOfWeekColor
        titleColor = this@ProgressListView.titleColor
        onRedrawRequest = { redraw() }
        completedColor = selectColor
        // This lambda reads the view's onRangeSelected property each time it runs, so a handler
        // assigned after construction is still the one called.
        onRangeSelected = { this@ProgressListView.onRangeSelected(it) }

        // In the layout editor preview, a fixed sample range is set so there is something to draw.
        if (isInEditMode) {
            trackedRange = DateRange(LocalDate.of(2019, 4, 20), LocalDate.of(2019, 5, 24))
        }
    }

    override fun getDesiredHeight(measuredWidth: Int): Int = progressList.getDesiredHeight(measuredWidth)

    override fun handleOnTouchEvent(event: MotionEvent): Boolean = progressList.handleOnTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        // Bounds are passed in on every draw, so the list always lays out against the view's
        // current size.
        progressList.bounds = bounds
        progressList.draw(canvas)
    }

    override var completedRanges: List<DateRange>?
        get() = progressList.completedRanges
        set(value) {
            progressList.completedRanges = value
            // The list draws from completedRanges, so a redraw is requested to show the new
            // ranges.
            redraw()
        }

    var currentDate: LocalDate
        get() = progressList.currentDate
        set(value) { progressList.currentDate = value }

    /**
     * These viewable and selectable limit setters only update the list and do not request a
     * redraw.
     */
    override var minViewableDate: LocalDate?
        get() = progressList.minViewableDate
        set(value) { progressList.minViewableDate = value }

    override var maxViewableDate: LocalDate?
        get() = progressList.maxViewableDate
        set(value) { progressList.maxViewableDate = value }

    override var minSelectableDate: LocalDate?
        get() = progressList.minSelectableDate
        set(value) { progressList.minSelectableDate = value }

    override var maxSelectableDate: LocalDate?
        get() = progressList.maxSelectableDate
        set(value) { progressList.maxSelectableDate = value }

    var progressType: ProgressBase.Type
        get() = progressList.type
        set(value) {
            progressList.type = value
            redraw()
        }

    override var trackedRange: DateRange?
        get() = progressList.trackedRange
        set(value) { progressList.trackedRange = value }

    /**
     * Defaults to doing nothing until a handler is assigned.
     */
    var onRangeSelected: (DateRange) -> Unit = {}
}
