/*
 * Flattens a list into rows, inserting a header row wherever an element's header id differs from
 * the one before it.
 */
package org.valnoria.mobile.uikit.ext

import org.valnoria.mobile.uikit.recyclerview.ListItemWithHeader

fun <T, V, D> List<T>.toListItemsWithHeader(getHeaderId: (T) -> D, getHeader: (T) -> V?): List<ListItemWithHeader<T, V>> {
    val result = mutableListOf<ListItemWithHeader<T, V>>()
    var headerId: D? = null
    this.forEach { item ->
        val id = getHeaderId(item)
        // Only neighbours are compared, so ids A,A,B,A put headers before the first, third and
        // fourth items. A null header adds no row but still records the id.
        if (headerId != id) {
            val header = getHeader(item)
            if (header != null) {
                result.add(ListItemWithHeader(header = header, type = ListItemWithHeader.HEADER_VIEW_TYPE))
            }
            headerId = id
        }
        result.add(ListItemWithHeader(item = item))
    }
    return result
}
