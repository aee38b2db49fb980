/*
 * Exposes media, search, asset and download data to callers by combining a remote data source, a
 * local data source, the main database, language settings and preferences. The paged lists read
 * from local data-source factories. They attach a boundary callback that is handed both data
 * sources, and they report that callback's loading state, retry and refresh through a
 * PagedListing. Single-asset lookups try local storage first, then fetch by id or SEO path in the
 * preferred language, and then ensure an offline record exists. Cache clearing and language
 * refresh are launched on processScope and are not awaited.
 */
package org.valnoria.medialibrary.model.data.media.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dropbox.android.external.store4.FetcherResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.dbtools.android.room.toFlow
import org.valnoria.medialibrary.download.DownloadableCollection
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.Constants
import org.valnoria.medialibrary.model.data.Page
import org.valnoria.medialibrary.model.data.media.DownloadSort
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.search.SearchSuggestions
import org.valnoria.medialibrary.model.datasource.paging.PagedListing
import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.DownloadableMediaBoundaryCallback
import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.SearchBoundaryCallback
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.navigationmedia.NavigationMedia
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchItem
import org.valnoria.medialibrary.model.db.main.offlineasset.OfflineAsset
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.webservice.media.dto.AssetDto
import org.valnoria.medialibrary.model.webservice.media.dto.CollectionDto
import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.media.dto.PageDto
import org.valnoria.medialibrary.model.webservice.util.LanguageUtil
import org.valnoria.mobile.coroutine.processScope
import org.valnoria.mobile.network.Resource
import timber.log.Timber

/**
 * Single injected instance. It keeps no mutable state of its own, so every call reads through to
 * the data sources and the database wrapper.
 */
