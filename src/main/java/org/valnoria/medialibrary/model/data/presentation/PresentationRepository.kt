/*
 * Manages presentation lists in the Room database reached through MainDatabaseWrapper, and moves
 * them in and out of JSON share files. Reads come back as LiveData or Flow, so the UI sees table
 * changes without polling. Most writes are fire-and-forget coroutines in GlobalScope on
 * Dispatchers.IO, and steps that touch several tables run inside withTransaction. Export walks a
 * presentation's entries into a SharePlaylistDto and writes it with Gson. Import parses that DTO,
 * inserts a fresh Presentationlist, and adds each entry by asset id through ListEntryRepository.
 */
package org.valnoria.medialibrary.model.data.presentation

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.dbtools.android.room.toLiveData
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.ext.encodeToBase64String
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaRepository
import org.valnoria.medialibrary.model.data.share.ShareEntryDto
import org.valnoria.medialibrary.model.data.share.SharePlaylistDto
import org.valnoria.medialibrary.model.data.share.ShareTypeDataDto
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.ui.util.ToastUtil
import org.valnoria.medialibrary.work.WorkScheduler
import timber.log.Timber

/**
 * Injected as one shared instance; the internal properties are visible to other code in the same
 * module.
 */
@Singleton
class PresentationRepository @Inject constructor(
    internal val mainDatabaseWrapper: MainDatabaseWrapper,
    internal val mediaRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository,
    internal val listEntryRepository: ListEntryRepository,
    private val toastUtil: ToastUtil,
    private val fileUtil: FileUtil,
    internal val gson: Gson,
    internal val workScheduler: WorkScheduler,
    internal val analytics: Analytics,
) {

    /**
     * The tables passed to toLiveData are the ones watched for changes, so edits to
     * Presentationlist or Entry rows produce a new list. Thumbnails are looked up once per view
     * after the main query, so N presentations cost N+1 queries, each capped at 4 thumbnails.
     */
    fun getPlaylists(sort: PresentationsSort): LiveData<List<PlayAndPresentlistView>> {
        val database = mainDatabaseWrapper.getDatabase()
        return toLiveData(database, arrayOf("Presentationlist", "Entry"), Dispatchers.IO) {
            findAllBySort(database, sort).also { list ->
                // Load up to 4 thumbnails for each presentation
                list.forEach { view ->
                    view.thumbnails = database.presentationlistViewDao.findThumbnailsForPresentationlist(view.playlistId, 4)
                }
            }
        }
    }

    /**
     * withContext keeps the query on IO even if this is called from somewhere other than the
     * toLiveData block above.
     */
    private suspend fun findAllBySort(database: MainDatabase, sort: PresentationsSort): List<PlayAndPresentlistView> = withContext(Dispatchers.IO) {
        findAllBySortBlock(database, sort)
    }

    fun getPresentationEntriesFlow(playlistId: String): Flow<List<ListEntry>> {
        return mainDatabaseWrapper.getDatabase().listEntryDao.findAllByPlaylistIdFlow(playlistId)
    }

    fun getAvailablePresentationEntriesFlow(playlistId: String): Flow<List<ListEntry>> {
        return mainDatabaseWrapper.getDatabase().listEntryDao.findAvailableMediaByPlaylistIdFlow(playlistId)
    }

    /**
     * Watches the OfflineAsset table, so a rewritten text slide asset is emitted again to
     * observers.
     */
    fun findAssetInfo(assetId: String): LiveData<Asset?> {
        val database = mainDatabaseWrapper.getDatabase()
        return toLiveData(database, arrayOf("OfflineAsset"), Dispatchers.IO) {
            findAssetInfoBlock(database, assetId)
        }
    }

    /**
     * Returns before the write happens. An unknown playlistId does nothing, because the also block
     * runs only on a found row.
     */
    fun updatePlaylist(playlistId: String, title: String) {
        GlobalScope.launch(Dispatchers.IO) {
            mainDatabaseWrapper.presentationlistDao.findByPlaylistId(playlistId)?.also { presentationlist ->
                presentationlist.title = title
                // Sets dirty and the lastModified stamp together, the same way newPlaylist and
                // importPresentation do.
                presentationlist.dirty = true
                presentationlist.lastModified = LocalDateTime.now()
                mainDatabaseWrapper.presentationlistDao.update(presentationlist)
            }
        }
    }

    fun newPlaylist(title: String) {
        GlobalScope.launch(Dispatchers.IO) {
            Presentationlist().also { presentationlist ->
                presentationlist.playlistId = Presentationlist.genPlaylistId()
                presentationlist.title = title
                presentationlist.dirty = true
                presentationlist.lastModified = LocalDateTime.now()
                mainDatabaseWrapper.presentationlistDao.insert(presentationlist)
            }
        }
    }

    fun getPlaylistTitleFlow(playlistId: String): Flow<String?> {
        return mainDatabaseWrapper.presentationlistDao.findTitleByPlaylistIdFlow(playlistId)
    }

    /**
     * All selected ids are deleted in one transaction, so if the block throws, none of the
     * deletions are kept.
     */
    fun deleteSelectedPlaylists(selectedIds: List<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            val database = mainDatabaseWrapper.getDatabase()
            database.withTransaction {
                deleteSelectedPlaylistsBlock(selectedIds, database)
            }
        }
    }

    /**
     * Returns the Job so callers can join it. This is the same call with the false flag that
     * processEntry and the text-slide path use.
     */
    fun addToPresentation(presentationId: String, assetId: String) = GlobalScope.launch(Dispatchers.IO) {
        listEntryRepository.addToPlaylistOrPresentation(presentationId, assetId, false)
    }

    /**
     * The Boolean from the internal call is dropped here, so a failure is only visible in the log.
     */
    fun addTextSlideToPresentation(presentationId: String?, asset: Asset, isNewAsset: Boolean = true):Job {
        return GlobalScope.launch(Dispatchers.IO) {
            addTextSlideToPresentationInternal(presentationId, asset, isNewAsset)
        }
    }

    /**
     * Returns true only when the whole transaction block finishes; any exception from
     * createTextSlide, the inserts or the list entry call is logged and gives false. A null
     * presentationId stores just the asset. When isNewAsset is false, no list entry is added and
     * only the asset and timestamp are written.
     */
    internal suspend fun addTextSlideToPresentationInternal(
        presentationId: String?,
        asset: Asset,
        isNewAsset: Boolean = true,
    ):Boolean {
        var success = false
        try {
            val database = mainDatabaseWrapper.getDatabase()
            // The slide asset is built before the transaction opens, so only the database writes
            // are held inside it.
            val offlineAsset = mediaRepository.createTextSlide(asset)
            // Captured once so every write in this call uses the same timestamp.
            val now = LocalDateTime.now()
            database.withTransaction {
                if (isNewAsset) {
                    database.offlineAssetDao.insert(offlineAsset)
                } else {
                    database.offlineAssetDao.insert(offlineAsset)
                }

                if (presentationId != null) {
                    database.presentationlistDao.updateLastModified(presentationId, now)
                    if (isNewAsset) {
                        listEntryRepository.addToPlaylistOrPresentation(presentationId, offlineAsset.assetId, false)
                    }
                }

                // Assigned last inside the block, so it stays false if any earlier step in the
                // transaction throws.
                success = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to add ${asset.assetId} to presentation $presentationId")
        }

        return success
    }

    /**
     * Calls the overload that takes the database. Running it inside the transaction makes its
     * writes all-or-nothing, and failures are only logged.
     */
    fun removeTextSlideFromPresentation(assetId: String) = GlobalScope.launch(Dispatchers.IO) {
        try {
            val database = mainDatabaseWrapper.getDatabase()
            database.withTransaction {
                removeTextSlideFromPresentation(database, assetId)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete $assetId from presentation")
        }
    }

    /**
     * Writes only the notes column; the presentation's lastModified is not touched here.
     */
    fun updateNotes(entryId: String, notes: String) = GlobalScope.launch(Dispatchers.IO) {
        mainDatabaseWrapper.entryDao.updateNotes(entryId, notes)
    }

    fun updateTrimPositions(entry: Entry, start: Long, end: Long) = GlobalScope.launch(Dispatchers.IO) {
        mainDatabaseWrapper.entryDao.updateTrimPositions(entry.entryId, start, end)
        // The analytics event is posted after the trim update. The type field uses the MediaType's
        // filter value.
        analytics.postEvent("Asset trimmed", mapOf(
            "asset id" to entry.assetId,
            "title" to entry.title,
            "type" to entry.assetType.filter,
        ))
    }

    /**
     * Returns null in three cases: the presentation is not found, external storage is not
     * writable, or the write throws IOException. Deleted entries are left out, and the rest are
     * sorted by displayOrder, so entries with display orders 3, 1, 2 are written as 1, 2, 3.
     */
    suspend fun exportPresentationToFile(presentationId: String): File? = withContext(Dispatchers.IO) {
        var exportedFile: File? = null
        val database = mainDatabaseWrapper.getDatabase()

        database.presentationlistDao.findByPlaylistId(presentationId)?.also { presentationlist ->
            if (FileUtil.isExternalStorageWritable()) {
                // Convert to Share DTO
                val entries = database.entryDao.findAllInPlaylist(presentationId).filterNot { it.deleted }.sortedBy { it.displayOrder }
                val sharedEntries = entries.map { entry ->
                    ShareEntryDto(
                        assetId = entry.assetId,
                        displayOrder = entry.displayOrder,
                        notes = entry.notes,
                        assetType = entry.assetType,
                        title = entry.title,
                        typeData = when (entry.assetType) {
                            // Only audio and video carry trim positions in the share file.
                            MediaType.Video, MediaType.Audio -> {
                                ShareTypeDataDto(
                                    startPosition = entry.startPosition,
                                    endPosition = entry.endPosition
                                )
                            }
                            MediaType.Text -> {
                                // An edit rewrites the slide's OfflineAsset and leaves the entry's copy, so the
                                // current text and style are read from the asset.
                                val slide = database.offlineAssetDao.findByAssetId(entry.assetId)
                                ShareTypeDataDto(
                                    textSlideHtml = (slide?.textSlideHtml ?: entry.textSlideHtml)?.encodeToBase64String(),
                                    textSlideStyle = slide?.textSlideStyle ?: entry.textSlideStyle,
                                )
                            }
                            else -> {
                                // Other media types export with no type data at all.
                                null
                            }
                        }
                    )
                }

                val exportDto = SharePlaylistDto(
                    playlistId = presentationlist.playlistId,
                    title = presentationlist.title,
                    entries = sharedEntries
                )

                val presentationShareFile = fileUtil.getPresentationShareFile(presentationlist)

                // Write to file
                try {
                    // use closes the writer even if serialization throws. exportedFile is set only
                    // after toJson returns, so a partly written file still yields null.
                    FileWriter(presentationShareFile).use { writer ->
                        gson.toJson(exportDto, SharePlaylistDto::class.java, writer)
                    }
                    exportedFile = presentationShareFile // success
                } catch (e: IOException) {
                    Timber.e(e, "Failed to export presentation $presentationId")
                }
            }
        }

        exportedFile
    }

    /**
     * Returns false on any exception. The presentation and its entries are not inserted in one
     * transaction, so rows written before a failure remain.
     */
    suspend fun importPresentation(inputStream: InputStream): Boolean = withContext(Dispatchers.IO) {
        try {
            // Gson returns null for an empty stream, so sharePlaylistDto.title then throws, and
            // the catch below turns that into false.
            val sharePlaylistDto = inputStream.reader().use { reader ->
                gson.fromJson(reader, SharePlaylistDto::class.java)
            }

            val presentationlist = Presentationlist().also { presentationlist ->
                presentationlist.playlistId = Presentationlist.genPlaylistId()
                // A missing title becomes an empty string.
                presentationlist.title = sharePlaylistDto.title.orEmpty()
                presentationlist.dirty = true
                presentationlist.lastModified = LocalDateTime.now()
            }
            mainDatabaseWrapper.presentationlistDao.insert(presentationlist)

            // A file with no entries list still imports as an empty presentation and returns true.
            sharePlaylistDto.entries?.forEach { entryDto ->
                processEntry(entryDto, presentationlist)
            }
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to import presentation")
            false
        }
    }

    /**
     * Only assetId is read from the DTO. An entry without one is skipped by returning false before
     * anything is added.
     */
    internal suspend fun processEntry(entryDto: ShareEntryDto, playlist: Presentationlist): Boolean = withContext(Dispatchers.IO) {
        listEntryRepository.addToPlaylistOrPresentation(playlist.playlistId, entryDto.assetId ?: return@withContext false, false)
        return@withContext true
    }
}
