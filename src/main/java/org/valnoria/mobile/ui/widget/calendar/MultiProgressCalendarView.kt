/*
 * Shows a vertical, scrollable list of month calendars covering a date range, with each month
 * described by a ProgressCalendarModel and handed to MultiCalendarAdapter, which receives this
 * view. Setting startDate and endDate splits the range into month chunks and submits them to the
 * adapter, but nothing is submitted until both are non-null. Colors are read from XML attributes
 * when the view is built and are exposed as public properties, as are disabledDates,
 * completedRanges and onDateSelected. Changing disabled or the disabled dates rebinds every item.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import org.valnoria.mobile.date.DateRange
import org.valnoria.mobile.ui.R

class MultiProgressCalendarView(context: Context, attrs: AttributeSet?, defStyle: Int) : RecyclerView(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    var colorBackground: Int = Color.WHITE
    var colorOnSelected: Int = Color.WHITE
    var selectColor: Int = Color.BLUE
    var selectDisabledColor: Int = Color.DKGRAY
    var todayColor: Int = Color.GREEN
    var dateColor: Int = Color.BLACK
    var dayOfWeekColor: Int = Color.LTGRAY
    var titleColor: Int = Color.BLACK
    var eventIndicatorColor: Int = Color.WHITE
    var navigationColor: Int = Color.BLACK
    var rangeColor: Int = Color.LTGRAY
    /**
     * Any assignment rebinds all items through notifyDataSetChanged, even when the value does not
     * change.
     */
    var disabled = false
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    private val layoutManager = LinearLayoutManager(context)
    private val adapter = MultiCalendarAdapter(this)

    /**
     * Keeps insertion order, and adding a date that is already present leaves the set unchanged.
     * Changing the set directly skips the adapter refresh that addDisableDate and
     * removeDisableDate perform.
     */
    val disabledDates: MutableSet<LocalDate> = LinkedHashSet()

    var onDateSelected: ((LocalDate) -> Unit) = {}
    /**
     * Only refreshStartEndDate replaces this list. Assigning it directly does not submit anything
     * to the adapter.
     */
    var calendarList = listOf<ProgressCalendarModel>()
    var completedRanges = listOf<DateRange>()

    init {
        setAdapter(adapter)
        setLayoutManager(layoutManager)

        // Combines the XML attributes with defStyle. readAttributes then overwrites the Color
        // defaults declared above with colors from resources.
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.MultiProgressCalendarView, defStyle, 0)

        readAttributes(attributes)
    }

    // Returns the concrete layout manager type
    public override fun getLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    // Returns the concrete adapter type
    public override fun getAdapter(): MultiCalendarAdapter {
        return adapter
    }

    /**
     * Only invalidates this view. Unlike the setters, it does not rebind any adapter items.
     */
    fun redraw() {
        invalidate()
    }

    /**
     * Cuts the range at each first of month. The first pair runs from start to the next first of
     * month, the middle pairs are whole months, and the last pair ends at end. For example, a
     * start on the 15th of month M and an end on the 10th of M+2 give (15th M, 1st M+1), (1st M+1,
     * 1st M+2) and (1st M+2, 10th M+2). If end falls on or before the next first of month, the
     * loop is skipped and a single pair (start, end) is returned.
     */
    private fun getCalendarList(start: LocalDate, end: LocalDate): List<ProgressCalendarModel> {
        val list = mutableListOf<ProgressCalendarModel>()
        var startDate = start
        var endDate = startDate.withDayOfMonth(1).plusMonths(1)

        while (endDate < end) {
            list.add(ProgressCalendarModel(startDate, endDate))
            startDate = endDate
            endDate = endDate.plusMonths(1)
        }
        list.add(ProgressCalendarModel(startDate, end))
        return list
    }

    var startDate: LocalDate? = null
        set(value) {
            field = value
            refreshStartEndDate()
        }

    private fun refreshStartEndDate() {
        // Both bounds must be set, but the order in which they are set does not matter. Each later
        // assignment rebuilds and resubmits the whole list.
        val start = startDate ?: return
        val end = endDate ?: return
        calendarList = getCalendarList(start, end)
        adapter.submitList(calendarList)
    }

    var endDate: LocalDate? = null
        set(value) {
            field = value
            refreshStartEndDate()
        }

    fun addDisableDate(date: LocalDate) {
        disabledDates.add(date)
        adapter.notifyDataSetChanged()
    }

    fun removeDisableDate(date: LocalDate) {
        disabledDates.remove(date)
        adapter.notifyDataSetChanged()
    }

    /**
     * Each color falls back to its default color resource when the attribute is absent or is not a
     * resource reference. The resource id is then resolved to a color through ContextCompat.
     */
    private fun readAttributes(attrs: TypedArray) {
        colorBackground = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_backgroundColor, R.color.progressBackgroundColor)
        )
        colorOnSelected = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_colorOnSelected, R.color.progressColorOnSelected)
        )
        dateColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_dateColor, R.color.progressDateColor)
        )
        dayOfWeekColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_dayOfWeekColor, R.color.progressDayOfWeekColor)
        )
        eventIndicatorColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_eventIndicatorColor, R.color.progressEventIndicatorColor)
        )
        navigationColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_navigationColor, R.color.progressNavigationColor)
        )
        rangeColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_rangeColor, R.color.progressRangeColor)
        )
        selectColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_selectColor, R.color.progressSelectColor)
        )
        selectDisabledColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_selectDisabledColor, R.color.progressDisabledSelectColor)
        )
        titleColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_titleColor, R.color.progressTitleColor)
        )
        todayColor = ContextCompat.getColor(
            context,
            attrs.getResourceId(R.styleable.ProgressView_todayColor, R.color.progressTodayColor)
        )
    }

}
