/*
 * A base for a rectangular region of a calendar view that draws itself and takes touches.
 * Subclasses implement draw and may react to bounds changes, touch-down and touch-up. Each
 * assignment to bounds calls onBoundsChanged with the new rectangle. The protected extensions
 * place and split rectangles, and the date helpers order weekdays by the default locale.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt

abstract class Area(protected val context: Context) {

    companion object {
        const val DISABLED_ALPHA = 128
    }

    protected enum class VerticalAlignment() { TOP, CENTER, BOTTOM, }
    protected enum class HorizontalAlignment() { LEFT, CENTER, RIGHT, }

    var disabled = false
        set(value) {
            field = value
        }

    var hidden = false
        set(value) {
            field = value
        }

    var bounds = Rect()
        set(value) {
            field = value
            onBoundsChanged(value)
        }

    open fun onBoundsChanged(bounds: Rect) {
        /* override by subclass */
    }

    abstract fun draw(canvas: Canvas)

    /**
     * Only down and up are dispatched, and any other action returns false. By default, down
     * returns true and up returns false.
     */
    open fun handleOnTouchEvent(event: MotionEvent): Boolean {
        return when(event.action) {
            MotionEvent.ACTION_DOWN -> onDownEvent(event)
            MotionEvent.ACTION_UP -> onUpEvent(event)
            else -> false
        }
    }

    open fun onDownEvent(event: MotionEvent): Boolean {
        return true
    }

    open fun onUpEvent(event: MotionEvent): Boolean {
        return false
    }

    open fun hitTest(x: Float, y: Float): Boolean {
        // Coordinates are truncated before the check, and Rect.contains includes the left and top
        // edges but excludes the right and bottom edges.
        return bounds.contains(x.toInt(), y.toInt())
    }

    open fun findSmallestChildRect(x: Float, y: Float): Rect? {
        return if (hitTest(x, y)) bounds else null
    }

    /**
     * Keeps the rectangle's size but moves its center onto bounds' center; for example, a 10x6
     * rect in (0,0,40,20) becomes (15,7,25,13).
     */
    protected fun Rect.centerIn(bounds: Rect) : RectF {
        val left = bounds.exactCenterX() - width() / 2.0f
        val top = bounds.exactCenterY() - height() / 2.0f
        return RectF(left, top, left + width(), top + height())
    }

    protected fun RectF.toRect() : Rect {
        val rect = Rect()
        roundOut(rect)
        return rect
    }

    /**
     * Returns a same-size copy placed inside bounds, and margin affects only the edge alignments.
     * For example, a 10x10 rect in (0,0,100,50) with RIGHT, BOTTOM and margin 4 gives
     * (86,36,96,46).
     */
    protected fun Rect.alignIn(
        bounds: Rect,
        horizontal: HorizontalAlignment,
        vertical: VerticalAlignment,
        margin: Int = 0): Rect {

        val left = when(horizontal) {
            HorizontalAlignment.LEFT -> bounds.left + margin
            HorizontalAlignment.CENTER -> (bounds.exactCenterX() - width() / 2).roundToInt()
            HorizontalAlignment.RIGHT -> bounds.right - width() - margin
        }
        val right = left + width()

        val top = when(vertical) {
            VerticalAlignment.TOP -> bounds.top + margin
            VerticalAlignment.CENTER -> (bounds.exactCenterY() - height() / 2).roundToInt()
            VerticalAlignment.BOTTOM -> bounds.bottom - height() - margin
        }
        val bottom = top + height()

        return Rect(left, top, right, bottom)
    }

    protected fun Rect.adjustSize(
        leftDx: Int = 0, topDx: Int = 0, rightDx: Int = 0, bottomDx: Int = 0
    ) = Rect(
        left + leftDx, top + topDx, right + rightDx, bottom + bottomDx
    )

    /**
     * Gives the largest square centered on this rect, sized by the shorter side; for example,
     * (0,0,40,20) gives (10,0,30,20).
     */
    protected fun Rect.squareOnShortestEdge() : RectF = if (width() <= height()) {
        RectF(
            left.toFloat(),
            exactCenterY() - width() / 2.0f,
            right.toFloat(),
            exactCenterY() + width() / 2.0f
        )
    } else {
        RectF(
            exactCenterX() - height() / 2.0f,
            top.toFloat(),
            exactCenterX() + height() / 2.0f,
            bottom.toFloat()
        )
    }

    /**
     * Steps back to the first day of the locale week that holds this date; for example, with a
     * Monday-first locale, a Thursday moves back three days.
     */
    protected fun LocalDate.startDateOfWeek(): LocalDate {
        return minusDays(daysOfWeek().indexOf(dayOfWeek).toLong())
    }

    protected fun daysOfWeek(): List<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val daysOfWeek = DayOfWeek.values().toMutableList()
        // Rotating by minus the first day's index puts that day first and keeps the cyclic order.
        Collections.rotate(daysOfWeek, -daysOfWeek.indexOf(firstDayOfWeek))
        return daysOfWeek
    }

    /**
     * Splits left to right in weight order, truncating each width to whole pixels, so leftover
     * space stays on the right. For example, width 100 with weights 0.25 and 0.5 gives widths 25
     * and 50.
     */
    protected fun Rect.subdivide(weights: Array<Float>): List<Rect> {
        val totalWeight = weights.sum()
        if (totalWeight > 1) {
            throw Exception("Parameter weight's sum can not exceed 1")
        }

        val rects = mutableListOf<Rect>()
        var iLeft = left
        weights.forEach { weight ->
            val iRight = iLeft + (weight * width()).toInt()
            val subRect = Rect(iLeft, top, iRight, bottom)
            rects.add(subRect)
            iLeft = iRight
        }
        return rects
    }

    protected fun Rect.subdivide(numberOfPieces: Int): List<Rect> {
        // Integer division leaves any remainder uncovered; for example, width 10 in 3 pieces gives
        // three slices of 3 pixels. Zero pieces throws.
        val size = this.width() / numberOfPieces
        val rects = mutableListOf<Rect>()
        for (i in (0 until numberOfPieces)) {
            var iLeft = left + (size*i)
            var iRight = iLeft + size
            val subRect = Rect(iLeft, top, iRight, bottom)
            rects.add(subRect)
        }
        return rects
    }
}
