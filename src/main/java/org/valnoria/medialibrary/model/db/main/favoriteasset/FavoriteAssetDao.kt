/*
 * Stores favorite assets with soft deletion: the mark-deleted updates set deleted instead of
 * removing rows, so the display reads filter on deleted = 0, while findAllDirty and
 * findByAssetIdIgnoreDeleted still see deleted rows. The dirty flag and version column connect
 * local changes to syncing: findAllDirty gathers flagged rows, and markClean clears the flag once
 * they are handled. remove, removeById and removeAll delete rows physically.
 */
package org.valnoria.medialibrary.model.db.main.favoriteasset

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteAssetDao {

    /**
     * Replaces an existing row with the same favoriteId as a whole and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favoriteAsset: FavoriteAsset): Long

    @Query("SELECT * FROM ${FavoriteAsset.TABLE_NAME} WHERE favoriteId = :favoriteId AND deleted = 0")
    suspend fun findByFavoriteId(favoriteId: String): FavoriteAsset?

    @Query("SELECT * FROM ${FavoriteAsset.TABLE_NAME} WHERE deleted = 0")
    suspend fun findAll(): List<FavoriteAsset>

    /**
     * Does not filter on deleted, so soft-deleted rows are returned too.
     */
    @Query("SELECT * FROM ${FavoriteAsset.TABLE_NAME} WHERE dirty = 1")
    suspend fun findAllDirty(): List<FavoriteAsset>

    /**
     * Changes neither lastModified nor dirty.
     */
    @Query("UPDATE ${FavoriteAsset.TABLE_NAME} SET deleted = 1")
    suspend fun markAllDeleted(): Int

    @Query("UPDATE ${FavoriteAsset.TABLE_NAME} SET deleted = 1, lastModified = :lastModified WHERE favoriteId = :favoriteId")
    suspend fun markDeleted(
        favoriteId: String,
        lastModified: LocalDateTime = LocalDateTime.now(),
    ): Int

    @Query("UPDATE ${FavoriteAsset.TABLE_NAME} SET deleted = 1, lastModified = :lastModified WHERE assetId = :assetId")
    suspend fun markDeletedByAssetId(
        assetId: String,
        lastModified: LocalDateTime = LocalDateTime.now(),
    ): Int

    /**
     * Flags the asset's favorite as changed here (a deletion too), so the next sync sends it.
     */
    @Query("UPDATE ${FavoriteAsset.TABLE_NAME} SET dirty = 1 WHERE assetId = :assetId")
    suspend fun markDirtyByAssetId(assetId: String): Int

    @Delete
    suspend fun remove(favoriteAsset: FavoriteAsset): Int

    @Query("DELETE FROM ${FavoriteAsset.TABLE_NAME} WHERE favoriteId = :favoriteId")
    suspend fun removeById(favoriteId: String): Int

    @Query("DELETE FROM ${FavoriteAsset.TABLE_NAME}")
    suspend fun removeAll(): Int

    /**
     * Subtracts the given count instead of resetting it: with stored version 3, passing 3 gives 0
     * and passing 2 gives 1.
     */
    @Query("UPDATE ${FavoriteAsset.TABLE_NAME} SET dirty = 0, version = version - :version WHERE favoriteId = :favoriteId")
    suspend fun markClean(favoriteId: String, version: Int): Int

    /**
     * Room emits again whenever this table changes.
     */
    @Query("SELECT EXISTS(SELECT * FROM ${FavoriteAsset.TABLE_NAME} WHERE assetId = :assetId AND deleted = 0)")
    fun isFavoriteFlow(assetId: String): Flow<Boolean>

    @Query("SELECT EXISTS(SELECT * FROM ${FavoriteAsset.TABLE_NAME} WHERE assetId = :assetId AND deleted = 0)")
    suspend fun isFavorite(assetId: String): Boolean

    /**
     * Returns soft-deleted rows as well.
     */
    @Query("SELECT * FROM ${FavoriteAsset.TABLE_NAME} WHERE assetId = :assetId")
    suspend fun findByAssetIdIgnoreDeleted(assetId: String): FavoriteAsset?

}
