/*
 * Room DAO for the discovery collection table, with suspend calls to upsert a row, read every row,
 * and delete one row or all rows.
 */
package org.valnoria.medialibrary.model.db.main.discovery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DiscoveryCollectionDao {

    /**
     * REPLACE makes inserting an existing collectionId overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(discoveryCollection: DiscoveryCollection)

    @Query("SELECT * FROM ${DiscoveryCollection.TABLE_NAME}")
    suspend fun findAll(): List<DiscoveryCollection>

    /**
     * Returns how many rows were removed, so 0 means no row had that id.
     */
    @Query("DELETE FROM ${DiscoveryCollection.TABLE_NAME} WHERE collectionId = :parentId")
    suspend fun deleteForCollectionId(parentId: String): Int

    @Query("DELETE FROM ${DiscoveryCollection.TABLE_NAME}")
    suspend fun deleteAll()

}