@Singleton
class MediaRepository @Inject constructor(
    val mediaRemoteDataSource: MediaRemoteDataSource,
    val mediaLocalDataSource: MediaLocalDataSource,
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val languageUtil: LanguageUtil,
    private val prefs: Prefs,
) {

    /**
     * Passes this repository and the force flag to loadDiscoveryFlow. The resulting Flow is
     * converted with asLiveData, so it is collected only while the LiveData has active observers.
     */
    fun loadDiscovery(
        downloadManager: LMLDownloadManager,
        force: Boolean
    ): LiveData<Resource<List<DownloadableCollection<DownloadableItem<Media>>>>> =
        loadDiscoveryFlow(
            this,
            downloadManager,
            force
        ).asLiveData()

    /**
     * collectionId is passed to the boundary callback as either an id or an SEO path, depending on
     * browseBySeoPath. The local query always receives it as collectionId.
     */
    fun loadMedia(
        collectionId: String,
        downloadManager: LMLDownloadManager,
        browseBySeoPath: Boolean
    ): PagedListing<DownloadableItem<Media>> {
        // The cache check runs in the background and is not awaited. The listing below is built
        // immediately, whatever the check returns.
        processScope.launch {
            if (!mediaLocalDataSource.isCacheValid()) {
                clearCache()
            }
        }

        val boundaryCallback =
            DownloadableMediaBoundaryCallback(
                collectionIdOrSeoPath = collectionId,
                mediaLocalDataSource = mediaLocalDataSource,
                mediaRemoteDataSource = mediaRemoteDataSource,
                browseBySeoPath = browseBySeoPath
            )

        // Each stored NavigationMedia row is converted by the companion mapper and then wrapped
        // with that item's download progress LiveData from the given manager.
        val dataSourceFactory = mediaLocalDataSource.findMedia(collectionId = collectionId)
            .map {
                Companion.mapToMedia(it).mapToDownloadableItem(downloadManager)
            }

        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(Constants.DEFAULT_PAGE_SIZE)
            .setPrefetchDistance(Constants.DEFAULT_PREFETCH_DISTANCE)
            .setEnablePlaceholders(Constants.DEFAULT_PLACEHOLDERS)
            .build()

        // The paging library calls the boundary callback when the local factory runs out of items
        // (none at all, or the end of what is stored).
        val liveData = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()

        // retry re-runs only the requests that the callback's PagingRequestHelper recorded as
        // failed. refresh is delegated entirely to the callback.
        return PagedListing(
            pagedListLiveData = liveData,
            loadingStateLiveData = boundaryCallback.loadingState,
            lastNetworkLoadEmptyLiveData = boundaryCallback.lastItemLoaded,
            retry = { boundaryCallback.pagingRequestHelper.retryAllFailed() },
            refresh = { boundaryCallback.onRefresh() }
        )
    }

    /**
     * Uses the same local-factory-plus-boundary-callback pattern as loadMedia, but keyed by media
     * type and query text.
     */
    fun search(
        mediaType: MediaType,
        query: String,
        downloadManager: LMLDownloadManager
    ): PagedListing<SearchElement> {
        val boundaryCallback =
            SearchBoundaryCallback(
                mediaType = mediaType,
                query = query,
                mediaRemoteDataSource = mediaRemoteDataSource,
                mediaLocalDataSource = mediaLocalDataSource,
            )

        val dataSourceFactory = mediaLocalDataSource.findSearchMedia(
            mediaType = mediaType,
            query = query
        ).mapByPage {
            // The cast widens each SearchItem to SearchElement so that the factory's item type
            // matches PagedListing<SearchElement>.
            it.map { nav ->
                SearchItem.createFromNavMedia(nav, downloadManager) as SearchElement
            }
        }

        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(Constants.DEFAULT_PAGE_SIZE)
            .setPrefetchDistance(Constants.DEFAULT_PREFETCH_DISTANCE)
            .setEnablePlaceholders(Constants.DEFAULT_PLACEHOLDERS)
            .build()

        val liveData = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()

        return PagedListing(
            pagedListLiveData = liveData,
            loadingStateLiveData = boundaryCallback.loadingState,
            lastNetworkLoadEmptyLiveData = boundaryCallback.lastItemLoaded,
            retry = { boundaryCallback.pagingRequestHelper.retryAllFailed() },
            refresh = { boundaryCallback.onRefresh() }
        )
    }

    /**
     * lowerLimit is forwarded under the name forceLibraryFilter. The Flow is converted to LiveData
     * and runs only while observed.
     */
    fun searchOverview(
        query: String,
        lowerLimit: Boolean,
        forceRefresh: Boolean,
        downloadManager: LMLDownloadManager
    ): LiveData<Resource<List<SearchElement>>> =
        searchOverviewFlow(
            mediaRepository = this,
            query = query,
            forceLibraryFilter = lowerLimit,
            downloadManager = downloadManager,
            forceRefresh = forceRefresh
        ).asLiveData()

    fun getSearchSuggestions() : LiveData<SearchSuggestions>{
        return mediaLocalDataSource.getSearchSuggestions()
    }

    fun saveSearchHistory(queryText: String) {
        // The query text is written to the debug log before it is stored.
        Timber.d("Search Save ::: $queryText")
        mediaLocalDataSource.saveSearchHistory(queryText)
    }

    fun clearSearchHistory() {
        mediaLocalDataSource.clearSearchHistory()
    }

    fun getAssetIdsFlow(collectionId: String): Flow<List<String>> =
        mediaLocalDataSource.getAssetIdsFlow(collectionId)

    // Looks the asset up locally first; otherwise fetches it and stores an offline record for it
    suspend fun getAsset(assetIdOrSeoPath: String, assetType: String? = null): Asset? {
        // A local hit returns immediately, with no network call and no offline-record creation.
        mediaLocalDataSource.getAsset(assetIdOrSeoPath)?.let {
            return it
        }

        val languageId = prefs.languageId
        // A null assetType means assetIdOrSeoPath is treated as an asset id. When an assetType is
        // given, the string is instead looked up as an SEO path of that type. Both requests use
        // the preferred language from prefs.
        val fetchResult = if (assetType == null) {
            mediaRemoteDataSource.getAsset(
                languageId = languageId,
                assetId = assetIdOrSeoPath
            )
        } else {
            mediaRemoteDataSource.getAssetBySeoPath(
                languageId = languageId,
                assetType = assetType,
                seoPath = assetIdOrSeoPath
            )
        }

        // Any FetcherResult other than Data makes the method return null instead of throwing.
        val data = (fetchResult as? FetcherResult.Data)?.value ?: return null
        // Null title and description become empty strings. The thumbnail string is built from the
        // DTO's thumbnails and id.
        val asset = Asset(
            assetId = data.id,
            assetType = data.assetType,
            language = data.language,
            title = data.title.orEmpty(),
            description = data.description.orEmpty(),
            downloadUrl = data.downloadUrl,
            streamUrl = data.streamUrl,
            duration = data.duration,
            size = data.fileSize,
            mime = data.mime,
            thumbnail = MediaDataSource.getThumbnailsString(data.thumbnails, data.id)
        )
        // An offline record keyed by data.id is created if it is missing. For an SEO-path lookup,
        // that id can differ from the string passed in.
        getOrCreateOfflineAsset(asset)

        return asset
    }

    /**
     * Always goes to the network by id. Unlike getAsset, it skips the local lookup and stores
     * nothing.
     */
    suspend fun getRemoteAsset(assetId: String): Asset? {
        val fetchResult = mediaRemoteDataSource.getAsset(
            languageId = prefs.languageId,
            assetId = assetId
        )

        val data = (fetchResult as? FetcherResult.Data)?.value ?: return null
        return Asset(
            assetId = data.id,
            assetType = data.assetType,
            language = data.language,
            title = data.title.orEmpty(),
            description = data.description.orEmpty(),
            downloadUrl = data.downloadUrl,
            streamUrl = data.streamUrl,
            duration = data.duration,
            size = data.fileSize,
            mime = data.mime,
            thumbnail = MediaDataSource.getThumbnailsString(data.thumbnails, data.id)
        )
    }

    /**
     * toFlow re-runs the local getAsset query whenever the OfflineAsset table changes. Changes to
     * other tables do not trigger a new emission.
     */
    fun loadAssetForPlayback(assetId: String): Flow<Asset?> =
        mainDatabaseWrapper.database.toFlow(
            tables = arrayOf("OfflineAsset")
        ) {
            mediaLocalDataSource.getAsset(assetId)
        }

    /**
     * Fire-and-forget. It returns the Job from launch on the IO dispatcher, and callers such as
     * loadMedia do not join it.
     */
    fun clearCache() = processScope.launch(Dispatchers.IO) {
        mediaLocalDataSource.clearCache()
    }

    /**
     * Checks for a stored offline record first. If none exists, getAsset finds or fetches the
     * asset; when it fetches, it already creates the record. The asset overload then returns the
     * record that exists. The result is null only when the asset cannot be found locally or
     * remotely.
     */
    suspend fun getOrCreateOfflineAsset(assetId: String): OfflineAsset? =
        mediaLocalDataSource.getOfflineAsset(assetId)
            ?: getAsset(assetId)?.let { getOrCreateOfflineAsset(it) }

    /**
     * Saves a new record only when none exists for asset.assetId, so repeated calls do not create
     * duplicates.
     */
    suspend fun getOrCreateOfflineAsset(asset: Asset): OfflineAsset =
        mediaLocalDataSource.getOfflineAsset(asset.assetId)
            ?: mediaLocalDataSource.saveNewOfflineAsset(asset)

    /**
     * Saves unconditionally, without the existence check that getOrCreateOfflineAsset performs.
     */
    suspend fun createTextSlide(asset: Asset): OfflineAsset = mediaLocalDataSource.saveNewOfflineAsset(asset)

    /**
     * Delegates removal of the offline-asset record for this id to the local data source.
     */
    suspend fun cleanUpRecord(assetId: String) {
        mediaLocalDataSource.cleanUpOfflineAssetRecord(assetId)
    }

    /**
     * The status query and all of the download flows below come straight from the local data
     * source.
     */
    fun getDownloadedStatus(assetId: String) = mediaLocalDataSource.getDownloadedStatus(assetId)

    fun getDownloadsFlow(sort: DownloadSort) = mediaLocalDataSource.getDownloadsFlow(sort)

    fun getTotalDownloadSizeFlow() = mediaLocalDataSource.getTotalDownloadSize()

    /**
     * Converts DTOs to Media for a given parent. A null collectionId becomes an empty parentId.
     * Only AssetDto supplies fileSize and duration, with nulls becoming 0L; other DTOs leave those
     * fields at Media's defaults.
     */
    private fun mapToMedia(content: List<MediaDto>, collectionId: String?): List<Media> =
        content.map { dto ->
            when (dto) {
                is AssetDto -> {
                    Media(
                        id = dto.id,
                        type = getMediaType(dto),
                        parentId = collectionId.orEmpty(),
                        language = dto.language,
                        title = dto.title.orEmpty(),
                        description = dto.description.orEmpty(),
                        thumbnail = MediaDataSource.getThumbnailsString(dto.thumbnails, dto.id),
                        fileSize = dto.fileSize ?: 0L,
                        duration = dto.duration ?: 0L
                    )
                }

                else -> {
                    Media(
                        id = dto.id,
                        type = getMediaType(dto),
                        parentId = collectionId.orEmpty(),
                        language = dto.language,
                        title = dto.title.orEmpty(),
                        description = dto.description.orEmpty(),
                        thumbnail = MediaDataSource.getThumbnailsString(dto.thumbnails, dto.id)
                    )
                }
            }
        }

    /**
     * Copies the paging metadata unchanged. The collectionId parameter only fills each item's
     * parentId, while the page's own collectionId is kept as-is. For example, a page with
     * totalElements 40 and pageSize 20 yields a Page<Media> with the same 40 and 20.
     */
    private fun convertDtoPageToMediaPage(page: Page<out MediaDto>, collectionId: String?): Page<Media> {
        return Page(
            content = mapToMedia(page.content, collectionId),
            totalElements = page.totalElements,
            totalPages = page.totalPages,
            pageSize = page.pageSize,
            pageOffset = page.pageOffset,
            collectionId = page.collectionId,
            collectionTitle = page.collectionTitle
        )
    }

    /**
     * A DTO that is neither a CollectionDto nor an AssetDto throws IllegalArgumentException.
     * Because of this, mapToMedia also throws for such DTOs.
     */
    private fun getMediaType(mediaDto: MediaDto): MediaType {
        return when (mediaDto) {
            is CollectionDto -> MediaType.Collection
            is AssetDto -> mediaDto.assetType
            else -> throw IllegalArgumentException("Invalid media item: $mediaDto")
        }
    }

    /**
     * Holds one result page for each of video, image and audio.
     */
    data class SearchOverviewDto(
        val videoPage: PageDto<out MediaDto>,
        val imagePage: PageDto<out MediaDto>,
        val audioPage: PageDto<out MediaDto>,
    )

    /**
     * Launched on the IO dispatcher and not awaited. The returned Job can be joined if a caller
     * needs to wait for it.
     */
    fun refreshLanguages() = processScope.launch(Dispatchers.IO) {
        languageUtil.refreshLanguages()
    }

    /**
     * Returns the local data source's flow of all stored languages.
     */
    fun findLanguagesForPreferencesFlow() = mediaLocalDataSource.findAllLanguagesFlow()

    /**
     * Because this is a member extension, it can only be called where the repository is in scope.
     * Progress is looked up by both id and type.
     */
    fun Media.mapToDownloadableItem(downloadManager: LMLDownloadManager): DownloadableItem<Media> =
        DownloadableItem(
            item = this,
            progressLiveData = downloadManager.getInstallStatusLiveData(this.id, this.type)
        )

    /**
     * Maps stored NavigationMedia rows and is used by loadMedia's factory. Unlike the DTO mapping,
     * it also carries position, favorite and totalCount.
     */
    companion object {
        // Null size and duration become 0L.
        internal fun mapToMedia(navMedia: NavigationMedia) = Media(
            id = navMedia.itemId,
            type = navMedia.type,
            parentId = navMedia.parentId,
            language = navMedia.language,
            title = navMedia.title,
            description = navMedia.description,
            thumbnail = navMedia.thumbnail,
            fileSize = navMedia.size ?: 0L,
            duration = navMedia.duration ?: 0L,
            position = navMedia.position,
            favorite = navMedia.favorite,
            totalCount = navMedia.totalCount
        )
    }
}
