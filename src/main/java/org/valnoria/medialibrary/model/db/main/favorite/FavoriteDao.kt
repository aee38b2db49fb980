/*
 * Reads the favorites list in two orders, both from one shared subquery whose column aliases match
 * Favorite's fields so Room can map each row. Only FavoriteAsset rows with deleted = 0 that also
 * have an OfflineAsset with the same assetId come back. Because the join is inner, a favorite with
 * no offline row is left out.
 */
package org.valnoria.medialibrary.model.db.main.favorite

import androidx.room.Dao
import androidx.room.Query

@Dao
interface FavoriteDao {

    /**
     * NOCASE folds only ASCII letters, so "apple" sorts before "Banana", while accented capitals
     * still compare by their code values.
     */
    @Query("SELECT * FROM $SUB_QUERY ORDER BY title COLLATE NOCASE")
    suspend fun findAllOrderByTitle(): List<Favorite>

    /**
     * An AUDIO item with typeSort 1 comes before a VIDEO item with typeSort 2 even when its title
     * sorts later, and titles break ties within each group without regard to case.
     */
    @Query("SELECT * FROM $SUB_QUERY ORDER BY typeSort ASC, title COLLATE NOCASE")
    suspend fun findAllOrderByType(): List<Favorite>

    /**
     * The CASE matches assetType against the exact strings 'AUDIO', 'VIDEO' and 'IMAGE'. Any other
     * value, including NULL, falls through to 4 and sorts last.
     */
    companion object {
        // Favorite assets joined with their offline data; typeSort orders audio, video, image, then the rest
        private const val SUB_QUERY = "(\n" +
                "            SELECT \n" +
                "                FavoriteAsset.favoriteId AS favoriteId, \n" +
                "                FavoriteAsset.assetId AS assetId, \n" +
                "                OfflineAsset.assetType AS assetType, \n" +
                "                FavoriteAsset.favoriteDate AS favoriteDate, \n" +
                "                OfflineAsset.title AS title, \n" +
                "                OfflineAsset.description AS description,\n" +
                "                OfflineAsset.duration AS duration, \n" +
                "                OfflineAsset.size AS size,\n" +
                "                OfflineAsset.thumbnail AS thumbnail,\n" +
                "                CASE OfflineAsset.assetType\n" +
                "                    WHEN 'AUDIO' THEN 1\n" +
                "                    WHEN 'VIDEO' THEN 2\n" +
                "                    WHEN 'IMAGE' THEN 3\n" +
                "                    ELSE 4 END\n" +
                "                AS typeSort,\n" +
                "                OfflineAsset.textSlideHtml as textSlideHtml,\n" +
                "                OfflineAsset.textSlideStyle as textSlideStyle\n" +
                "            FROM FavoriteAsset \n" +
                "            JOIN OfflineAsset \n" +
                "                ON FavoriteAsset.assetId = OfflineAsset.assetId AND\n" +
                "                    FavoriteAsset.deleted = 0\n" +
                "            )"
    }

}
