/*
 * Paging counts; another page exists while count stays below totalCount.
 */
package org.valnoria.medialibrary.model.data.media.source

data class MediaPageInfo(
    val count: Long,
    val totalCount: Long,
) {
    fun hasNext(): Boolean {
        return count < totalCount
    }
}
