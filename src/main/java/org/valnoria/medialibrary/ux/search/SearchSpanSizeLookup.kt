/*
 * Sets how many grid spans an item covers, based on its adapter view type. Types 2 and 3 take a
 * width derived from divisors of the span count, type 1 takes one span, and anything else fills
 * the whole row.
 */
package org.valnoria.medialibrary.ux.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchSpanSizeLookup(private val recyclerView: RecyclerView, private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val spanCount = layoutManager.spanCount

        val viewType = recyclerView.adapter?.getItemViewType(position)
        return when (viewType) {
            3, 2 -> getAudioVideoSpanCount(spanCount)
            1 -> 1
            else -> spanCount
        }

    }

    /**
     * For example, 6 spans gives 3, 4 spans gives 2, and 5 spans gives 5, a full row.
     */
    private fun getAudioVideoSpanCount(spanCount: Int): Int {
        return if (spanCount % 3 == 0) {
            3
        } else if (spanCount % 2 == 0) {
            2
        } else {
            spanCount
        }
    }

}
