/*
 * An item decoration that gives every item the same inset on all four sides.
 */
package org.valnoria.mobile.uikit.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half of [space] pixels around every item, so neighbouring items are [space] apart in a list
 * or a grid and the outer items keep half of it to the edge.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division: a space of 9 gives 4 per side, so neighbours end up 8 apart.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
