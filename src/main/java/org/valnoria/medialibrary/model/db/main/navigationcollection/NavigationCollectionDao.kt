/*
 * Writes and clears NavigationCollection rows. These rows make up the collection half of the
 * NavigationMedia view, so deleting here removes collection entries from the lists that
 * NavigationMediaDao reads.
 */
package org.valnoria.medialibrary.model.db.main.navigationcollection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NavigationCollectionDao {
    /**
     * REPLACE means inserting an existing navigationId under the same parentId overwrites the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(navigationCollection: NavigationCollection)

    @Query("DELETE FROM NavigationCollection")
    suspend fun deleteAll()

    @Query("DELETE FROM NavigationCollection WHERE parentId = :parentId")
    suspend fun deleteForParentId(parentId: String): Int


    /**
     * Matches parentIds ending in '|' plus the search id, so searchId q1 removes parentId abc|q1.
     * Like deleteForParentId, it returns the number of rows deleted.
     */
    @Query("DELETE FROM NavigationCollection WHERE parentId LIKE ('%|' || :searchId)")
    suspend fun deleteForSearchId(searchId: String): Int
}
