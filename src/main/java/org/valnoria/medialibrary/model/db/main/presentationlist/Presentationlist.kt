package org.valnoria.medialibrary.model.db.main.presentationlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.util.UUID

@Entity(
    tableName = Presentationlist.TABLE_NAME,
)
class Presentationlist {

    @PrimaryKey
    var playlistId: String = ""

    var title: String = ""

    /**
     * New rows start clean, as the sync stores them; each local save sets dirty so findAllDirty
     * returns the row until markClean clears the flag.
     */
    var dirty = false

    @ColumnInfo(index = true)
    var deleted = false

    @ColumnInfo(index = true)
    var created: LocalDateTime = LocalDateTime.now()

    @ColumnInfo(index = true)
    var lastModified: LocalDateTime = LocalDateTime.now()

    var version: Int = 0

    companion object {
        const val TABLE_NAME = "Presentationlist"

        /**
         * Same "LML-" plus random UUID scheme as Playlist ids.
         */
        fun genPlaylistId() = "LML-${UUID.randomUUID()}"
    }
}
