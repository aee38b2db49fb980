/*
 * Room entity keyed by assetId, so each asset has at most one Download row; assetType has no
 * default and must always be given, while file and size may be null.
 */
package org.valnoria.medialibrary.model.db.main.download

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.medialibrary.model.data.media.MediaType

/**
 * A downloaded media file of one asset.
 */
@Entity(tableName = Download.TABLE_NAME)
data class Download(
    @PrimaryKey
    var assetId: String = "",
    var assetType: MediaType,
    var title: String = "",
    var file: String? = null,
    var size: Long? = null,
) {
    companion object {
        const val TABLE_NAME = "Download"
    }
}
