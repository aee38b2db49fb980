/*
 * Carries one playlist entry's raw fields for sync, including dirty and deleted flags and a
 * last-modified time; only the two text slide fields are nullable, and no field has a default.
 */
package org.valnoria.medialibrary.sync.dto

import java.time.LocalDateTime
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

data class RawEntryForSync(
    var playlistId: String,
    var entryId: String,
    var assetId: String,
    var assetType: MediaType,
    var notes: String,
    var lastModified: LocalDateTime,
    var displayOrder: Int,
    var dirty: Boolean,
    var deleted: Boolean,
    var title: String,
    var startPosition: Long,
    var endPosition: Long,
    var textSlideHtml: String?,
    var textSlideStyle: TextSlideStyle?,
)
