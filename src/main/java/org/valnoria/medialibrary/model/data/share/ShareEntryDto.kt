/*
 * Describes one shared playlist entry, with every field, including the type-specific data,
 * nullable and defaulting to null.
 */
package org.valnoria.medialibrary.model.data.share

import org.valnoria.medialibrary.model.data.media.MediaType

data class ShareEntryDto(
    val assetId: String? = null,
    val displayOrder: Int? = null,
    val notes: String? = null,
    val assetType: MediaType? = null,
    val title: String? = null,
    val typeData: ShareTypeDataDto? = null
)
