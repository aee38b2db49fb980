/*
 * Caches media listings from the web service in the Room database and reads them back for
 * discovery, browse, search, downloads and search history. Writes take pages of MediaDto items and
 * turn each CollectionDto or AssetDto into a NavigationCollection or NavigationAsset row with a
 * position, parent key, cacheDate and total count. Reads go through navigationMediaDao, which
 * returns both kinds as NavigationMedia. Paged writes expect the page at offset zero first, since
 * only that page clears the old rows for its parent. Freshness is judged from the oldest cacheDate
 * against a one-hour window, and search rows are keyed by strings built in the companion object.
 */
package org.valnoria.medialibrary.model.data.media.source

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.withTransaction
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.dbtools.android.room.TableChangeReference
import org.dbtools.android.room.tableChangeReferences
import org.dbtools.android.room.toLiveData
import org.valnoria.medialibrary.model.data.Page
import org.valnoria.medialibrary.model.data.media.DownloadSort
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.search.SearchSuggestions
import org.valnoria.medialibrary.model.db.main.MainDatabase
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.discovery.DiscoveryCollection
import org.valnoria.medialibrary.model.db.main.downloadasset.DownloadAsset
import org.valnoria.medialibrary.model.db.main.language.Language
import org.valnoria.medialibrary.model.db.main.navigationasset.NavigationAsset
import org.valnoria.medialibrary.model.db.main.navigationcollection.NavigationCollection
import org.valnoria.medialibrary.model.db.main.navigationmedia.NavigationMedia
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.db.main.searchhistory.SearchHistory
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.webservice.media.dto.AssetDto
import org.valnoria.medialibrary.model.webservice.media.dto.CollectionDto
import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.util.VideoMetadataUtil
import timber.log.Timber

/**
 * The class keeps no mutable state of its own, since every field is a val and the cache amount is
 * a constant. All state lives in the database and in Prefs, so the one shared instance can serve
 * every caller.
 */
