/*
 * A contract for adapters that can move an entry from one position to another.
 */
package org.valnoria.mobile.ui.recyclerview

interface MoveableItemAdapter {
    fun move(originalPosition: Int, endPosition: Int)
}
