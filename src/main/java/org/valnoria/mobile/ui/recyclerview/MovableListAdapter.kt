/*
 * Implements MoveableItemAdapter for a ListAdapter by rebuilding and resubmitting the list on each
 * step of a drag.
 */
package org.valnoria.mobile.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose rows can be dragged to another position; each move submits the reordered
 * list, so currentList follows the order the user sees.
 */
abstract class MovableListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback), MoveableItemAdapter {

    override fun move(originalPosition: Int, endPosition: Int) {
        val items = currentList.toMutableList()
        // Remove, then insert: for [A, B, C, D], move(0, 2) gives [B, C, A, D]. ListAdapter then
        // diffs the submitted copy against the old list in the background.
        items.add(endPosition, items.removeAt(originalPosition))
        submitList(items)
    }
}
