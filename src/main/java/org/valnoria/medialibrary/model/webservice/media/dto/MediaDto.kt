/*
 * Polymorphic serializable media base; every field defaults to empty, so absent keys still decode.
 */
package org.valnoria.medialibrary.model.webservice.media.dto

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class MediaDto {
    var id: String = ""
    var parentIds: List<String> = emptyList()
    var language: String = ""
    /**
     * Nullable but defaults to empty, not null.
     */
    var title: String? = ""
    var description: String? = ""
    var thumbnails: List<ThumbnailDto> = emptyList()
}
