/*
 * Describes one media item as the row shape that AssetDao's union query maps into, since its
 * property names match that query's column aliases; every field except assetType has a default
 * value.
 */
package org.valnoria.medialibrary.model.db.main.asset

import java.util.UUID
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

data class Asset(
    var assetId: String = "",
    var assetType: MediaType,
    var language: String = "",
    var title: String = "",
    var description: String = "",
    var downloadUrl: String? = null,
    var streamUrl: String? = null,
    var duration: Long? = null,
    var size: Long? = null,
    var mime: String = "",
    var thumbnail: String = "",
    var downloaded: Boolean = false,
    var file: String? = null,
    var textSlideHtml: String? = null,
    var textSlideStyle: TextSlideStyle? = null,
) {
    companion object {
        const val TABLE_NAME = "Asset"

        /**
         * Each call returns a new random UUID after a fixed prefix, so two calls never share an
         * id.
         */
        fun genAssetId(): String {
            return "LML-${UUID.randomUUID()}"
        }
    }
}
