/*
 * Flattens a list into row items and inserts a header row before each run of elements whose header
 * id differs from the id before it. A header row carries a null item, the header value and 2. If
 * getHeader returns null, the new run starts with no header row.
 */
@file:JvmName("ListExt")

package org.valnoria.mobile.ui.ext

import org.valnoria.mobile.ui.recyclerview.ListItemWithHeader

fun <T, V, D> List<T>.toListItemsWithHeader(getHeaderId: (T) -> D, getHeader: (T) -> V?): List<ListItemWithHeader<T, V>> {
    // Because this starts at null, the first element gets a header row unless its own id is null.
    val headerId: D? = null
    // With ids A, A, B the result is: header A, item 1, item 2, header B, item 3.
    return fold(Pair(headerId, mutableListOf<ListItemWithHeader<T, V>>())) { (curHeaderId, listItemsWithHeader), obj ->
        val curHeaderIdFinal: D? = getHeaderId(obj).let { newHeaderId ->
            if (curHeaderId != newHeaderId) {
                getHeader(obj)?.let {
                    @Suppress("UNCHECKED_CAST")
                    listItemsWithHeader += ListItemWithHeader<T, V>(null as T, it, 2)
                }
                // The current id moves on even when getHeader returned null and no header row was
                // added.
                newHeaderId
            } else curHeaderId
        }

        val listItemsWithHeaderFinal = listItemsWithHeader.apply { this += ListItemWithHeader(item = obj) }

        Pair(curHeaderIdFinal, listItemsWithHeaderFinal)
    }.second
}
