/*
 * Room entity for playlist rows with soft delete and sync bookkeeping: dirty and version track
 * what still needs syncing, and created and lastModified are indexed for sorting.
 */
package org.valnoria.medialibrary.model.db.main.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.util.UUID

@Entity(
    tableName = Playlist.TABLE_NAME,
)
class Playlist {

    @PrimaryKey
    var playlistId: String = ""

    var title: String = ""

    var dirty = true

    @ColumnInfo(index = true)
    var deleted = false

    @ColumnInfo(index = true)
    var created: LocalDateTime = LocalDateTime.now()

    @ColumnInfo(index = true)
    var lastModified: LocalDateTime = LocalDateTime.now()

    var version: Int = 0

    companion object {
        const val TABLE_NAME = "Playlist"

        /**
         * Prefixes a random UUID, so each call yields a fresh key.
         */
        fun genPlaylistId() = "LML-${UUID.randomUUID()}"
    }
}
