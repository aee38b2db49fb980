/*
 * Models each media kind as a singleton that carries its label and icon resource ids, an asset
 * flag, a filter string and search limits. The companion converts to and from upper-case names
 * such as "AUDIO".
 */
package org.valnoria.medialibrary.model.data.media

import org.valnoria.medialibrary.R
import timber.log.Timber

/**
 * Only Audio, Video and Image set a filter and search limits; the other kinds keep an empty filter
 * and zero limits, Text included, even though it is an asset.
 */
sealed class MediaType(val stringId: Int, val iconId: Int, val asset: Boolean, val filter: String = "", val upperSearchLimit: Int = 0, val lowerSearchLimit: Int = 0, val searchHeaderStringId: Int = 0) {

    object Collection : MediaType(R.string.collection, R.drawable.ic_lds_collection_stack_24dp, false)
    object Audio : MediaType(R.string.audio, R.drawable.ic_headset_24, true, "AUDIO", 8, 4, R.string.music)
    object Video : MediaType(R.string.video, R.drawable.ic_video_24, true, "VIDEO", 8, 4, R.string.videos)
    object Image : MediaType(R.string.image, R.drawable.ic_image_outlined_24, true, "IMAGE", 12, 6, R.string.images)
    object CollectionThumbnail : MediaType(R.string.thumbnail, 0, false)
    object AssetThumbnail : MediaType(R.string.thumbnail, 0, false)
    object Text : MediaType(R.string.text_slide, R.drawable.ic_lds_text_24dp, true)
    /**
     * A data class, so two Unknown values with the same rawValue are equal.
     */
    data class Unknown(var rawValue: String) : MediaType(R.string.unknown, 0, false)

    companion object {
        /**
         * Quoted names of Audio, Video, Image and Text in parentheses, ready to follow IN in a
         * query.
         */
        const val QUERY_WHERE_IN_AVAILABLE_CAST_MEDIA_TYPES = "(\n" +
                "            'AUDIO', 'VIDEO', 'IMAGE', 'TEXT'\n        )"

        fun getMediaByName(name: String?): MediaType? {
            return when (name) {
                "AUDIO" -> Audio
                "VIDEO" -> Video
                "IMAGE" -> Image
                "TEXT" -> Text
                "COLLECTION" -> Collection
                "COLLECTION_THUMBNAIL" -> CollectionThumbnail
                "ASSET_THUMBNAIL" -> AssetThumbnail
                null -> null
                else -> {
                    // Any other non-null name, a lower-case one included, is logged and kept in
                    // Unknown, so a null result comes only from a null name.
                    Timber.e("Failed to parse type: $name")
                    Unknown(name)
                }
            }
        }

        /**
         * Reverses getMediaByName; Unknown gives back its rawValue, so
         * getMediaName(getMediaByName("DOC")) yields "DOC" again.
         */
        fun getMediaName(mediaType: MediaType?): String? {
            return when (mediaType) {
                is Audio -> "AUDIO"
                is Video -> "VIDEO"
                is Image -> "IMAGE"
                is Text -> "TEXT"
                is Collection -> "COLLECTION"
                is CollectionThumbnail -> "COLLECTION_THUMBNAIL"
                is AssetThumbnail -> "ASSET_THUMBNAIL"
                is Unknown -> mediaType.rawValue
                null -> null
            }
        }

    }

}
