/*
 * Room access to the NavigationAsset table: rows are written with a replacing insert, read as a
 * live list of asset ids for one collection, and removed by parent, by collection-id prefix or all
 * at once.
 */
package org.valnoria.medialibrary.model.db.main.navigationasset

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NavigationAssetDao {
    /**
     * A row with the same assetId, parentId and collectionId is replaced whole, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(navigationAsset: NavigationAsset)

    /**
     * Returns how many rows were removed, across every collection.
     */
    @Query("DELETE FROM NavigationAsset WHERE parentId = :parentId")
    suspend fun deleteForParentId(parentId: String): Int

    /**
     * The Flow emits again after the table changes.
     */
    @Query("SELECT assetId FROM NavigationAsset WHERE collectionId = :collectionId")
    fun findAllIdsByCollectionFlow(collectionId: String): Flow<List<String>>

    /**
     * Matches by prefix, so "abc" removes collections "abc" and "abc12"; any '%' or '_' in
     * searchId also acts as a wildcard.
     */
    @Query("DELETE FROM NavigationAsset WHERE collectionId LIKE :searchId || '%'")
    suspend fun deleteForSearchId(searchId: String): Int

    @Query("DELETE FROM NavigationAsset")
    suspend fun deleteAll()
}
