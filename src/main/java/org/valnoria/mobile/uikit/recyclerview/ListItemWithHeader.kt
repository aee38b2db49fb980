/*
 * One list row: either an item or a header, told apart by type, which defaults to ITEM_VIEW_TYPE.
 */
package org.valnoria.mobile.uikit.recyclerview

class ListItemWithHeader<T,V>(
    val item: T? = null,
    val header: V? = null,
    val type: Int = ITEM_VIEW_TYPE
) {
    companion object {
        const val ITEM_VIEW_TYPE = 1
        const val HEADER_VIEW_TYPE = 2
    }
}
