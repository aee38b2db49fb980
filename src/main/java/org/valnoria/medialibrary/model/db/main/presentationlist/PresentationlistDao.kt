/*
 * Room data access for the Presentationlist table, shaped like the playlist DAO plus findAll and
 * markAllDeleted. The deleted flag gives a soft delete, while remove, removeById and removeAll
 * delete rows outright.
 */
package org.valnoria.medialibrary.model.db.main.presentationlist

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

@Dao
interface PresentationlistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: Presentationlist): Long

    @Transaction
    @Update
    suspend fun update(playlist: Presentationlist): Int

    @Delete
    suspend fun remove(playlist: Presentationlist): Int

    @Query("DELETE FROM Presentationlist")
    suspend fun removeAll(): Int

    /**
     * Returns the number of rows deleted, which is 0 when the id is unknown.
     */
    @Query("DELETE FROM Presentationlist WHERE playlistId = :playlistId")
    suspend fun removeById(playlistId: String): Int

    @Query("SELECT * FROM Presentationlist WHERE playlistId = :playlistId")
    suspend fun findByPlaylistId(playlistId: String): Presentationlist?

    @Query("SELECT title FROM Presentationlist WHERE playlistId = :playlistId")
    fun findTitleByPlaylistIdFlow(playlistId: String): Flow<String?>

    /**
     * Soft-deleted rows are included because no deleted filter is applied.
     */
    @Query("SELECT * FROM Presentationlist")
    suspend fun findAll(): List<Presentationlist>

    @Query("SELECT * FROM Presentationlist WHERE dirty=1")
    suspend fun findAllDirty(): List<Presentationlist>

    /**
     * Soft delete that sets deleted and stamps lastModified but leaves dirty untouched; the
     * default time is taken when the call is made.
     */
    @Transaction
    @Query("UPDATE Presentationlist SET deleted=1,lastModified=:time WHERE playlistId = :playlistId")
    suspend fun markDeleted(playlistId: String, time: LocalDateTime = LocalDateTime.now()): Int

    /**
     * Flags every row as deleted without touching lastModified or dirty, and returns how many rows
     * matched.
     */
    @Transaction
    @Query("UPDATE Presentationlist SET deleted=1")
    suspend fun markAllDeleted(): Int

    @Transaction
    @Query("UPDATE Presentationlist SET dirty=0, version=:version WHERE playlistId=:playlistId")
    suspend fun markClean(playlistId: String, version: Int): Int

    @Transaction
    @Query("UPDATE Presentationlist SET lastModified=:time WHERE playlistId=:playlistId")
    suspend fun updateLastModified(playlistId: String, time: LocalDateTime): Int
}
