/*
 * Draws one row for a date range in two columns: a number cell that shows goal and completion
 * state with a vertical progress style, and a cell with two lines of text. initializeArea builds
 * each column's area from the row's fields when it is called. onBoundsChanged splits the width
 * between the two areas. A finished touch reports the row's range through onRowSelected unless the
 * row is disabled.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import java.time.LocalDate
import kotlin.math.roundToInt
import org.valnoria.mobile.date.DateRange

class ProgressRow(context: Context, private val dateRange: DateRange, private val goalPosition: DateRange.Position, private val completionPosition: DateRange.Position) : Row(context, 2) {

    companion object {

        /**
         * Used as the share of the row width given to the number column, whatever its name says.
         */
        private const val WIDTH_TO_HEIGHT_RATIO = 0.1f
    }

    var number = 0
    var goalColor = Color.MAGENTA
    var completedGoalColor = Color.GREEN
    var currentDateBackgroundColor = Color.MAGENTA
    var line1Color = Color.BLACK
    var line2Color = Color.GRAY
    var colorOnSelected = Color.MAGENTA
    var numericColor: Int = Color.YELLOW

    var line1 = ""
    var line2 = ""

    var onRowSelected: (DateRange) -> Unit = {}

    /**
     * Column 0 becomes the number cell and every other column the text cell, each filled from the
     * row's field values at call time.
     */
    override fun initializeArea(context: Context, column: Int): Area = when (column) {
        0 -> TextArea(context, ProgressArea.ProgressOrientation.VERTICAL).apply {
            text = number.toString()
            goalPosition = this@ProgressRow.goalPosition
            completionPosition = this@ProgressRow.completionPosition
            completedGoalColor = this@ProgressRow.completedGoalColor
            goalColor = this@ProgressRow.goalColor
            disabled = super@ProgressRow.disabled
            // Marks the cell as current when the row's range contains today's date.
            isCurrentDate = dateRange.intersects(LocalDate.now())
            // Since && binds tighter than ||, colorOnSelected is used when the row is selected, or
            // when it has a completion position and is not the current date. A completed range
            // that contains today keeps numericColor unless selected.
            textColor = if (selected || completionPosition != DateRange.Position.NONE && !isCurrentDate) colorOnSelected else numericColor
            currentDateBackgroundColor = this@ProgressRow.currentDateBackgroundColor
        }
        else -> MultilineTextArea(context).apply {
            text1 = line1
            line1Color = this@ProgressRow.line1Color
            text2 = line2
            line2Color = this@ProgressRow.line2Color
        }
    }

    /**
     * Returns true even when disabled, so the up event counts as handled but no range is reported.
     */
    override fun onUpEvent(event: MotionEvent): Boolean {
        if (!disabled) {
            onRowSelected(dateRange)
        }
        return true
    }

    override fun onBoundsChanged(bounds: Rect) {
        // the number column takes a fixed share of the row width, the text column the rest
        val firstAreaWidth = (bounds.width() * WIDTH_TO_HEIGHT_RATIO).roundToInt()

        (areas[0] as Area).bounds = Rect(bounds.left, bounds.top, bounds.left + firstAreaWidth, bounds.bottom)
        (areas[1] as Area).bounds = Rect(bounds.left + firstAreaWidth, bounds.top, bounds.right, bounds.bottom)
    }
}
