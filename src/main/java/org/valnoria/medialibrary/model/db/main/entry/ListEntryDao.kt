/*
 * Supplies playlist contents as Room Flows that emit again when the queried tables change. Every
 * query reads from SUB_QUERY, skips soft-deleted entries and sorts by displayOrder ascending.
 */
package org.valnoria.medialibrary.model.db.main.entry

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("unused")
interface ListEntryDao {

    companion object {
        /**
         * The LEFT JOIN keeps entries whose asset has no OfflineAsset row. IFNULL then gives
         * assetId, description and thumbnail an empty string and downloaded and size zero, and the
         * aliases match ListEntry property names.
         */
        private const val SUB_QUERY = """(
           SELECT
              Entry.entryId AS id,
              Entry.playlistId AS playlistId,
              IFNULL(OfflineAsset.assetId,"") AS assetId, 
              OfflineAsset.assetType AS assetType,
              Entry.title AS title, 
              IFNULL(OfflineAsset.description,"") AS description, 
              IFNULL(OfflineAsset.thumbnail,"") AS thumbnail, 
              Entry.startPosition AS startPosition, 
              Entry.endPosition AS endPosition, 
              IFNULL(OfflineAsset.downloaded, 0) AS downloaded,
              IFNULL(OfflineAsset.size, 0) AS size,
              OfflineAsset.textSlideHtml AS textSlideHtml,
              OfflineAsset.textSlideStyle AS textSlideStyle,
              Entry.displayOrder AS displayOrder,
              Entry.deleted AS deleted
            FROM Entry 
              LEFT JOIN OfflineAsset
                ON Entry.assetId = OfflineAsset.assetId
        )"""
    }

    @Query("SELECT * FROM $SUB_QUERY WHERE playlistId = :playlistId AND deleted = 0 ORDER BY displayOrder ASC")
    fun findAllByPlaylistIdFlow(playlistId: String): Flow<List<ListEntry>>

    /**
     * An entry with no asset row gets downloaded 0 from IFNULL, so it is left out here.
     */
    @Query("SELECT * FROM $SUB_QUERY WHERE playlistId = :playlistId AND downloaded = 1 AND deleted = 0 ORDER BY displayOrder ASC")
    fun findAvailableMediaByPlaylistIdFlow(playlistId: String): Flow<List<ListEntry>>

    /**
     * Only id and assetType are selected, the two fields of PresentPlayMetadata; presentationId is
     * matched against playlistId.
     */
    @Query("SELECT id, assetType FROM $SUB_QUERY WHERE playlistId = :presentationId AND deleted = 0 ORDER BY displayOrder ASC")
    fun findPresentationMetadataByIdFlow(presentationId: String): Flow<List<PresentPlayMetadata>>
}
