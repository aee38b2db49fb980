/*
 * Holds shared collection id constants and helpers that build search collection ids and a
 * line-based text encoding of thumbnails.
 */
package org.valnoria.medialibrary.model.data.media.source

import org.valnoria.medialibrary.model.webservice.media.dto.ThumbnailDto
import timber.log.Timber

interface MediaDataSource {
    companion object {
        const val DISCOVERY_COLLECTION_ID = "DISCOVERY_COLLECTION_ID"
        const val FEATURED_COLLECTION_ID = "FEATURED_COLLECTION_ID"
        const val WHATS_NEW_COLLECTION_ID = "WHATS_NEW_COLLECTION_ID"

        const val SEARCH_COLLECTION_ID = "SEARCH_COLLECTION_ID_"
        const val SEARCH_FILTER_FLAG = "F_"

        /**
         * Keeps only thumbnails with a non-blank url and both dimensions set, writing each as
         * "widthxheight,url" plus a newline, so 320, 180 and url u gives "320x180,u\n"; an empty
         * list gives an empty string.
         */
        fun getThumbnailsString(thumbnails: List<ThumbnailDto>, parentId: String): String =
            buildString {
                thumbnails
                    .filter { thumbnail ->
                        val hasData = !thumbnail.url.isNullOrBlank() &&
                                thumbnail.width != null &&
                                thumbnail.height != null
                        if (!hasData) {
                            // Incomplete thumbnails are logged with the parent id and dropped, not
                            // encoded.
                            Timber.e("Image Rendition corrupt: Parent Id ($parentId) - Thumbnail: $thumbnail")
                        }
                        hasData
                    }
                    .forEach { thumbnail ->
                        append("${thumbnail.width}x${thumbnail.height},${thumbnail.url}\n")
                    }
            }

        /**
         * The filter flag goes between prefix and query, so "cats" with filters gives
         * "SEARCH_COLLECTION_ID_F_cats".
         */
        fun getSearchCollectionId(q: String, hasFilters: Boolean) = buildString {
            append(SEARCH_COLLECTION_ID)
            if (hasFilters) append(SEARCH_FILTER_FLAG)
            append(q)
        }
    }
}
