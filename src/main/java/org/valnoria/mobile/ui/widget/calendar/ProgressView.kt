/*
 * Abstract base for the calendar progress views. It loads eleven theme colors from styled
 * attributes at construction. It sizes itself by first resolving the width against the parent's
 * constraints, then asking the subclass for a height that fits that width. Touches go to the
 * subclass's handleOnTouchEvent unless the view is disabled. Subclasses supply the viewable and
 * selectable date bounds and the completed and tracked ranges, and use the shared helpers to
 * format title and range labels.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import java.time.LocalDate
import org.valnoria.mobile.date.DateRange
import org.valnoria.mobile.ext.toEpochMilli
import org.valnoria.mobile.ui.R

abstract class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Captured once when the class is loaded, so every edit-mode preview formats the same
         * fixed instant instead of real dates.
         */
        private val EPOCH_NOW = System.currentTimeMillis()
        /**
         * End instant of the placeholder range that getFormattedDateRange shows in edit mode.
         */
        private val EPOCH_NOW_PLUS_4_DAYS = EPOCH_NOW + (1000 * 60 * 60 * 24)
    }

    /**
     * When true, onTouchEvent returns false without calling handleOnTouchEvent, so the view
     * ignores all touches.
     */
    open var disabled: Boolean = false

    // abstract dates
    abstract var minSelectableDate: LocalDate?
    abstract var minViewableDate: LocalDate?
    abstract var maxViewableDate: LocalDate?
    abstract var maxSelectableDate: LocalDate?

    protected var dayOfWeekColor = Color.LTGRAY
    protected var navigationColor = Color.BLACK
    protected var titleColor = Color.BLACK
    protected var dateColor = Color.BLACK
    protected var todayColor = Color.GREEN
    protected var colorBackground = Color.WHITE
    protected var selectColor = Color.BLUE
    protected var selectDisabledColor = Color.DKGRAY
    protected var eventIndicatorColor = Color.WHITE
    protected var rangeColor = Color.LTGRAY
    protected var colorOnSelected = Color.WHITE


    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0)
        // This runs in the base constructor, so an overriding readAttributes executes before the
        // subclass's own property initializers and must not rely on subclass fields being set.
        readAttributes(array)
        // recycle returns the TypedArray to the framework, so it must come after readAttributes
        // has finished reading from it.
        array.recycle()
    }

    /**
     * Each attribute is read as a resource id and resolved through ContextCompat, so it must
     * reference a color resource; when it is absent or not a resource reference, the matching
     * progress default color resource is used.
     */
    protected open fun readAttributes(typedArray: TypedArray) {
        with(context) {
            colorBackground = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_backgroundColor, R.color.progressBackgroundColor))
            colorOnSelected = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_colorOnSelected, R.color.progressColorOnSelected))
            dateColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_dateColor, R.color.progressDateColor))
            dayOfWeekColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_dayOfWeekColor, R.color.progressDayOfWeekColor))
            eventIndicatorColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_eventIndicatorColor, R.color.progressEventIndicatorColor))
            navigationColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_navigationColor, R.color.progressNavigationColor))
            rangeColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_rangeColor, R.color.progressRangeColor))
            selectColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_selectColor, R.color.progressSelectColor))
            selectDisabledColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_selectDisabledColor, R.color.progressDisabledSelectColor))
            titleColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_titleColor, R.color.progressTitleColor))
            todayColor = ContextCompat.getColor(this, typedArray.getResourceId(R.styleable.ProgressView_todayColor, R.color.progressTodayColor))
        }
    }

    /**
     * Get a rect that represents the extents of this view
     * @return Rect
     */
    protected val bounds: Rect get() = Rect(0, 0, width, height)

    /**
     * postInvalidate may be called off the UI thread; requestLayout also reruns onMeasure, so a
     * change that alters getDesiredHeight takes effect.
     */
    protected fun redraw() {
        this.postInvalidate()
        requestLayout()
    }

    /**
     * Height depends on the already resolved width: for example, a 700 px EXACTLY width is passed
     * to getDesiredHeight before the height spec is applied.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val resolvedWidth = measureDimension(desiredWidth, widthMeasureSpec)
        val desiredHeight = getDesiredHeight(resolvedWidth)
        val resolvedHeight = measureDimension(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    abstract fun getDesiredHeight(measuredWidth: Int): Int

    /**
     * EXACTLY uses the spec size, AT_MOST caps the desired size (desired 400 with spec 300 gives
     * 300), and UNSPECIFIED keeps the desired size.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val result: Int
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        result = when (specMode) {
            View.MeasureSpec.EXACTLY -> // we were told how big to be
                specSize
            View.MeasureSpec.AT_MOST -> Math.min(desiredSize, specSize)
            else -> desiredSize
        }
        return result

    }

    /**
     * A consumed event also calls performClick so accessibility click handling fires; unconsumed
     * events fall back to View's default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!disabled) {
            if (handleOnTouchEvent(event)) {
                performClick()
                true
            } else {
                super.onTouchEvent(event)
            }
        } else {
            // Returning false for the first event of a gesture means this view receives none of
            // that gesture's later events.
            false
        }
    }

    /**
     * Returns true when the subclass consumed the event; that result decides whether performClick
     * runs.
     */
    abstract fun handleOnTouchEvent(event: MotionEvent): Boolean

    abstract var completedRanges: List<DateRange>?

    abstract var trackedRange: DateRange?

    protected fun getFormattedTitle(date: LocalDate, progressType: ProgressBase.Type): String {
        // In edit mode (layout preview) the given date is ignored and the fixed EPOCH_NOW is
        // shown.
        val epoch = if (isInEditMode) {
            EPOCH_NOW
        } else {
            date.atStartOfDay().toEpochMilli()
        }
        // DAILY and WEEKLY show month and year without a day; MONTHLY shows only the numeric year
        // of the date.
        return when (progressType) {
            ProgressBase.Type.DAILY,
            ProgressBase.Type.WEEKLY -> DateUtils.formatDateTime(context, epoch, DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
            ProgressBase.Type.MONTHLY -> date.year.toString()
            ProgressBase.Type.YEARLY -> TODO()
        }
    }

    protected fun getFormattedDateRange(dateRange: DateRange, progressType: ProgressBase.Type): String {
        // In edit mode both endpoints come from the fixed companion instants instead of the range.
        val startEpoch = if (isInEditMode) EPOCH_NOW else dateRange.startDateTime.toEpochMilli()
        val endEpoch = if (isInEditMode) EPOCH_NOW_PLUS_4_DAYS else dateRange.endDateTime.toEpochMilli()

        // DAILY and WEEKLY ranges show start and end days without a year; MONTHLY ranges show
        // months with the year and no day.
        val flags = when (progressType) {
            ProgressBase.Type.DAILY,
            ProgressBase.Type.WEEKLY -> DateUtils.FORMAT_NO_YEAR
            ProgressBase.Type.MONTHLY -> DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
            ProgressBase.Type.YEARLY -> TODO()
        }

        // formatDateRange collapses the parts the two endpoints share into one label.
        return DateUtils.formatDateRange(context, startEpoch, endEpoch, flags)
    }

}
