/*
 * Room data-access interface over the DownloadQueueItem table, which looks up, counts and deletes
 * rows by row id, asset id or system download id. The update of the processing flag only touches a
 * row whose flag differs, so its returned count is 1 when this call changed the flag and 0 when it
 * was already set.
 */
package org.valnoria.medialibrary.model.db.main.downloadqueueitem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.valnoria.medialibrary.model.db.main.asset.QueueAsset

@Dao
interface DownloadQueueItemDao {

    /**
     * With ABORT, inserting an id that already exists throws instead of replacing; a zero id gets
     * a new generated one, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(downloadQueueItem: DownloadQueueItem): Long

    @Query("SELECT * FROM DownloadQueueItem")
    suspend fun findAll(): List<DownloadQueueItem>

    @Query("SELECT * FROM DownloadQueueItem WHERE id = :id")
    suspend fun findById(id: Long): DownloadQueueItem?

    @Query("SELECT * FROM DownloadQueueItem WHERE assetId = :assetId")
    fun findByAssetIdFlow(assetId: String): Flow<DownloadQueueItem?>

    /**
     * Returns null when no row has this asset id.
     */
    @Query("SELECT androidDownloadId FROM DownloadQueueItem WHERE assetId = :assetId")
    suspend fun findAndroidDownloadIdByAssetId(assetId: String): Long?

    @Query("SELECT androidDownloadId FROM DownloadQueueItem")
    suspend fun findAllAndroidDownloadIds(): List<Long>

    /**
     * Returns the number of rows removed, so 0 means no row had this download id.
     */
    @Query("DELETE FROM DownloadQueueItem WHERE androidDownloadId = :androidDownloadId")
    suspend fun deleteByAndroidDownloadId(androidDownloadId: Long): Int

    @Query("DELETE FROM DownloadQueueItem WHERE assetId = :assetId")
    suspend fun deleteAllByAssetId(assetId: String): Int

    @Query("DELETE FROM DownloadQueueItem WHERE id = :id")
    suspend fun delete(id: Long): Int

    @Query("UPDATE DownloadQueueItem SET androidDownloadId = :androidDownloadId WHERE id = :id")
    suspend fun updateAndroidDownloadId(id: Long, androidDownloadId: Long)

    @Query("SELECT count(*) FROM DownloadQueueItem")
    suspend fun findDownloadCount(): Long

    /**
     * LIMIT 1 gives one row even if several share the same download id.
     */
    @Query("SELECT * FROM DownloadQueueItem WHERE androidDownloadId = :androidDownloadId LIMIT 1")
    suspend fun findByAndroidDownloadId(androidDownloadId: Long): DownloadQueueItem?

    @Query("UPDATE DownloadQueueItem SET processingDownloadedItem = :processing WHERE id = :id AND processingDownloadedItem != :processing")
    suspend fun updateProcessingDownload(id: Long, processing: Boolean): Int

    @Transaction
    @Query("SELECT processingDownloadedItem FROM DownloadQueueItem WHERE id = :id")
    suspend fun isItemBeingProcessed(id: Long): Boolean

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Transaction
    @Query("SELECT EXISTS(SELECT 1 FROM DownloadQueueItem WHERE assetId = :assetId)")
    suspend fun assetInQueue(assetId: String): Boolean

    /**
     * Echoes the asked asset id back beside the flag, so a row always comes back; an asset not in
     * the queue gives isOnQueue false with that same id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM DownloadQueueItem WHERE assetId = :assetId) AS isOnQueue, :assetId AS assetId")
    suspend fun assetIsInQueueById(assetId: String): QueueAsset
}
