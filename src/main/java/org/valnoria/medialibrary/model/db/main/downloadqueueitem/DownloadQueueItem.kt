/*
 * Room entity for one row per queued download, tying the system download id to the asset it
 * belongs to, its source and destination, and a flag set while the finished file is processed.
 */
package org.valnoria.medialibrary.model.db.main.downloadqueueitem

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import org.valnoria.medialibrary.model.data.media.MediaType

@Entity(
    tableName = "DownloadQueueItem"
)
data class DownloadQueueItem(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var androidDownloadId: Long = 0,
    var processingDownloadedItem: Boolean = false,
    var assetId: String = "",
    var title: String = "",
    var assetType: MediaType,
    var sourceUri: String? = null,
    var destinationUri: String = "",
    var startTime: LocalDateTime? = null,
) {
    companion object {
        /**
         * Must match the tableName given in the annotation above, so change both together.
         */
        const val TABLE_NAME = "DownloadQueueItem"
    }
}
