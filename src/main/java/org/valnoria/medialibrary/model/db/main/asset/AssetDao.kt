/*
 * Looks up one asset by id in a merged view of the OfflineAsset and NavigationAsset tables, built
 * as a derived table in SQL. Rows from both tables come back in the same Asset shape.
 */
package org.valnoria.medialibrary.model.db.main.asset

import androidx.room.Dao
import androidx.room.Query

/**
 * Room generates the implementation, and findByAssetId returns null when neither table has a row
 * with that id.
 */
@Dao
interface AssetDao {
    // Offline assets take precedence over navigation assets with the same id
    @Query("SELECT * FROM $SUB_QUERY WHERE assetId = :assetId")
    suspend fun findByAssetId(assetId: String): Asset?

    companion object {
        // The column aliases must match Asset's property names so Room can map the rows.
        // Navigation rows get downloaded as 0 and a null file, textSlideHtml and textSlideStyle,
        // because those columns are not read from NavigationAsset. The NOT IN filter drops
        // navigation rows whose id also appears in OfflineAsset, so an id stored offline is
        // answered only from OfflineAsset.
        private const val SUB_QUERY =
            """(
            SELECT 
                OfflineAsset.assetId AS assetId, 
                OfflineAsset.assetType AS assetType, 
                OfflineAsset.language AS language, 
                OfflineAsset.title AS title,
                OfflineAsset.description AS description, 
                OfflineAsset.downloadUrl AS downloadUrl, 
                OfflineAsset.streamUrl AS streamUrl, 
                OfflineAsset.duration AS duration, 
                OfflineAsset.size AS size, 
                OfflineAsset.mime AS mime, 
                OfflineAsset.thumbnail AS thumbnail, 
                OfflineAsset.downloaded AS downloaded, 
                OfflineAsset.file AS file,
                OfflineAsset.textSlideHtml as textSlideHtml,
                OfflineAsset.textSlideStyle as textSlideStyle
            FROM OfflineAsset 
            UNION  
            SELECT 
                NavigationAsset.assetId AS assetId, 
                NavigationAsset.assetType AS assetType, 
                NavigationAsset.language AS language, 
                NavigationAsset.title AS title,
                NavigationAsset.description AS description, 
                NavigationAsset.downloadUrl AS downloadUrl, 
                NavigationAsset.streamUrl AS streamUrl, 
                NavigationAsset.duration AS duration, 
                NavigationAsset.size AS size, 
                NavigationAsset.mime AS mime, 
                NavigationAsset.thumbnail AS thumbnail, 
                0 AS downloaded, 
                NULL AS file,
                NULL AS textSlideHtml,
                NULL AS textSlideStyle
            FROM NavigationAsset 
            WHERE NavigationAsset.assetId NOT IN (SELECT OfflineAsset.assetId FROM OfflineAsset)
            )"""
    }
}
