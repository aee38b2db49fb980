/*
 * Read-only queries behind the presentation list screen, mirroring the playlist view DAO over the
 * Presentationlist table. One subquery drops deleted rows and adds a live entry count, and each
 * findAll variant changes only the sort.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PresentationlistViewDao {

    @Transaction
    @Query("SELECT * FROM $SUB_QUERY ORDER BY title ASC")
    suspend fun findAllOrderByTitle(): List<PlayAndPresentlistView>

    @Transaction
    @Query("SELECT * FROM $SUB_QUERY ORDER BY created ASC")
    suspend fun findAllOrderByAdded(): List<PlayAndPresentlistView>

    /**
     * Newest changes come first, unlike the ascending title and created orders.
     */
    @Transaction
    @Query("SELECT * FROM $SUB_QUERY ORDER BY lastModified DESC")
    suspend fun findAllOrderByUpdated(): List<PlayAndPresentlistView>

    /**
     * With no ORDER BY, the rows that fill the limit are not defined.
     */
    @Query("SELECT url,mediaType FROM Media WHERE playlistId = :playlistId LIMIT :limit")
    suspend fun findThumbnailsForPresentationlist(playlistId: String, limit: Int): List<PlaylistThumbnails>

    companion object {
        // Counts Entry rows that are not deleted and whose playlistId matches the outer
        // Presentationlist row.
        private const val ITEM_COUNT_QUERY = """
            SELECT
                COUNT(1)
            FROM Entry
            WHERE Entry.playlistId = Presentationlist.playlistId
                AND Entry.deleted = 0
            """

        private const val SUB_QUERY = """(
            SELECT
            Presentationlist.playlistId AS playlistId,
            Presentationlist.title AS title,
            Presentationlist.created AS created,
            Presentationlist.lastModified AS lastModified,
            ($ITEM_COUNT_QUERY) AS itemCount
            FROM Presentationlist
            WHERE Presentationlist.deleted=0
            )"""
    }
}
