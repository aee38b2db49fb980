package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import java.util.Hashtable

/**
 * A [Grid] provides the abstraction to divide into rectangular segments ([Area]s) and hit test
 * which [Area]s have received selection events.
 */
internal abstract class Grid(context: Context, val columns: Int, var rows: Int) : Area(context) {

    var onAreaSelected: (Area) -> Unit = {}

    /**
     * Areas of the grid, keyed by row.
     */
    protected var grid: Hashtable<Int, MutableList<Area>> = Hashtable()

    /**
     * Call this method to repopulate the grid.
     */
    protected fun refresh() {
        val next = Hashtable<Int, MutableList<Area>>()
        for (y in 0 until rows) {
            next[y] = ArrayList()
            for (x in 0 until columns) next[y]?.add(initializeArea(context, x, y))
        }

        // The new table is built fully before being swapped in, so draw and hit testing never see
        // a half-filled grid.
        grid = next
    }

    /**
     * Use this method to return an instance of the specific [Area] at the requested (column, row).
     *
     * @param context Context of this [Grid].
     * @param column 0 based column of the requested [Area].
     * @param row 0 based row of the requested [Area].
     *
     * @return Any implementation of [Area] that you wish to place at the given coordinates.
     */
    abstract fun initializeArea(context: Context, column: Int, row: Int): Area

    override fun draw(canvas: Canvas) {
        for (row in grid.values) for (area in row) area.draw(canvas)
    }

    override fun onBoundsChanged(bounds: Rect) {
        // Integer division drops the remainder, so up to columns-1 pixels on the right are left
        // uncovered; e.g. width 100 over 7 columns gives 14-pixel cells ending at 98. A zero
        // columns or rows value throws here.
        val areaWidth = bounds.width() / columns
        val areaHeight = bounds.height() / rows
        val startingBounds = Rect(bounds.left, bounds.top, bounds.left + areaWidth, bounds.top + areaHeight)
        for (y in 0 until rows) {
            // Rows missing from the table are skipped, so bounds only reach areas created by the
            // last refresh.
            grid[y]?.forEachIndexed { x, area ->
                area.bounds = Rect(
                    startingBounds.left + (x * areaWidth),
                    startingBounds.top + (y * areaHeight),
                    startingBounds.left + (x * areaWidth) + startingBounds.width(),
                    startingBounds.top + (y * areaHeight) + startingBounds.height()
                )
            }
        }
        // Child bounds are set before the base call, so anything it triggers sees the laid-out
        // children.
        super.onBoundsChanged(bounds)
    }

    /**
     * Use this method to hit test the specific [Area].
     *
     * @param event Contains the (x, y) coordinates sent through a hit test.
     *
     * @return By default, returns 'false'. If the given coordinates are contained within
     * an enabled [Area], that [Area] is passed to [onAreaSelected] and the method will return true.
     */
    override fun onUpEvent(event: MotionEvent): Boolean {
        // The first enabled area containing the point wins and stops the search; overlapping areas
        // beyond it are never offered.
        grid.values.forEach {
            it.forEach { area ->
                if (!area.disabled && area.hitTest(event.x, event.y)) {
                    onAreaSelected.invoke(area)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Recursive method used to find an [Area]'s deepest child [Area].
     */
    override fun findSmallestChildRect(x: Float, y: Float): Rect? {
        // Disabled areas still take part here, unlike in onUpEvent.
        grid.values.forEach {
            it.forEach { area ->
                if (area.hitTest(x, y)) return area.findSmallestChildRect(x, y)
            }
        }
        return null
    }
}
