package org.valnoria.medialibrary.model.db.main.downloadasset

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.medialibrary.model.data.media.MediaType

/**
 * This entity exists to help us join the info we need from OfflineAsset and DownloadQueueItem
 * Basically, we want to display a row for anything that is downloaded and anything that is downloading
 */
@Entity(
    tableName = DownloadAsset.TABLE_NAME
) data class DownloadAsset(
    @PrimaryKey
    var assetId: String = "",
    var assetType: MediaType,
    var title: String = "",
    var description: String = "",
    var duration: Long? = null,
    var size: Long? = null,
    var thumbnail: String = "",
    var downloaded: Boolean = false,
    var downloading: Boolean = false,
    var typeSort: Int = 0,
) {
    /**
     * The DAO selects from a subquery over OfflineAsset and DownloadQueueItem, so this table name
     * is not what its queries read.
     */
    companion object {
        const val TABLE_NAME = "DownloadAsset"
    }
}
