/*
 * Serializable thumbnail record of rendition id, size and URL; each field is optional and defaults
 * to null.
 */
package org.valnoria.medialibrary.model.webservice.media.dto

import kotlinx.serialization.Serializable

@Serializable
data class ThumbnailDto(
    val renditionId: String? = null,

    val width: Int? = null,

    val height: Int? = null,

    val url: String? = null,
)
