package org.valnoria.medialibrary.model.db.main.favoriteasset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.util.UUID

import org.valnoria.medialibrary.model.data.media.MediaType

@Entity(
    tableName = FavoriteAsset.TABLE_NAME,
    indices = [
        Index(value = ["favoriteId"], unique = true),
        Index(value = ["assetId"]),
        Index(value = ["dirty"]),
    ],
)
/**
 * Defaults are evaluated per construction, so favoriteDate and lastModified take the creation
 * time; in Kotlin dirty defaults to false, as the sync stores favorites, and each local save sets
 * it so findAllDirty picks the row up (the column default applies only to SQL that leaves it out).
 */
data class FavoriteAsset(
    @PrimaryKey val favoriteId: String,

    var assetId: String = "",

    var assetType: MediaType,

    var favoriteDate: LocalDateTime = LocalDateTime.now(),

    @ColumnInfo(name = "dirty", defaultValue = "1")
    var dirty: Boolean = false,

    var lastModified: LocalDateTime = LocalDateTime.now(),

    var deleted: Boolean = false,

    var version: Int = 0,
) {

    companion object {
        const val TABLE_NAME = "FavoriteAsset"

        /**
         * Each call yields a new random id with an "LML-" prefix, e.g. "LML-" followed by a
         * 36-character UUID.
         */
        fun genFavoriteId() = "LML-${UUID.randomUUID()}"
    }

}
