/*
 * Reads, records and clears saved searches. Inserting a query that already exists replaces its row
 * with one that has a new, higher id, so it lists first.
 */
package org.valnoria.medialibrary.model.db.main.searchhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHistoryDao {

    @Query("SELECT DISTINCT `query` FROM SearchHistory ORDER BY id DESC")
    suspend fun findAllQueries(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchHistory: SearchHistory): Long

    @Query("DELETE FROM SearchHistory")
    suspend fun deleteAll()

}
