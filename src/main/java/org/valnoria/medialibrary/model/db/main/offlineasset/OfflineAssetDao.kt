/*
 * Room DAO for the OfflineAsset table with suspend reads and writes. Deletion can happen in two
 * steps: markDeleted sets the deleted flag, which hides a row from findCount and
 * findAllAssetsMissingDuration, and removeDeleted later drops every flagged row. findAll,
 * findByAssetId, findAllDownloaded and isDownloaded do not check the flag.
 */
package org.valnoria.medialibrary.model.db.main.offlineasset

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.valnoria.medialibrary.model.data.media.MediaType

@Dao
interface OfflineAssetDao {

    @Query("SELECT * FROM OfflineAsset WHERE downloaded = 1")
    suspend fun findAllDownloaded(): List<OfflineAsset>

    /**
     * Returns non-deleted rows of the given types whose duration is still null, ordered by title.
     */
    @Query("SELECT * FROM OfflineAsset WHERE assetType in (:mediaTypes) AND duration is NULL AND deleted = 0 ORDER BY title")
    suspend fun findAllAssetsMissingDuration(vararg mediaTypes: MediaType): List<OfflineAsset>

    @Query("SELECT COUNT(assetId) FROM OfflineAsset WHERE deleted = 0")
    suspend fun findCount(): Long

    @Query("SELECT * FROM OfflineAsset WHERE assetId = :assetId")
    suspend fun findByAssetId(assetId: String): OfflineAsset?

    @Query("SELECT * FROM OfflineAsset ORDER BY title ASC")
    suspend fun findAll(): List<OfflineAsset>

    /**
     * With REPLACE, inserting an existing assetId overwrites the whole row, including downloaded
     * and deleted, and the Long returned is the SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(offlineTrack: OfflineAsset): Long

    @Query("UPDATE OfflineAsset SET deleted = 1 WHERE assetId = :assetId")
    suspend fun markDeleted(assetId: String): Int

    @Delete
    suspend fun delete(offlineAsset: OfflineAsset): Int

    @Query("DELETE FROM OfflineAsset WHERE assetId = :assetId")
    suspend fun deleteByAssetId(assetId: String): Int

    @Query("SELECT downloaded FROM OfflineAsset WHERE assetId = :assetId LIMIT 1")
    suspend fun isDownloaded(assetId: String): Boolean

    @Query("DELETE FROM OfflineAsset WHERE deleted = 1")
    suspend fun removeDeleted(): Int
}
