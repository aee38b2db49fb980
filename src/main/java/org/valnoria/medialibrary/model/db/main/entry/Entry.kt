/*
 * Room entity for one playlist entry, holding either text-slide content or an asset played between
 * start and end positions, placed by displayOrder. It also carries dirty, deleted, version and
 * lastModified fields for tracking changes.
 */
package org.valnoria.medialibrary.model.db.main.entry

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.util.UUID
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

@Entity(
    tableName = "Entry"
)
/**
 * entryId has no default and is not generated, so callers must supply a unique value, such as one
 * from genEntryId().
 */
data class Entry(
    @PrimaryKey
    var entryId: String,
    var playlistId: String = "",
    var title: String = "",
    var textSlideHtml: String? = null,
    var textSlideStyle: TextSlideStyle? = null,
    var notes: String = "",
    var assetId: String = "",
    var assetType: MediaType,
    var startPosition: Long = 0,
    var endPosition: Long = 0,
    var displayOrder: Int = 0,
    var dirty: Boolean = false,
    var lastModified: LocalDateTime = LocalDateTime.now(),
    var deleted: Boolean = false,
    var version: Int = 0,
) {
    // Plain field-by-field copy of this entry
    fun copy(): Entry = Entry(
        entryId, playlistId, title, textSlideHtml, textSlideStyle, notes, assetId, assetType,
        startPosition, endPosition, displayOrder, dirty, lastModified, deleted, version
    )

    companion object {
        const val TABLE_NAME = "Entry"

        // Each call gives a fresh random UUID after the fixed "LML-" prefix, so two calls never
        // return the same id in practice.
        fun genEntryId() = "LML-${UUID.randomUUID()}"
    }
}
