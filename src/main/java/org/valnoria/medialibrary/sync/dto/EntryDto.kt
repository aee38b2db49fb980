/*
 * Shared base for versioned playlist entry payloads, whose secondary constructor copies the common
 * fields from a RawEntryForSync so subclasses add only version-specific data.
 */
package org.valnoria.medialibrary.sync.dto

import java.time.LocalDateTime

import org.valnoria.medialibrary.model.data.media.MediaType

abstract class EntryDto(
    var playlistId: String,
    var entryId: String,
    var assetId: String,
    var assetType: MediaType,
    var notes: String?,
    var lastModified: LocalDateTime,
    var displayOrder: Int,
    var title: String,
) {
    /**
     * Each field is copied by name, so a new shared field must be added both here and to the
     * primary constructor.
     */
    constructor(entryForSync: RawEntryForSync) : this(
        playlistId = entryForSync.playlistId,
        entryId = entryForSync.entryId,
        assetId = entryForSync.assetId,
        assetType = entryForSync.assetType,
        notes = entryForSync.notes,
        lastModified = entryForSync.lastModified,
        displayOrder = entryForSync.displayOrder,
        title = entryForSync.title,
    )
}