@Singleton
class MediaLocalDataSource @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val videoMetadataUtil: VideoMetadataUtil,
    private val prefs: Prefs,
) {
    //region Media (Discovery & Browse)
    fun findMedia(collectionId: String): DataSource.Factory<Int, NavigationMedia> =
        mainDatabaseWrapper.navigationMediaDao.findByParentIdPaged(prefs.languageId, collectionId)

    /**
     * Returns the same rows as findMedia, but as a whole list in a Flow instead of a paging
     * factory. The language id is read from Prefs when this is called, so a later language change
     * needs a new call.
     */
    fun findMediaFlow(collectionId: String): Flow<List<NavigationMedia>?> =
        mainDatabaseWrapper.navigationMediaDao.findByParentIdFlow(prefs.languageId, collectionId)

    /** Each asset once, also when it is saved under both a discovery row and its collection's page. */
    fun getAssetIdsFlow(collectionId: String): Flow<List<String>> =
        mainDatabaseWrapper.navigationAssetDao.findAllIdsByCollectionFlow(collectionId).map { it.distinct() }

    suspend fun getAsset(assetId: String): Asset? =
        mainDatabaseWrapper.assetDao.findByAssetId(assetId)

    /**
     * Valid only while the oldest cached row for this collection and language is newer than one
     * hour ago. With no rows the date is null and the result is false, so an empty cache always
     * counts as stale. For example, oldest 10:30 and now 11:15 gives true, but oldest 10:00 gives
     * false. With no collection given, it checks the discovery rows that the start page shows.
     */
    suspend fun isCacheValid(collectionId: String = MediaDataSource.DISCOVERY_COLLECTION_ID): Boolean = withContext(Dispatchers.IO) {
        val cacheValidEndDate: LocalDateTime = LocalDateTime.now().minus(cacheValidAmount, CACHE_VALID_UNIT)
        mainDatabaseWrapper.navigationMediaDao.findOldestCacheDateForCollection(collectionId, prefs.languageId)?.isAfter(cacheValidEndDate) ?: false
    }

    /**
     * Stores one page of a collection's listing. The delete and all inserts run in one
     * transaction, so readers see either the old rows or the new ones.
     */
    suspend fun savePage(page: Page<out MediaDto>, parentId: String) {
        val now: LocalDateTime = LocalDateTime.now()
        // Despite the name, this holds page.pageOffset, the index of the page's first item.
        // page.totalElements is what goes into each row's totalCount.
        val totalElements = page.pageOffset
        val database = mainDatabaseWrapper.database

        database.withTransaction {
            // Remove existing items from database
            if (totalElements == 0L && page.isNotEmpty) {
                // Clearing happens only on the first non-empty page, so later pages add to what is
                // there. An empty first response leaves the old cache in place.
                database.navigationCollectionDao.deleteForParentId(parentId)
                database.navigationAssetDao.deleteForParentId(parentId)
            }

            // Add or update items in database with different position
            for ((i, item) in page.content.withIndex()) {
                // Positions continue across pages. For example, with offset 20, the third item (i
                // = 2) is stored at position 22.
                val position: Long = i + totalElements
                when (item) {
                    is CollectionDto -> saveCollection(item, position, parentId, now, page.totalElements, page.collectionId)
                    is AssetDto -> saveAsset(item, position, parentId, now, page.totalElements, page.collectionId)
                }
            }
        }
    }

    /**
     * Rebuilds the whole start page in one transaction. All pages share one cacheDate, and every
     * item is tagged with its page's collectionId so rows can be grouped back into their discovery
     * rows.
     */
    suspend fun saveDiscovery(overviewPageList: List<Page<out MediaDto>>, parentId: String) {
        val now: LocalDateTime = LocalDateTime.now()
        val database = mainDatabaseWrapper.database

        database.withTransaction {
            // Delete the old overview data for the main collection
            database.navigationCollectionDao.deleteForParentId(parentId)
            database.navigationAssetDao.deleteForParentId(parentId)
            // Every DiscoveryCollection header is removed, not only those under parentId. The loop
            // below then writes one header per page in list order.
            database.discoveryCollectionDao.deleteAll()

            // Save all the collections and their assets
            for (page in overviewPageList) {
                saveDiscoveryPage(page.collectionId, page.collectionTitle)

                for ((i, item) in page.content.withIndex()) {
                    // Positions restart at zero for each page, so items are told apart by
                    // collectionId rather than by position.
                    val position: Long = i.toLong()
                    when (item) {
                        is CollectionDto -> saveCollection(item, position, parentId, now, page.totalElements, page.collectionId)
                        is AssetDto -> saveAsset(item, position, parentId, now, page.totalElements, page.collectionId)
                    }
                }
            }
        }
    }

    suspend fun findDiscoveryCollections(): List<DiscoveryCollection> =
        mainDatabaseWrapper.discoveryCollectionDao.findAll()

    /** The discovery row's media, without the rows that the collection's own page saved under the same collectionId. */
    suspend fun findDiscoveryCollectionMedia(collectionId: String): List<NavigationMedia> =
        mainDatabaseWrapper.navigationMediaDao.findDiscoveryForCollection(collectionId)
            .filter { it.parentId == MediaDataSource.DISCOVERY_COLLECTION_ID }

    /**
     * Clears only the browse and discovery cache. Offline assets, downloads, languages and search
     * history are kept.
     */
    suspend fun clearCache() {
        val database = mainDatabaseWrapper.database
        database.withTransaction {
            database.navigationCollectionDao.deleteAll()
            database.navigationAssetDao.deleteAll()
            database.discoveryCollectionDao.deleteAll()
        }
    }

    //endregion

    //region Media (Search)
    fun findSearchMedia(mediaType: MediaType, query: String): DataSource.Factory<Int, NavigationMedia> =
        mainDatabaseWrapper.navigationMediaDao.findBySearchId(prefs.languageId, getSearchCollection(mediaType, query))

    suspend fun findSearchMedia(mediaType: MediaType, query: String, limit: Int): List<NavigationMedia> =
        mainDatabaseWrapper.navigationMediaDao.findBySearchIdLimit(prefs.languageId, getSearchCollection(mediaType, query), limit)

    /**
     * Lists the tables whose changes should make the search overview reload, which include
     * FavoriteAsset as well as the two cache tables.
     */
    fun getSearchOverviewTableChangeReferences(): TableChangeReference =
        mainDatabaseWrapper.database.tableChangeReferences("FavoriteAsset", "NavigationCollection", "NavigationAsset")

    suspend fun getSearchPageInfo(type: MediaType, queryText: String): MediaPageInfo =
        mainDatabaseWrapper.navigationMediaDao.getPageInfo(prefs.languageId, getSearchCollection(type, queryText))

    /**
     * Opens no transaction itself and relies on saveSearchOverview's. Rows get an empty
     * collectionId because the default argument is used.
     */
    private suspend fun savePage(
        database: MainDatabase,
        type: MediaType,
        page: Page<out MediaDto>,
        queryText: String,
        now: LocalDateTime,
    ) {
        val searchCollection: String = getSearchCollection(type, queryText)
        val totalElements = page.pageOffset

        // Remove existing items from database
        if (totalElements == 0L && page.isNotEmpty) {
            // The delete key is built with empty query text, not with queryText, while the inserts
            // below use the full search key.
            val collectionId: String = getSearchCollection(type, "")
            database.navigationCollectionDao.deleteForSearchId(collectionId)
            database.navigationAssetDao.deleteForSearchId(collectionId)
        }

        // Add or update items in database with different position
        for ((i, item) in page.content.withIndex()) {
            val position: Long = totalElements + i
            when (item) {
                is CollectionDto -> saveCollection(item, position, searchCollection, now, page.totalElements)
                is AssetDto -> saveAsset(item, position, searchCollection, now, page.totalElements)
            }
        }
    }

    /**
     * Each non-null page is written for its media type inside one transaction, and all share one
     * cacheDate. A null page leaves that type's cached rows untouched.
     */
    suspend fun saveSearchOverview(
        queryText: String,
        videoPage: Page<out MediaDto>?,
        imagePage: Page<out MediaDto>?,
        audioPage: Page<out MediaDto>?,
    ) {
        val now: LocalDateTime = LocalDateTime.now()
        val database = mainDatabaseWrapper.database

        database.withTransaction {
            if (videoPage != null)
                savePage(database, MediaType.Video, videoPage, queryText, now)
            if (imagePage != null)
                savePage(database, MediaType.Image, imagePage, queryText, now)
            if (audioPage != null)
                savePage(database, MediaType.Audio, audioPage, queryText, now)
        }
    }

    /**
     * Same steps as the private savePage, but with its own transaction for a single media type.
     * Positions continue from pageOffset as in the browse savePage.
     */
    suspend fun saveSearchPage(type: MediaType, queryText: String, page: Page<out MediaDto>) {
        val now: LocalDateTime = LocalDateTime.now()
        val totalElements = page.pageOffset
        val parentId: String = getSearchCollection(type, queryText)
        val database = mainDatabaseWrapper.database

        database.withTransaction {
            // Remove existing items from database
            if (totalElements == 0L && page.isNotEmpty) {
                val collectionId: String = getSearchCollection(type, "")
                database.navigationCollectionDao.deleteForSearchId(collectionId)
                database.navigationAssetDao.deleteForSearchId(collectionId)
            }

            // Add or update items in database with different position
            for ((i, item) in page.content.withIndex()) {
                val position: Long = i + totalElements
                when (item) {
                    is CollectionDto -> saveCollection(item, position, parentId, now, page.totalElements)
                    is AssetDto -> saveAsset(item, position, parentId, now, page.totalElements)
                }
            }
        }
    }

    /**
     * Same one-hour check as isCacheValid, applied to the search key for this type and query. With
     * no rows the result is false.
     */
    suspend fun isSearchValid(type: MediaType, query: String): Boolean = withContext(Dispatchers.IO) {
        val cacheValidEndDate: LocalDateTime = LocalDateTime.now().minus(cacheValidAmount, CACHE_VALID_UNIT)
        mainDatabaseWrapper.navigationMediaDao.findOldestCacheDateForSearch(getSearchQueryCollection(type, query), prefs.languageId)?.isAfter(cacheValidEndDate) ?: false
    }

    /**
     * Passes the same key that isSearchValid checks, so after this the search counts as stale.
     */
    suspend fun clearSearchCache(type: MediaType, query: String) {
        mainDatabaseWrapper.navigationMediaDao.clearSearchCache(getSearchQueryCollection(type, query), prefs.languageId)
    }

    //endregion

    //region Offline Content
    suspend fun getOfflineAsset(assetId: String): OfflineAsset? =
        mainDatabaseWrapper.offlineAssetDao.findByAssetId(assetId)

    /**
     * Builds an offline record from a cached Asset with the positional flag set to false, inserts
     * it, and then marks playlist entries for the asset dirty. These two writes do not share a
     * transaction.
     */
    suspend fun saveNewOfflineAsset(asset: Asset): OfflineAsset {
        val offlineAsset = OfflineAsset(
            asset.assetId,
            asset.assetType,
            asset.language,
            asset.title,
            asset.description,
            asset.downloadUrl,
            asset.streamUrl,
            asset.duration,
            asset.size,
            asset.mime,
            asset.thumbnail,
            false,
            textSlideHtml = asset.textSlideHtml,
            textSlideStyle = asset.textSlideStyle,
        )
        mainDatabaseWrapper.offlineAssetDao.insert(offlineAsset)

        // Mark the playlist entries for this asset as dirty
        mainDatabaseWrapper.entryDao.markDirty(asset.assetId)

        return offlineAsset
    }

    /**
     * Keeps the record while any playlist uses the asset or while it is downloaded. Only a record
     * that is in no playlist and not downloaded is deleted.
     */
    suspend fun cleanUpOfflineAssetRecord(assetId: String) {
        val database = mainDatabaseWrapper.database
        if (database.entryDao.isAssetInAPlaylist(assetId)) {
            // In playlist. Don't delete OfflineAsset record
            return
        }

        if (database.offlineAssetDao.isDownloaded(assetId)) {
            // Downloaded. Don't delete OfflineAsset reference
        } else {
            database.offlineAssetDao.deleteByAssetId(assetId)
        }
    }

    /**
     * The LiveData re-runs the isDownloaded query on the IO dispatcher whenever the OfflineAsset
     * table changes.
     */
    fun getDownloadedStatus(assetId: String): LiveData<Boolean> {
        val database = mainDatabaseWrapper.database
        return database.toLiveData(arrayOf("OfflineAsset"), Dispatchers.IO) {
            database.offlineAssetDao.isDownloaded(assetId)
        }
    }

    /**
     * Each sort maps to its own DAO query. Any other value falls back to title order.
     */
    fun getDownloadsFlow(sort: DownloadSort): Flow<List<DownloadAsset>> = when (sort) {
        DownloadSort.ALPHA -> mainDatabaseWrapper.downloadAssetDao.findAllOrderByTitleFlow()
        DownloadSort.TYPE -> mainDatabaseWrapper.downloadAssetDao.findAllOrderByTypeFlow()
        DownloadSort.SIZE -> mainDatabaseWrapper.downloadAssetDao.findAllOrderBySizeFlow()
        else -> mainDatabaseWrapper.downloadAssetDao.findAllOrderByTitleFlow()
    }

    fun findAllLanguagesFlow(): Flow<List<Language>> = mainDatabaseWrapper.languageDao.findAllForPreferencesFlow()

    fun getTotalDownloadSize(): Flow<Long?> = mainDatabaseWrapper.downloadAssetDao.findTotalSizeFlow()
    //endregion

    fun getSearchSuggestions(): LiveData<SearchSuggestions> {
        val database = mainDatabaseWrapper.database
        // Rebuilt from all stored queries each time SearchHistory changes.
        return database.toLiveData(arrayOf("SearchHistory"), Dispatchers.IO) {
            SearchSuggestions(database.searchHistoryDao.findAllQueries())
        }
    }

    fun saveSearchHistory(queryText: String) {
        // This returns before the insert runs. The coroutine is not tied to any lifecycle, so
        // callers cannot await it or see failures.
        GlobalScope.launch(Dispatchers.IO) {
            val searchHistory = SearchHistory().apply {
                query = queryText
            }
            mainDatabaseWrapper.searchHistoryDao.insert(searchHistory)
        }
    }

    fun clearSearchHistory() {
        // Fire-and-forget like saveSearchHistory. A read right after this call may still see the
        // old history.
        GlobalScope.launch(Dispatchers.IO) {
            mainDatabaseWrapper.searchHistoryDao.deleteAll()
        }
    }

    /**
     * Writes the header row that findDiscoveryCollections later lists, one per discovery page.
     */
    private suspend fun saveDiscoveryPage(collectionId: String, collectionTitle: String) {
        val discoveryCollection = DiscoveryCollection().apply {
            this.collectionId = collectionId
            this.collectionTitle = collectionTitle
        }
        mainDatabaseWrapper.discoveryCollectionDao.insert(discoveryCollection)
    }

    private suspend fun saveCollection(
        dto: CollectionDto,
        position: Long,
        parentId: String,
        now: LocalDateTime,
        totalElements: Long,
        collectionId: String = "",
    ) {
        // Null title and description become empty strings. Search rows keep the default empty
        // collectionId, while discovery and browse rows carry the page's collectionId.
        NavigationCollection().apply {
            navigationId = dto.id
            this.parentId = parentId
            language = dto.language
            title = dto.title ?: ""
            description = dto.description ?: ""
            thumbnail = MediaDataSource.getThumbnailsString(dto.thumbnails, dto.id)
            this.position = position
            cacheDate = now
            this.totalCount = totalElements
            this.collectionId = collectionId
        }.also {
            mainDatabaseWrapper.navigationCollectionDao.insert(it)
        }
    }

    private suspend fun saveAsset(
        dto: AssetDto,
        position: Long,
        parentId: String,
        now: LocalDateTime,
        totalElements: Long,
        collectionId: String = "",
    ) {
        // Built like the collection row, with fileSize stored as size and the same empty-string
        // defaults. The row may be changed by handleInvalidVideoDuration before it is inserted.
        NavigationAsset(
            assetId = dto.id,
            parentId = parentId,
            assetType = dto.assetType,
            language = dto.language,
            title = dto.title ?: "",
            description = dto.description ?: "",
            downloadUrl = dto.downloadUrl,
            streamUrl = dto.streamUrl,
            duration = dto.duration,
            size = dto.fileSize,
            mime = dto.mime,
            thumbnail = MediaDataSource.getThumbnailsString(dto.thumbnails, dto.id),
            position = position,
            cacheDate = now,
            totalCount = totalElements,
            collectionId = collectionId,
        ).also {
            // This runs before the insert, so any recovered duration is part of the
            // stored row.
            handleInvalidVideoDuration(it)
        }.also {
            mainDatabaseWrapper.navigationAssetDao.insert(it)
        }
    }

    /**
     * Acts only on Video rows whose duration is null, zero or negative. For example, duration 0 is
     * looked up again, duration 5 is kept, and an Image with a null duration is left alone. The
     * row's duration is replaced by whatever the metadata util returns for the download URL.
     */
    private fun handleInvalidVideoDuration(navigationAsset: NavigationAsset) {
        if (navigationAsset.assetType is MediaType.Video && (navigationAsset.duration == null || navigationAsset.duration!! <= 0)) {
            Timber.e("Video asset missing metadata. TITLE [${navigationAsset.title}] ASSET_ID [${navigationAsset.assetId}] DURATION [${navigationAsset.duration}] SIZE [${navigationAsset.size}]")
            navigationAsset.duration = videoMetadataUtil.getVideoDurationFromURLMetadata(navigationAsset.getSafeDownloadUrl())
        }
    }

    companion object {
        /**
         * Together with CACHE_VALID_UNIT, this gives the one-hour window used by isCacheValid and
         * isSearchValid.
         */
        const val CACHE_VALID_AMOUNT = 1L

        private const val SEARCH = "SEARCH"
        val CACHE_VALID_UNIT: ChronoUnit = ChronoUnit.HOURS

        /**
         * For Video and query "cats", the key is "SEARCH_", then the name from getMediaName, then
         * "_cats}". Save, read and validity checks must all build it here to match.
         */
        internal fun getSearchCollection(type: MediaType, queryText: String): String {
            // Ends with a close curly bracket after the query text
            return "${SEARCH}_${MediaType.getMediaName(type)}_$queryText}"
        }

        /**
         * With a non-null type, the result is exactly the getSearchCollection key.
         */
        private fun getSearchQueryCollection(type: MediaType?, queryText: String): String =
            if (type == null)
                "${SEARCH}_%_$queryText" // % stands in for any MediaType
            else
                getSearchCollection(type, queryText)
    }

    /**
     * Always returns CACHE_VALID_AMOUNT. The cache checks read this getter rather than the
     * constant.
     */
    private val cacheValidAmount: Long
        get() = CACHE_VALID_AMOUNT
}
