/*
 * Reads and writes Entry rows, each placing one asset in one playlist with its own title, trim
 * range, notes and display order. Edit queries set dirty = 1, and markDeleted only flags rows, so
 * findAllDirty and findSyncDirtyEntries can gather pending changes. After that, markClean clears
 * dirty and stores the version. removeById, remove and removeAll delete rows outright and leave no
 * flagged row behind.
 */
package org.valnoria.medialibrary.model.db.main.entry

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.valnoria.medialibrary.sync.dto.RawEntryForSync

@Dao
@Suppress("unused")
interface EntryDao {

    companion object {
        private const val ENTRY_ASSET_QUERY = """(
           SELECT
              Entry.playlistId AS playlistId,
              Entry.entryId AS entryId,
              IFNULL(OfflineAsset.assetId,"") AS assetId, 
              Entry.assetType AS assetType,
              Entry.notes AS notes,
              Entry.lastModified AS lastModified,
              Entry.displayOrder AS displayOrder,
              Entry.title AS title,
              Entry.startPosition AS startPosition, 
              Entry.endPosition AS endPosition,
              IFNULL(OfflineAsset.textSlideHtml, "") AS textSlideHtml,
              OfflineAsset.textSlideStyle AS textSlideStyle,
              Entry.dirty AS dirty,
              Entry.deleted AS deleted
            FROM Entry 
              INNER JOIN OfflineAsset
                ON Entry.assetId = OfflineAsset.assetId
        )"""
    }

    /**
     * REPLACE deletes any row that clashes on a key and inserts the new one, so reinserting an
     * existing entry overwrites it; the result is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: Entry): Long

    @Delete
    suspend fun remove(entry: Entry): Int

    @Query("DELETE FROM Entry WHERE entryId = :entryId")
    suspend fun removeById(entryId: String): Int

    @Query("DELETE FROM Entry")
    suspend fun removeAll(): Int

    @Query("SELECT * FROM Entry WHERE entryId = :entryId")
    suspend fun findByEntryId(entryId: String): Entry?

    @Query("SELECT * FROM Entry WHERE assetId = :assetId AND playlistId = :playlistId")
    suspend fun findByAssetIdAndPlaylistId(assetId: String, playlistId: String): Entry?

    @Query("SELECT * FROM Entry WHERE assetId = :assetId LIMIT 1")
    suspend fun findByAssetId(assetId: String): Entry?

    @Query("SELECT * FROM Entry")
    suspend fun findAll(): List<Entry>

    @Query("SELECT * FROM Entry WHERE playlistId = :playlistId")
    suspend fun findAllInPlaylist(playlistId: String): List<Entry>

    /**
     * This is a soft delete: the row stays, flagged dirty and deleted, so findAllDirty still
     * returns it.
     */
    @Query("UPDATE Entry SET deleted = 1, dirty = 1 WHERE entryId = :entryId")
    suspend fun markDeleted(entryId: String): Int

    @Query("UPDATE Entry SET deleted = 1, dirty = 1")
    suspend fun markAllDeleted(): Int

    @Query("UPDATE Entry SET displayOrder = :position, dirty = 1 WHERE entryId = :entryId")
    suspend fun updatePosition(entryId: String, position: Int): Int

    @Query("UPDATE Entry SET startPosition = :start, endPosition = :end, dirty = 1 WHERE entryId = :entryId")
    suspend fun updateTrimPositions(entryId: String, start: Long, end: Long): Int

    @Query("UPDATE Entry SET notes = :notes, dirty = 1 WHERE entryId = :entryId")
    suspend fun updateNotes(entryId: String, notes: String): Int

    /**
     * This is keyed by assetId, so every entry using that asset is flagged, across all playlists.
     */
    @Query("UPDATE Entry SET dirty = 1 WHERE assetId = :assetId")
    suspend fun markDirty(assetId: String): Int

    /**
     * Leaves deleted untouched, so a soft-deleted row still matches findAllDirty after this call.
     */
    @Query("UPDATE Entry SET dirty = 0, version = :version WHERE entryId = :entryId")
    suspend fun markClean(entryId: String, version: Int): Int

    @Query("SELECT * FROM Entry WHERE dirty = 1 OR deleted = 1")
    suspend fun findAllDirty(): List<Entry>

    /**
     * The inner join drops entries whose assetId has no OfflineAsset row, which findAllDirty would
     * include.
     */
    @Query("SELECT Entry.* FROM Entry INNER JOIN OfflineAsset ON Entry.assetId = OfflineAsset.assetId WHERE Entry.dirty = 1 OR Entry.deleted = 1")
    suspend fun findSyncDirtyEntries(): List<RawEntryForSync>

    /**
     * MAX is NULL for a playlist with no entries, so the result is null there; a playlist whose
     * highest displayOrder is 4 gets 5. Soft-deleted rows still count toward the maximum.
     */
    @Query("SELECT MAX(displayOrder) + 1 FROM Entry WHERE playlistId = :playlistId")
    suspend fun getNextDisplayOrder(playlistId: String): Int?

    @Query("SELECT COUNT(*) > 0 FROM Entry WHERE assetId = :assetId AND deleted = 0")
    suspend fun isAssetInAPlaylist(assetId: String): Boolean
}
