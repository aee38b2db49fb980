/*
 * Lays out a row of child areas across its bounds and draws them in column order. Subclasses
 * supply each child through initializeArea, which runs on the first access to areas, normally the
 * first bounds change or draw.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect

/**
 * One horizontal strip of [Area]s: equal columns, or columns sized by weights that add up to at
 * most 1. The areas are built on first use, so a subclass sets the fields they read beforehand.
 */
abstract class Row private constructor(context: Context, private val columns: Int, private val weights: Array<Float>?) : Area(context) {

    constructor(context: Context, columns: Int) : this(context, columns, null)

    constructor(context: Context, weights: Array<Float>) : this(context, weights.size, weights)

    /**
     * Evaluated once; after that the list never changes, so the column count fixed at construction
     * is the number of areas.
     */
    val areas: List<Area> by lazy { (0 until columns).map { initializeArea(context, it) } }

    abstract fun initializeArea(context: Context, column: Int): Area

    override fun onBoundsChanged(bounds: Rect) {
        val rects = if (weights != null) bounds.subdivide(weights) else bounds.subdivide(columns)
        areas.forEachIndexed { column, area -> area.bounds = rects[column] }
    }

    override fun draw(canvas: Canvas) {
        areas.forEach { it.draw(canvas) }
    }
}
