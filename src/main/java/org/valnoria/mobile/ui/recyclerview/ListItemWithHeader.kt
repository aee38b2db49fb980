/*
 * Holds one list item with an optional header value and a view type, which defaults to the item
 * type.
 */
package org.valnoria.mobile.ui.recyclerview

class ListItemWithHeader<T, V>(
    val item: T,
    val header: V? = null,
    val type: Int = ITEM_VIEW_TYPE
) {
    companion object {
        const val ITEM_VIEW_TYPE = 1
        const val HEADER_VIEW_TYPE = 2
    }
}
