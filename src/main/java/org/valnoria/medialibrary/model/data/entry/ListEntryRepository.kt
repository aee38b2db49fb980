/*
 * Reads and changes the entries of playlists and presentations in the main Room database. Read
 * methods return Flows that re-run their query when the named tables change. Write methods either
 * launch on GlobalScope with the IO dispatcher and return at once, or suspend until done, and each
 * wraps its writes in one Room transaction. Adding an entry first gets an offline asset from
 * MediaRepository, then inserts the entry at the list's next display order and stamps the list's
 * last-modified time. Removals and additions of non-text media are reported to Analytics.
 */
package org.valnoria.medialibrary.model.data.entry

import androidx.room.withTransaction
import org.dbtools.android.room.toFlow
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.model.db.main.entry.PresentPlayMetadata
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton, so all callers share one instance; it keeps no mutable state, and everything it
 * changes lives in the database.
 */
@Singleton
class ListEntryRepository @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    private val analytics: Analytics
) {

    fun getListMetadataFlow(presentationId: String): Flow<List<PresentPlayMetadata>> =
        mainDatabaseWrapper.listEntryDao.findPresentationMetadataByIdFlow(presentationId)

    fun findEntryInfo(entryId: String): Flow<EntryInfo?> =
        with(mainDatabaseWrapper.database) {
            // The block re-runs whenever the OfflineAsset table is reported changed, and it emits
            // null when either the entry or its asset row is missing.
            toFlow(arrayOf("OfflineAsset")) {
                val entry = entryDao.findByEntryId(entryId) ?: return@toFlow null
                val asset = assetDao.findByAssetId(entry.assetId) ?: return@toFlow null
                EntryInfo(entry = entry, asset = asset)
            }
        }

    fun findAllEntryInfo(playlistId: String): Flow<List<EntryInfo>> =
        with(mainDatabaseWrapper.database) {
            // The block re-runs on changes to any of the three tables, and each run builds the
            // whole list again.
            toFlow(arrayOf("Entry", "OfflineAsset", "NavigationAsset"), true) {
                // Entries flagged deleted are dropped, the rest are ordered by displayOrder, and
                // entries whose asset is missing are skipped. For example, displayOrder 2, 0, 1
                // with the 0 entry deleted yields the entries 1 and 2.
                entryDao.findAllInPlaylist(playlistId)
                    .filterNot { it.deleted }.sortedBy { it.displayOrder }
                    .mapNotNull { entry ->
                        val asset = assetDao.findByAssetId(entry.assetId) ?: return@mapNotNull null
                        EntryInfo(entry = entry, asset = asset)
                    }
            }
        }

    fun getListEntriesFlow(playlistId: String): Flow<List<ListEntry>> =
        mainDatabaseWrapper.database.listEntryDao.findAllByPlaylistIdFlow(playlistId)

    /**
     * Returns before anything is written. Positions come from list order, so [c, a, b] stores c=0,
     * a=1, b=2, and the transaction commits every new position together.
     */
    fun updateEntryPositions(entries: List<ListEntry>) {
        GlobalScope.launch(Dispatchers.IO) {
            with(mainDatabaseWrapper.database) {
                withTransaction {
                    for ((position, entry) in entries.withIndex())
                        entryDao.updatePosition(entry.id, position)
                }
            }
        }
    }

    /**
     * Ids with no entry are skipped without error. Each found entry is flagged through markDeleted
     * rather than removed, and one Remove event is posted for it from inside the transaction.
     */
    fun deleteSelectedEntries(selectedIds: List<String>, isPlaylist: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            with(mainDatabaseWrapper.database) {
                withTransaction {
                    for (id in selectedIds) {
                        val entry = entryDao.findByEntryId(id) ?: continue
                        entryDao.markDeleted(entry.entryId)

                        analytics.postEvent(
                            "Remove", mapOf(
                                "asset id" to entry.assetId,
                                "asset title" to entry.title,
                                "type" to entry.assetType.filter,
                                "remove type" to if (isPlaylist) "playlist media" else "presentation media"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Suspends until done. Every entry of the list is marked, including any already flagged
     * deleted.
     */
    suspend fun deleteEntries(presentationId: String) {
        with(mainDatabaseWrapper.database) {
            withTransaction {
                entryDao.findAllInPlaylist(presentationId).forEach {
                    entryDao.markDeleted(it.entryId)
                }
            }
        }
    }

    /**
     * Returns the launched Job, so a caller may join it to wait for the copies.
     */
    fun duplicateSelectedEntries(selectedIds: List<String>) = GlobalScope.launch(Dispatchers.IO) {
        with(mainDatabaseWrapper.database) {
            withTransaction {
                for (id in selectedIds) {
                    val entry = entryDao.findByEntryId(id) ?: continue

                    // Duplicate and create new entry
                    entry.copy().apply {
                        entryId = Entry.genEntryId()
                        // Each copy is placed after the current last entry; the fallback 0 applies
                        // when the DAO returns null.
                        displayOrder = entryDao.getNextDisplayOrder(entry.playlistId) ?: 0

                        // The copy starts at version 0 and is marked dirty with a fresh timestamp.
                        version = 0
                        dirty = true
                        lastModified = LocalDateTime.now()

                        entryDao.insert(this)
                    }
                }
            }
        }
    }

    suspend fun isAssetAddedToList(listId: String, assetId: String): Boolean =
        mainDatabaseWrapper.database.entryDao.findByAssetIdAndPlaylistId(assetId, listId) != null

    /**
     * Returns false when no offline asset can be obtained, when the text-slide copy fails, when
     * the insert returns 0, or when any exception is thrown, which is logged instead of
     * propagated.
     */
    suspend fun addToPlaylistOrPresentation(playlistId: String, assetId: String, isPlaylist: Boolean): Boolean {
        var success = false
        try {
            with(mainDatabaseWrapper.database) {
                var offlineAsset = mediaRepository.getOrCreateOfflineAsset(assetId) ?: return false

                // A text slide is re-created under a new asset id with the same HTML and style,
                // and the entry then refers to that new asset.
                if (offlineAsset.assetType is MediaType.Text) {
                    offlineAsset = // copy the text slide under a new asset id
                        mediaRepository.createTextSlide(
                            Asset(
                                assetId = Asset.genAssetId(),
                                assetType = MediaType.Text,
                                textSlideHtml = offlineAsset.textSlideHtml,
                                textSlideStyle = offlineAsset.textSlideStyle
                            )
                        ) ?: return false
                }

                withTransaction {
                    val entryId = Entry.genEntryId()
                    // Read inside the transaction, so it is taken from the same state the insert
                    // goes into; an empty result gives position 0.
                    val displayOrder = entryDao.getNextDisplayOrder(playlistId) ?: 0
                    val entry = Entry(
                        entryId = entryId,
                        playlistId = playlistId,
                        title = offlineAsset.title,
                        textSlideHtml = offlineAsset.textSlideHtml,
                        textSlideStyle = offlineAsset.textSlideStyle,
                        assetId = offlineAsset.assetId,
                        assetType = offlineAsset.assetType,
                        displayOrder = displayOrder,
                        dirty = true,
                        lastModified = LocalDateTime.now()
                    )
                    // insert returns the new row id, and 0 is treated as a failed insert.
                    success = entryDao.insert(entry) != 0L

                    // Text slides never produce an Add event.
                    if (success && offlineAsset.assetType !is MediaType.Text) {
                        analytics.postEvent(
                            "Add", mapOf(
                                "asset id" to entry.assetId,
                                "asset title" to entry.title,
                                "type" to entry.assetType.filter,
                                "add type" to if (isPlaylist) "playlist media" else "presentation media"
                            )
                        )
                    }
                    // The list's last-modified time is set even when the insert fails, and
                    // uses the same timestamp as the new entry.
                    if (isPlaylist) playlistDao.updateLastModified(playlistId, entry.lastModified)
                    else presentationlistDao.updateLastModified(playlistId, entry.lastModified)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to add $assetId to playlist $playlistId")
        }
        return success
    }

    /**
     * Fetches the asset remotely. When the result is null, nothing is written and null is
     * returned; otherwise the remote asset is returned after it is saved.
     */
    suspend fun refreshAssetMedia(assetId: String): Asset? {
        with(mainDatabaseWrapper.database) {
            val asset = mediaRepository.getRemoteAsset(assetId)
            if (asset != null) {
                withTransaction {
                    // The last, unnamed argument is passed positionally as false.
                    OfflineAsset(
                        assetId = asset.assetId,
                        assetType = asset.assetType,
                        language = asset.language,
                        title = asset.title,
                        description = asset.description,
                        downloadUrl = asset.downloadUrl,
                        streamUrl = asset.streamUrl,
                        duration = asset.duration,
                        size = asset.size,
                        mime = asset.mime,
                        thumbnail = asset.thumbnail,
                        false,
                    ).run {
                        offlineAssetDao.insert(this)
                        // Runs in the same transaction as the insert, after the offline row is
                        // written.
                        favoriteRepository.updateFavorite(assetId)
                    }
                }
            }
            return asset
        }
    }
}
