/*
 * Draws one calendar cell's progress marks onto a canvas in a fixed stack: a goal ribbon, a
 * completion ribbon over it, then a selection dot and a current-date dot. Each ribbon's shape
 * follows its DateRange.Position, so a run of cells along the chosen orientation can read as one
 * bar with rounded ends. Callers set the public state and colour fields, then call draw. The
 * paints pick up those colours only when drawing.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import org.valnoria.mobile.date.DateRange
import org.valnoria.mobile.ui.ext.dpToPx

abstract class ProgressArea(
    context: Context,
    val orientation: ProgressOrientation,
) : Area(context) {

    var selected: Boolean = false
    var goalPosition: DateRange.Position = DateRange.Position.NONE
    var completionPosition: DateRange.Position = DateRange.Position.NONE
    var isCurrentDate: Boolean = false

    var completedDateColor: Int = Color.BLACK
    var goalColor: Int = Color.GRAY
    var completedGoalColor: Int = Color.GREEN
    var currentDateBackgroundColor: Int = Color.MAGENTA

    /**
     * Paints are built with the colours the fields hold at construction, so draw and the indicator
     * methods copy the current field values in again before each use.
     */
    private val goalPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = goalColor
    }
    private val completionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = completedGoalColor
    }
    /**
     * Shared by both indicators, and each one sets its own colour first, so neither inherits the
     * other's.
     */
    private val selectedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = completedDateColor
    }

    enum class ProgressOrientation {
        HORIZONTAL, VERTICAL
    }

    override fun draw(canvas: Canvas) {

        goalPaint.color = goalColor
        completionPaint.color = completedGoalColor

        // Later calls paint over earlier ones. Completion covers goal, and the today dot is drawn
        // last, so it hides the selection dot when both apply.
        drawRibbon(canvas, goalPosition, goalPaint)
        drawRibbon(canvas, completionPosition, completionPaint)

        drawSelectionIndicator(canvas)
        drawTodayIndicator(canvas)
    }

    private fun drawRibbon(canvas: Canvas, position: DateRange.Position, ribbonPaint: Paint) {
        // Inset only across the ribbon's thickness. Along the axis the ribbon reaches the cell
        // edges, so it can meet the next cell's ribbon.
        val marginPx = context.dpToPx(RIBBON_MARGIN_DP)
        val rect = when (orientation) {
            ProgressOrientation.HORIZONTAL -> bounds.adjustSize(
                top = marginPx,
                bottom = -marginPx
            )
            ProgressOrientation.VERTICAL -> bounds.adjustSize(
                left = marginPx,
                right = -marginPx
            )
        }
        when (position) {
            DateRange.Position.START -> {
                // Bar from the center onward, with a rounded cap at the start
                if (orientation == ProgressOrientation.HORIZONTAL) {
                    // With a 40px-wide cell, the left edge moves in by 20, leaving the right half
                    // filled.
                    canvas.drawRect(rect.adjustSize(left = bounds.width() / 2), ribbonPaint)
                } else {
                    canvas.drawRect(rect.adjustSize(top = bounds.height() / 2), ribbonPaint)
                }
                // The square on the shorter edge makes the oval a circle, which rounds off the
                // bar's inner end.
                canvas.drawOval(rect.squareOnShortestEdge(), ribbonPaint)
            }
            DateRange.Position.MIDDLE -> {
                canvas.drawRect(rect, ribbonPaint)
            }
            DateRange.Position.END -> {
                // Bar up to the center, with a rounded cap at the end
                if (orientation == ProgressOrientation.HORIZONTAL) {
                    // A negative half width pulls the right edge in, so a 40px cell keeps its left
                    // 20px.
                    canvas.drawRect(rect.adjustSize(right = bounds.width() / -2), ribbonPaint)
                } else {
                    canvas.drawRect(rect.adjustSize(bottom = bounds.height() / -2), ribbonPaint)
                }
                canvas.drawOval(rect.squareOnShortestEdge(), ribbonPaint)
            }
            DateRange.Position.RANGE -> {
                // A range that starts and ends on this cell is drawn as the circle alone.
                canvas.drawOval(rect.squareOnShortestEdge(), ribbonPaint)
            }
            DateRange.Position.NONE -> {}
        }
    }

    private fun drawSelectionIndicator(canvas: Canvas) {
        if (selected) {
            selectedPaint.color = completedDateColor
            // The larger margin (3dp against the ribbon's 1dp) keeps the dot inside the ribbon's
            // thickness.
            val marginPx = context.dpToPx(SELECT_MARGIN_DP)
            val rect = when (orientation) {
                ProgressOrientation.HORIZONTAL -> bounds.adjustSize(
                    top = marginPx,
                    bottom = -marginPx
                )
                ProgressOrientation.VERTICAL -> bounds.adjustSize(
                    left = marginPx,
                    right = -marginPx
                )
            }
            canvas.drawOval(rect.squareOnShortestEdge(), selectedPaint)
        }
    }

    private fun drawTodayIndicator(canvas: Canvas) {
        // Marked only on a date that carries a goal.
        if (goalPosition != DateRange.Position.NONE && isCurrentDate) {
            selectedPaint.color = currentDateBackgroundColor
            val marginPx = context.dpToPx(SELECT_MARGIN_DP)
            val rect = when (orientation) {
                ProgressOrientation.HORIZONTAL -> bounds.adjustSize(
                    top = marginPx,
                    bottom = -marginPx
                )
                ProgressOrientation.VERTICAL -> bounds.adjustSize(
                    left = marginPx,
                    right = -marginPx
                )
            }
            canvas.drawOval(rect.squareOnShortestEdge(), selectedPaint)
        }
    }

    companion object {
        /**
         * Both margins are in dp and are converted to pixels on every draw.
         */
        private const val RIBBON_MARGIN_DP: Float = 1f
        private const val SELECT_MARGIN_DP: Float = 3f
    }
}
