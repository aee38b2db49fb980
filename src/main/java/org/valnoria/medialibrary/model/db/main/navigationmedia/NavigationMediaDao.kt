/*
 * Reads the NavigationMedia view to list the items under a parent or search id, as a Flow, as a
 * paging DataSource.Factory or as a plain list. It also reports cache age and cached-versus-total
 * counts for a parent. Every query except the discovery lookup filters on language as well as
 * parentId; the discovery lookup filters on collectionId instead. Search results are cleared by
 * deleting from NavigationAsset directly, because an SQLite view cannot be deleted from.
 */
package org.valnoria.medialibrary.model.db.main.navigationmedia

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

import org.valnoria.medialibrary.model.data.media.source.MediaPageInfo

@Dao
abstract class NavigationMediaDao {
    /**
     * Favorites sort first, then rows by position. Collection rows always have favorite 0, so a
     * favorite asset at position 9 is listed before a collection at position 0. Room re-runs the
     * Flow query when the tables behind the view are invalidated, and that includes FavoriteAsset.
     */
    @Query("SELECT * FROM NavigationMedia WHERE language = :language AND parentId = :parentId ORDER BY favorite DESC, position ASC")
    abstract fun findByParentIdFlow(language: String, parentId: String): Flow<List<NavigationMedia>?>

    /**
     * Uses the same filter and order as findByParentIdFlow, but returns a DataSource.Factory so a
     * paged list can load the rows in chunks keyed by Int position.
     */
    @Query("SELECT * FROM NavigationMedia WHERE language = :language AND parentId = :parentId ORDER BY favorite DESC, position ASC")
    abstract fun findByParentIdPaged(language: String, parentId: String): DataSource.Factory<Int, NavigationMedia>

    /**
     * Search results are saved under the search id as their parentId.
     */
    @Query("SELECT * FROM NavigationMedia WHERE language = :language AND parentId = :searchId ORDER BY position")
    abstract fun findBySearchId(language: String, searchId: String): DataSource.Factory<Int, NavigationMedia>

    /**
     * Unlike the parent lookups, this orders by position only, so favorites are not moved to the
     * top. limit caps the result: limit 3 returns the first three rows by position.
     */
    @Query("SELECT * FROM NavigationMedia WHERE language = :language AND parentId = :searchId ORDER BY position LIMIT :limit")
    abstract suspend fun findBySearchIdLimit(language: String, searchId: String, limit: Int): List<NavigationMedia>

    /**
     * The media saved under one discovery collection (all discovery rows share one parentId, each
     * carries its page's collectionId). Collection rows are left out.
     */
    @Query("SELECT * FROM NavigationMedia WHERE collectionId = :collectionId AND type != 'COLLECTION' ORDER BY favorite DESC, position ASC")
    abstract suspend fun findDiscoveryForCollection(collectionId: String): List<NavigationMedia>

    /**
     * Returns null when no rows match, since MIN over no rows is NULL.
     */
    @Query("SELECT MIN(cacheDate) FROM NavigationMedia WHERE language = :language AND parentId = :collectionId")
    abstract suspend fun findOldestCacheDateForCollection(collectionId: String, language: String): LocalDateTime?

    @Query("SELECT MIN(cacheDate) FROM NavigationMedia WHERE language = :language AND parentId LIKE :searchId")
    abstract suspend fun findOldestCacheDateForSearch(searchId: String, language: String): LocalDateTime?

    @Transaction
    @Query("SELECT COUNT(1) AS count, totalCount FROM NavigationMedia WHERE language = :language AND parentId = :parentId")
    /**
     * count is the number of rows cached for this parent and language, totalCount the number of items the
     * server reported for it.
     */
    abstract suspend fun getPageInfo(language: String, parentId: String): MediaPageInfo

    /**
     * The LIKE pattern matches the search id as findOldestCacheDateForSearch does.
     */
    @Query("DELETE FROM NavigationAsset WHERE language = :language AND parentId LIKE :searchId")
    abstract suspend fun clearSearchCache(searchId: String, language: String)


    companion object{
        // Collections and assets combined into one row shape, with the favorite flag joined in for assets
        const val SUB_QUERY = "(\n" +
                        "            SELECT \n" +
                        "                NavigationCollection.navigationId AS itemId,\n" +
                        "                NavigationCollection.parentId AS parentId,\n" +
                        "                NavigationCollection.collectionId AS collectionId,\n" +
                        "                'COLLECTION' AS type,\n" +
                        "                NavigationCollection.language AS language,\n" +
                        "                NavigationCollection.title AS title,\n" +
                        "                NavigationCollection.description AS description,\n" +
                        "                NavigationCollection.thumbnail AS thumbnail,\n" +
                        "                0 AS duration, \n" +
                        "                0 AS size, \n" +
                        "                0 AS favorite, \n" +
                        "                NavigationCollection.position AS position, \n" +
                        "                NavigationCollection.cacheDate AS cacheDate, \n" +
                        "                NavigationCollection.totalCount AS totalCount\n" +
                        "                FROM NavigationCollection\n" +
                        "            UNION\n" +
                        "            SELECT \n" +
                        "                NavigationAsset.assetId AS itemId, \n" +
                        "                NavigationAsset.parentId AS parentId, \n" +
                        "                NavigationAsset.collectionId AS collectionId,\n" +
                        "                NavigationAsset.assetType AS type, \n" +
                        "                NavigationAsset.language AS language, \n" +
                        "                NavigationAsset.title AS title,\n" +
                        "                NavigationAsset.description AS description, \n" +
                        "                NavigationAsset.thumbnail AS thumbnail, \n" +
                        "                NavigationAsset.duration AS duration, \n" +
                        "                NavigationAsset.size AS size, \n" +
                        "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n" +
                        "                NavigationAsset.position AS position, \n" +
                        "                NavigationAsset.cacheDate AS cacheDate, \n" +
                        "                NavigationAsset.totalCount AS totalCount\n" +
                        "            FROM NavigationAsset LEFT JOIN \n" +
                        "                (SELECT assetId, 1 AS favorite \n" +
                        "                FROM FavoriteAsset \n" +
                        "                WHERE deleted = 0) AS FavoriteTable \n" +
                        "                ON NavigationAsset.assetId = FavoriteTable.assetId\n" +
                        "            )"
    }
}
