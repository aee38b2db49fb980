/*
 * Read-only queries behind the playlist list screen. The three findAll variants share one subquery
 * that keeps non-deleted playlists and adds a count of live entries for each. They differ only in
 * sort order, and thumbnails are fetched per playlist afterwards.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PlaylistViewDao {

    @Transaction
    @Query("SELECT * FROM $SUB_QUERY ORDER BY title ASC")
    suspend fun findAllOrderByTitle(): List<PlayAndPresentlistView>

    @Transaction
    @Query("SELECT * FROM $SUB_QUERY ORDER BY created ASC")
    suspend fun findAllOrderByAdded(): List<PlayAndPresentlistView>

    @Transaction
    @Query("SELECT * FROM $SUB_QUERY ORDER BY lastModified DESC")
    suspend fun findAllOrderByUpdated(): List<PlayAndPresentlistView>

    /**
     * Returns at most limit Media rows for the playlist. With no ORDER BY, the rows that fill the
     * limit are not defined.
     */
    @Query("SELECT url,mediaType FROM Media WHERE playlistId = :playlistId LIMIT :limit")
    suspend fun findThumbnailsForPlaylist(playlistId: String, limit: Int): List<PlaylistThumbnails>

    @Transaction
    @Query(
        value = """
            SELECT COUNT(1)
            FROM
                $SUB_QUERY_PLAYLISTS
            WHERE
                playlistId = :entryid
        """,
    )
    /**
     * Counts matching ids across all Playlist rows, deleted ones included; because playlistId is
     * the key, the result is 0 or 1.
     */
    suspend fun getValidPlaylistCount(entryid: String): Int

    companion object {
        /**
         * Correlated on the outer Playlist row. For example, three entries with one deleted gives
         * 2.
         */
        private const val ITEM_COUNT_QUERY = """
            SELECT
                COUNT(1)
            FROM Entry
            WHERE Entry.playlistId = Playlist.playlistId
                AND Entry.deleted = 0
            """

        private const val SUB_QUERY = """(
            SELECT
            Playlist.playlistId AS playlistId,
            Playlist.title AS title,
            Playlist.created AS created,
            Playlist.lastModified AS lastModified,
            ($ITEM_COUNT_QUERY) AS itemCount
            FROM Playlist
            WHERE Playlist.deleted=0
            )"""

        private const val SUB_QUERY_PLAYLISTS = """(
            SELECT playlistId FROM Playlist
            )"""
    }
}
