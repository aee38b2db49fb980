package org.valnoria.medialibrary.model.webservice.media.dto

import kotlinx.serialization.Serializable

/**
 * Represents a search results page.
 */

@Serializable
data class PageDto<T>(
    val content: List<T>,
    val totalElements: Long,
    val totalPages: Int,
    val size: Long,
    val start: Long,        // count of items from beginning of a full search set.  Use with 'size' to get start, end
    val collectionId: String? = "",
    val collectionTitle: String? = "",
) {
    /**
     * True only when this page carries items; totalElements may still be nonzero for a page past
     * the end of the results.
     */
    fun hasData(): Boolean {
        return content.isNotEmpty()
    }
}
