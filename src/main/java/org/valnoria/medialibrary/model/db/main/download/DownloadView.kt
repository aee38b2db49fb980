/*
 * Room view over OfflineAsset with two computed columns. downloading is 1 when the asset's id
 * appears in DownloadQueueItem with type AUDIO, VIDEO or IMAGE, so queue rows of any other type
 * never count. The outer WHERE then keeps only rows whose downloaded or downloading flag is 1.
 */
package org.valnoria.medialibrary.model.db.main.download

import androidx.room.DatabaseView
import org.valnoria.medialibrary.model.data.media.MediaType

/**
 * One row per offline asset that is downloaded or queued for download, as DownloadAssetDao lists them.
 */
@DatabaseView(
    viewName = DownloadView.VIEW_NAME,
    value = """
        SELECT * FROM (
            SELECT
                OfflineAsset.assetId AS assetId,
                OfflineAsset.assetType AS assetType,
                OfflineAsset.title AS title,
                OfflineAsset.description AS description,
                OfflineAsset.duration AS duration,
                OfflineAsset.size AS size,
                OfflineAsset.thumbnail AS thumbnail,
                OfflineAsset.downloaded AS downloaded,
                CASE
                    WHEN OfflineAsset.assetId IN (
                        SELECT DownloadQueueItem.assetId
                        FROM DownloadQueueItem
                        WHERE DownloadQueueItem.assetType IN ('AUDIO', 'VIDEO', 'IMAGE')
                    ) THEN 1 ELSE 0 END
                AS downloading,
                CASE OfflineAsset.assetType
                    WHEN 'AUDIO' THEN 1
                    WHEN 'VIDEO' THEN 2
                    WHEN 'IMAGE' THEN 3
                    ELSE 4 END
                AS typeSort
            FROM OfflineAsset
        )
        WHERE downloaded = 1 OR downloading = 1"""
)
/**
 * typeSort ranks AUDIO 1, VIDEO 2, IMAGE 3 and anything else 4, so ordering by it puts audio
 * first. An asset that is downloaded and queued at once appears once, with both flags true.
 */
data class DownloadView(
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
    companion object {
        const val VIEW_NAME = "DownloadView"
    }
}
