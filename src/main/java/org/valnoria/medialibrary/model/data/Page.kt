/*
 * Holds one page of results with paging totals, its offset and optional collection metadata.
 */
package org.valnoria.medialibrary.model.data

data class Page<T>(
    val content: List<T>,
    val totalElements: Long,
    val totalPages: Int,
    val pageSize: Long,
    val pageOffset: Long,
    val collectionTitle: String = "",
    val collectionId: String = "",
) {
    val isNotEmpty: Boolean
        get() = content.isNotEmpty()

    /**
     * For example, offset 50 plus 50 items is below 120 total, so this returns true.
     */
    fun hasNext(): Boolean = pageOffset + content.size < totalElements
}
