/*
 * New rows start with dirty true and version 0. deleted, created and lastModified are indexed, and
 * both timestamps default to the local time when the object is built.
 */
package org.valnoria.medialibrary.model.db.main.favoritelist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * A list of favorites, kept like Playlist and Presentationlist rows: soft deleted, dirty until synced.
 */
@Entity(tableName = Favoritelist.TABLE_NAME)
class Favoritelist {

    /**
     * Entry rows point at a favorites list through this key, as FavoritelistView's count shows.
     */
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
        const val TABLE_NAME = "Favoritelist"
    }
}
