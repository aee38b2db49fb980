/*
 * Lists offline assets that are either downloaded or queued for download, built from OfflineAsset
 * and DownloadQueueItem by one shared subquery. Each sort variant returns a Flow that re-emits the
 * list as those tables change, and a separate Flow reports total stored size.
 */
package org.valnoria.medialibrary.model.db.main.downloadasset

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * This Dao is for joining info from OfflineAsset and DownloadQueueItem
 */
@Dao
interface DownloadAssetDao {

    @Query("SELECT * FROM $SUB_QUERY ORDER BY title")
    fun findAllOrderByTitleFlow(): Flow<List<DownloadAsset>>

    /**
     * SQLite orders NULL before any value when sorting ascending, so rows without a size come
     * first.
     */
    @Query("SELECT * FROM $SUB_QUERY ORDER BY size")
    fun findAllOrderBySizeFlow(): Flow<List<DownloadAsset>>

    @Query("SELECT * FROM $SUB_QUERY ORDER BY typeSort")
    fun findAllOrderByTypeFlow(): Flow<List<DownloadAsset>>

    /**
     * Sums size over every OfflineAsset row, not only the subquery's rows; SUM gives null when no
     * row has a size, hence Long?.
     */
    @Query("SELECT SUM(OfflineAsset.size) FROM OfflineAsset")
    fun findTotalSizeFlow(): Flow<Long?>

    companion object {
        // An asset counts as downloading when its id is queued with type AUDIO, VIDEO or IMAGE;
        // typeSort ranks AUDIO 1, VIDEO 2, IMAGE 3, anything else 4.
        private const val SUB_QUERY = """(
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
            WHERE downloaded = 1 OR downloading = 1
            )"""
    }

}
