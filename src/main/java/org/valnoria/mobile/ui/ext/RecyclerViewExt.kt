/*
 * Helpers that turn RecyclerView row events into adapter positions and set up drag reordering. The
 * click and long-click listeners read bindingAdapterPosition when the click happens, not at bind
 * time, so a row that moved since binding still reports where it is now. setupDragDrop builds an
 * ItemTouchHelper whose callback forwards each drag step to a MoveableItemAdapter and raises the
 * dragged row. It calls onDrop once the finger lifts after at least one move.
 */
package org.valnoria.mobile.ui.ext

import android.view.View
import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.mobile.ui.recyclerview.MoveableItemAdapter

/**
 * Clicks on the row report the holder's current adapter position; clicks while the holder has no
 * position (being removed or not yet laid out) are ignored.
 */
fun RecyclerView.ViewHolder.setOnClickListener(listener: (position: Int) -> Unit) = setOnClickListener(itemView, listener)

/**
 * Lets any child view of the row, not only itemView, report the row's position.
 */
fun RecyclerView.ViewHolder.setOnClickListener(view: View, listener: (position: Int) -> Unit) {
    view.setOnClickListener {
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) listener(position)
    }
}

/**
 * The listener's result tells whether the long click was consumed.
 */
fun RecyclerView.ViewHolder.setOnLongClickListener(listener: (position: Int) -> Boolean) {
    itemView.setOnLongClickListener {
        val position = bindingAdapterPosition
        // Returns false without calling the listener when there is no position, so that long click
        // is not consumed.
        position != RecyclerView.NO_POSITION && listener(position)
    }
}

/**
 * Resolves the plural through the row's own resources: quantity picks the plural form and
 * formatArgs fill its placeholders.
 */
fun RecyclerView.ViewHolder.getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    itemView.resources.getQuantityString(id, quantity, *formatArgs)

/**
 * Lets the rows of this vertical list be dragged up and down. Each step of a drag is handed to
 * [adapter]; the dragged row is lifted by [elevation] pixels, and [onDrop] runs when a row that
 * moved is let go.
 */
fun RecyclerView.setupDragDrop(
    adapter: MoveableItemAdapter,
    elevation: Float,
    longPressDragEnabled: Boolean,
    onDrop: () -> Unit
): ItemTouchHelper {
    val callback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        // Set by any successful onMove and cleared in clearView, so one drag ends in at most one
        // onDrop call.
        private var moved = false

        override fun isLongPressDragEnabled() = longPressDragEnabled

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Either holder may be mid-removal; returning false tells ItemTouchHelper the move did
            // not happen, and moved stays unchanged.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            adapter.move(from, to)
            moved = true
            return true
        }

        // With swipe directions of 0 no swipe can start, so there is nothing to handle.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) viewHolder?.itemView?.translationZ = elevation
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Undoes the lift set in onSelectedChanged; a recycled row would otherwise keep its
            // raised elevation.
            viewHolder.itemView.translationZ = 0f
            if (moved) {
                moved = false
                onDrop()
            }
        }
    }
    // The helper is returned so a caller can start drags by hand with startDrag when long-press
    // dragging is off.
    return ItemTouchHelper(callback).also { it.attachToRecyclerView(this) }
}
