/*
 * Grid RecyclerView whose column count follows its measured width. It owns a fixed
 * GridLayoutManager and, on every measure, divides the width by minColumnWidth to set the span
 * count. minColumnWidth comes from XML or can be set in code.
 */
package org.valnoria.medialibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.medialibrary.R

open class BrowseAutoFitRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private val gridLayoutManager: GridLayoutManager

    /**
     * Column width in pixels; -1, or any value of zero or below, keeps a single column.
     */
    var minColumnWidth = -1
        set(minColumnWidth) {
            field = minColumnWidth
            invalidate()
        }

    init {
        if (attrs != null) {
            val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.BrowseAutoFitRecyclerView, defStyle, 0)
            minColumnWidth = attrsArray.getDimensionPixelSize(R.styleable.BrowseAutoFitRecyclerView_minColumnWidth, -1)
            attrsArray.recycle()
        }
        gridLayoutManager = GridLayoutManager(context, 1)
        // Goes through super because the override below throws for every other caller.
        super.setLayoutManager(gridLayoutManager)
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        throw IllegalStateException("AutoFitRecyclerView doesn't allow users to set layout manager")
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Runs after super.onMeasure, so measuredWidth holds this pass's width.
        if (minColumnWidth > 0) {
            val spanCount = calculateSpanCount()
            gridLayoutManager.spanCount = spanCount
        } else {
            gridLayoutManager.spanCount = 1
        }
    }

    private fun calculateSpanCount(): Int {
        // Integer division: 1000 px / 180 px gives 5. Since 5 is odd and not a multiple of 3, it
        // drops to 4. A value of 7 would drop to 6, and 1 would drop to 0, which maxOf raises back
        // to 1.
        var spanCount = measuredWidth / minColumnWidth
        // Prefer a column count divisible by 2 or 3
        if (spanCount % 2 != 0 && spanCount % 3 != 0) {
            spanCount--
        }
        return maxOf(1, spanCount)
    }
}
