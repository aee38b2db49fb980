/*
 * Entry id with its media type, one per presentation row.
 */
package org.valnoria.medialibrary.model.db.main.entry

import org.valnoria.medialibrary.model.data.media.MediaType

data class PresentPlayMetadata(
    val id: String,
    val assetType: MediaType,
)
