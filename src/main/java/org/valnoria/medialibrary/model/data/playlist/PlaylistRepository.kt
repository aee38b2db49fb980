package org.valnoria.medialibrary.model.data.playlist

import androidx.room.withTransaction
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.dbtools.android.room.toFlow
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.isCompatibleWithPlaylist
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.share.ShareEntryDto
import org.valnoria.medialibrary.model.data.share.SharePlaylistDto
import org.valnoria.medialibrary.model.data.share.ShareTypeDataDto
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.playlist.Playlist
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.work.WorkScheduler
import org.valnoria.mobile.io.LdsStandardCharset
import timber.log.Timber

/**
 * Keeps the playlist data in the Room database and exposes it as Flows. Changes from the UI run as
 * fire-and-forget coroutines on GlobalScope. It also moves playlists to and from a shared JSON
 * form: exportPlaylistToFile writes a SharePlaylistDto file, and importPlaylist reads one back
 * into a new playlist with its entries. Flows re-query when their tables change, so writes made
 * here reach the flows without any extra notification.
 */
@Singleton
class PlaylistRepository @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val mediaRepository: MediaRepository,
    private val entryRepository: ListEntryRepository,
    private val favoriteRepository: FavoriteRepository,
    private val listEntryRepository: ListEntryRepository,
    private val fileUtil: FileUtil,
    private val gson: Gson,
    private val workScheduler: WorkScheduler,
    private val analytics: Analytics,
) {

    /**
     * Re-runs the query whenever the "Playlist" or "Entry" table changes, so edits to entries also
     * refresh the list. On each emission it loads the sorted views, then fills each view's
     * thumbnails with a per-playlist query that passes 4 as the limit.
     */
    fun getPlaylists(sort: PlaylistSort): Flow<List<PlayAndPresentlistView>> {
        val database = mainDatabaseWrapper.database
        return database.toFlow("Playlist", "Entry") {
            findAllBySort(database, sort).onEach { dto ->
                dto.thumbnails = database.playlistViewDao.findThumbnailsForPlaylist(dto.playlistId, 4)
            }
        }
    }

    /**
     * Returns before the insert happens, so callers can't wait for the row or see a failure. The
     * row is flagged dirty and stamped with the current time, and the analytics event is posted
     * only after the insert call returns.
     */
    fun newPlaylist(title: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val playlist = Playlist()
            playlist.playlistId = Playlist.genPlaylistId()
            playlist.title = title
            playlist.dirty = true
            playlist.lastModified = LocalDateTime.now()
            mainDatabaseWrapper.playlistDao.insert(playlist)

            analytics.postEvent("Save", mapOf("save type" to "playlist"))
        }
    }

    /**
     * Removes the entries of the selected playlists and marks the playlists deleted
     *
     * @param selectedIds ids of the playlists to delete
     */
    fun deleteSelectedPlaylists(selectedIds: List<String>) {
        // The transaction makes each playlist's entry removal and its deleted mark commit or roll
        // back together. The playlist row is only marked deleted, not removed.
        GlobalScope.launch(Dispatchers.IO) {
            val database = mainDatabaseWrapper.database
            database.withTransaction {
                selectedIds.forEach { playlistId ->
                    listEntryRepository.deleteEntries(playlistId)
                    database.playlistDao.markDeleted(playlistId)
                }
            }
        }
    }

    fun updatePlaylist(
        playlistId: String,
        title: String,
    ) {
        // If no playlist has this id, the safe call skips the block and nothing is written or
        // reported.
        GlobalScope.launch(Dispatchers.IO) {
            val dao = mainDatabaseWrapper.playlistDao
            dao.findByPlaylistId(playlistId)
                ?.apply {
                    this.title = title
                    dirty = true
                    lastModified = LocalDateTime.now()
                    dao.update(this)
                }
        }
    }

    /**
     * Parses the stream as UTF-8 JSON, then checks compatibility, then validates the required
     * fields, then inserts inside one transaction. Sync is scheduled only on success.
     */
    suspend fun importPlaylist(inputStream: InputStream?, filterIncompatibleContent: Boolean): ImportPlaylistResult = withContext(Dispatchers.IO) {
        if (inputStream == null) return@withContext ImportPlaylistResult.Failure.Other("inputStream was unexpectedly null")

        var sharePlaylistDto = gson.fromJson(InputStreamReader(inputStream, LdsStandardCharset.UTF_8), SharePlaylistDto::class.java)
        // A null entries list makes the safe call yield null, which is not true, so a file without
        // entries skips this block and is rejected by the null check below.
        if (sharePlaylistDto.entries?.any { !it.assetType.isCompatibleWithPlaylist() } == true) {
            if (!filterIncompatibleContent) {
                return@withContext ImportPlaylistResult.Failure.IncompatibleContent
            } else {
                sharePlaylistDto = sharePlaylistDto.filterIncompatibleMediaTypes()
            }
        }

        // This runs after filtering, so a file whose entries were all incompatible reaches here
        // with an empty list and imports as an empty playlist.
        if (sharePlaylistDto.title == null || sharePlaylistDto.playlistId == null || sharePlaylistDto.entries == null) {
            val message = "Failed to import playlist: PlaylistId (${sharePlaylistDto.playlistId}) - Title (${sharePlaylistDto.title} - Entries (${sharePlaylistDto.entries})"
            Timber.e(message)
            return@withContext ImportPlaylistResult.Failure.Other(message)
        }

        // The id in the file is only checked for null; a fresh id is generated, so importing the
        // same file twice creates two separate playlists.
        val playlist = Playlist().apply {
            playlistId = Playlist.genPlaylistId()
            title = sharePlaylistDto.title
            dirty = true
            lastModified = LocalDateTime.now()
        }

        val database = mainDatabaseWrapper.database
        // Runs inside a transaction so a failed entry leaves no half-imported playlist: a failed
        // entry leaves withTransaction with an exception, which rolls the playlist and the earlier
        // entries back.
        val importPlaylistResult = try {
            database.withTransaction {
                // Returning here, rather than throwing, ends the transaction normally with a
                // Failure result.
                if (database.playlistDao.insert(playlist) == 0L) return@withTransaction ImportPlaylistResult.Failure.Other("Error inserting playlist into database")

                // Once one entry fails, the accumulator stays false and processEntry is not called
                // again. For entries [ok, fail, ok], the third is never processed.
                val success = sharePlaylistDto.entries.fold(true) { acc, shareEntryDto ->
                    if (acc) processEntry(shareEntryDto, playlist) else acc
                }

                // error() throws IllegalStateException, which leaves withTransaction and rolls
                // back the playlist and any entries already inserted; the catch below turns it
                // into a Failure.
                if (!success) error("Error Processing one or more entries")

                ImportPlaylistResult.Success
            }
        } catch (e: IllegalStateException) {
            ImportPlaylistResult.Failure.Other(e.message, e)
        }
        if (importPlaylistResult is ImportPlaylistResult.Success) {
            workScheduler.scheduleSyncNow()
        }
        return@withContext importPlaylistResult
    }

    private fun SharePlaylistDto.filterIncompatibleMediaTypes(): SharePlaylistDto {
        // A null entries list is treated as empty, so the copy always has a non-null list.
        return copy(entries = filterIncompatibleMediaTypes(entries.orEmpty()))
    }

    /**
     * Drops entries that can't be in a playlist and shifts the display order of the remaining ones
     * down by the number of dropped entries that came before them
     */
    private fun filterIncompatibleMediaTypes(entries: List<ShareEntryDto>): List<ShareEntryDto> {
        val incompatibleMediaTypes = mutableListOf<ShareEntryDto>()
        // partition keeps the original order within each group; only the compatible group is kept
        // and returned.
        val compatibleMediaTypes = entries.partition { shareEntryDto -> shareEntryDto.assetType.isCompatibleWithPlaylist() }.let { (compatible, incompatible) ->
            incompatibleMediaTypes += incompatible
            compatible
        }

        val adjustedDisplayOrderList = compatibleMediaTypes.map { shareEntryDto ->
            val displayOrder = shareEntryDto.displayOrder ?: 0
            // Counts the dropped entries ordered before this one. For orders A0, B1 (dropped), C2,
            // D3 (dropped), E4: C gets 2−1=1 and E gets 4−2=2, giving 0,1,2. A dropped entry with
            // a null order counts as Int.MAX_VALUE, so it never precedes anything. A kept entry
            // with a null order is treated as 0.
            displayOrder - incompatibleMediaTypes.count { (it.displayOrder ?: Int.MAX_VALUE) < (shareEntryDto.displayOrder ?: 0) }
        }
        val adjustedDisplayOrder = mutableListOf<ShareEntryDto>().also {
            for (i in adjustedDisplayOrderList.indices) {
                // Clamps negative results to 0. Each copy gets a non-null displayOrder, so after
                // filtering, processEntry's displayOrder check can't fail.
                it += compatibleMediaTypes[i].copy(displayOrder = adjustedDisplayOrderList[i].coerceAtLeast(0))
            }
        }

        return adjustedDisplayOrder
    }

    /**
     * Any missing required field throws IllegalArgumentException from requireNotNull. That
     * exception, and any other, is logged and turned into false, so importPlaylist sees failures
     * only through the Boolean. Notes must be non-null even though they may be empty.
     */
    internal suspend fun processEntry(shareEntryDto: ShareEntryDto, playlist: Playlist): Boolean = withContext(Dispatchers.IO) {
        try {
            val assetId = requireNotNull(shareEntryDto.assetId) { "assetId required" }
            val assetType = requireNotNull(shareEntryDto.assetType) { "assetType required" }
            val title = requireNotNull(shareEntryDto.title) { "title required" }
            val notes = requireNotNull(shareEntryDto.notes) { "notes required" }
            val displayOrder = requireNotNull(shareEntryDto.displayOrder) { "displayOrder required" }

            val entry = Entry(
                Entry.genEntryId(),
                "",
                title,
                null,
                null,
                notes,
                assetId,
                assetType,
                0,
                0,
                displayOrder,
                true,
                LocalDateTime.now(),
                false,
                0,
            ).apply {
                // Only Audio and Video entries need typeData with both positions; other types keep
                // the positions set by the constructor.
                if (assetType == MediaType.Audio || assetType == MediaType.Video) {
                    val typeData = requireNotNull(shareEntryDto.typeData) { "typeData required" }
                    this.startPosition = requireNotNull(typeData.startPosition) { "startPosition required" }
                    this.endPosition = requireNotNull(typeData.endPosition) { "endPosition required" }
                }
                this.playlistId = playlist.playlistId
            }

            // Runs before the entry insert; if it throws, the entry is not inserted and the method
            // returns false.
            mediaRepository.getOrCreateOfflineAsset(entry.assetId)
            val result = mainDatabaseWrapper.database.entryDao.insert(entry)

            // An insert result of 0 counts as failure; any other value counts as success.
            return@withContext result != 0L
        } catch (e: Exception) {
            Timber.e(e, "Failed to process playlist entry")
            return@withContext false
        }
    }

    private suspend fun findAllBySort(database: MainDatabase, sort: PlaylistSort): List<PlayAndPresentlistView> {
        return withContext(Dispatchers.IO) {
            // Each of the three sort values maps to its own ordered view query.
            when (sort) {
                PlaylistSort.ALPHA -> database.playlistViewDao.findAllOrderByTitle()
                PlaylistSort.ADDED -> database.playlistViewDao.findAllOrderByAdded()
                PlaylistSort.UPDATED -> database.playlistViewDao.findAllOrderByUpdated()
            }
        }
    }

    suspend fun isInAValidPlaylist(entryId: String): Boolean = withContext(Dispatchers.IO) {
        // True when the count for this entry is above zero.
        mainDatabaseWrapper.playlistViewDao.getValidPlaylistCount(entryId) > 0
    }

    fun getPlaylistTitleFlow(playlistId: String) = mainDatabaseWrapper.playlistDao.findTitleByPlaylistIdFlow(playlistId)

    /**
     * Returns the launched Job, so a caller may join it, though nothing here waits.
     */
    fun addToPlaylist(playlistId: String, assetId: String) = GlobalScope.launch(Dispatchers.IO) {
        listEntryRepository.addToPlaylistOrPresentation(
            playlistId,
            assetId,
            true,
        )
    }

    /**
     * Returns null when the playlist is missing, when external storage isn't writable, or when
     * writing fails.
     */
    suspend fun exportPlaylistToFile(playlistId: String): File? {
        return withContext(Dispatchers.IO) {
            val database = mainDatabaseWrapper.database
            val playlist = database.playlistDao.findByPlaylistId(playlistId) ?: return@withContext null

            if (!FileUtil.isExternalStorageWritable()) return@withContext null

            // Deleted entries are left out and the rest are sorted by displayOrder, so the file
            // lists entries in display order.
            val entries = database.entryDao.findAllInPlaylist(playlistId).filterNot { it.deleted }.sortedBy { it.displayOrder }
            val shareEntries = entries.map { entry ->
                ShareEntryDto(
                    assetId = entry.assetId,
                    displayOrder = entry.displayOrder,
                    notes = entry.notes,
                    assetType = entry.assetType,
                    title = entry.title,
                    typeData = if (entry.assetType == MediaType.Video || entry.assetType == MediaType.Audio) {
                        // typeData is written only for Video and Audio, the same types for which
                        // importPlaylist requires it.
                        ShareTypeDataDto(entry.startPosition, entry.endPosition)
                    } else null,
                )
            }
            // Exports the stored playlist id, which importPlaylist only checks for null before
            // generating a new one.
            val playlistDto = SharePlaylistDto(playlist.playlistId, playlist.title, shareEntries)
            val playlistFile = fileUtil.getPlaylistShareFile(playlist)
            try {
                // FileWriter truncates an existing file at this path, so a repeat export replaces
                // the earlier file.
                FileWriter(playlistFile).use { writer ->
                    gson.toJson(playlistDto, SharePlaylistDto::class.java, writer)
                }
                return@withContext playlistFile
            } catch (e: IOException) {
                Timber.e(e, "Failed to export playlist $playlistId")
                return@withContext null
            }
        }
    }
}
