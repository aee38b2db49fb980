/*
 * Room data access for the Playlist table. Local edits go through insert or update, and deletions
 * are soft through markDeleted. A sync step can read findAllDirty, then call markClean with the
 * version it stored so the row drops out of the dirty set.
 */
package org.valnoria.medialibrary.model.db.main.playlist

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
interface PlaylistDao {

    /**
     * REPLACE deletes any row with the same playlistId and then writes this one; the returned Long
     * is the new row's SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: Playlist): Long

    @Transaction
    @Update
    suspend fun update(playlist: Playlist): Int

    @Delete
    suspend fun remove(playlist: Playlist): Int

    @Query("DELETE FROM Playlist")
    suspend fun removeAll(): Int

    @Query("DELETE FROM Playlist WHERE playlistId = :playlistId")
    suspend fun removeById(playlistId: String): Int

    @Query("SELECT * FROM Playlist WHERE playlistId = :playlistId")
    suspend fun findByPlaylistId(playlistId: String): Playlist?

    @Query("SELECT title FROM Playlist WHERE playlistId = :playlistId")
    fun findTitleByPlaylistIdFlow(playlistId: String): Flow<String?>

    @Query("SELECT * FROM Playlist WHERE dirty=1")
    suspend fun findAllDirty(): List<Playlist>

    @Transaction
    @Query("UPDATE Playlist SET deleted=1,lastModified=:time WHERE playlistId = :playlistId")
    suspend fun markDeleted(playlistId: String, time: LocalDateTime = LocalDateTime.now()): Int

    /**
     * Clears dirty and records the version in one statement, so the row no longer appears in
     * findAllDirty.
     */
    @Transaction
    @Query("UPDATE Playlist SET dirty=0, version=:version WHERE playlistId=:playlistId")
    suspend fun markClean(playlistId: String, version: Int): Int

    @Transaction
    @Query("UPDATE Playlist SET lastModified=:time WHERE playlistId=:playlistId")
    suspend fun updateLastModified(playlistId: String, time: LocalDateTime): Int
}
