/*
 * Fetches media pages, discovery rows and single assets from the media web service and turns each
 * outcome into a Store4 FetcherResult instead of throwing. Every suspend method takes the same
 * path on the IO dispatcher: if the device is offline it returns an Error.Exception with
 * NetworkDisconnectedException, otherwise it calls the service, returns Data for a successful
 * response with a body, and otherwise logs a warning and returns an Error.Message. Exceptions
 * thrown by the call are logged and returned as Error.Exception. mapDtoPageToPage is a separate
 * pure step that converts a page DTO into the Page model.
 */
package org.valnoria.medialibrary.model.data.media.source

import com.dropbox.android.external.store4.FetcherResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.valnoria.medialibrary.model.data.Page
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.webservice.media.MediaWebService
import org.valnoria.medialibrary.model.webservice.media.dto.AssetDto
import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.media.dto.PageDto
import org.valnoria.mobile.ext.NetworkDisconnectedException
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

/**
 * Kept as one injected instance; it holds no mutable state of its own, so concurrent calls share
 * only the injected service, network check and preferences.
 */
@Singleton
class MediaRemoteDataSource @Inject constructor(
    private val mediaWebService: MediaWebService,
    private val networkUtil: NetworkUtil,
    internal val prefs: Prefs,
) {

    companion object {
        private const val FILTER_TYPE = "type"

        /**
         * A page with no content and all counts at zero, for callers that need a ready-made empty
         * result rather than an error.
         */
        val EMPTY_DTO_PAGE = PageDto<MediaDto>(
            content = emptyList(),
            totalElements = 0,
            totalPages = 0,
            size = 0,
            start = 0,
            collectionTitle = ""
        )
    }


    /**
     * start is the page offset passed straight to getFeatured. The language id is read from prefs
     * on every call, so a language change takes effect on the next fetch.
     */
    suspend fun findFeatured(start: Long = 0): FetcherResult<PageDto<MediaDto>> = withContext(Dispatchers.IO) {

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            // Returning from withContext here means the service is never called while offline, and
            // the failure comes back as a value rather than being thrown.
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            val response = mediaWebService.getFeatured(prefs.languageId, start)
            if (response.isSuccessful) {
                // A successful status with a null body does not return here; it falls through to
                // the Message error below, the same as a non-success status code.
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            // The HTTP code and message go only to the log; the returned Message carries just the
            // offset.
            Timber.w("Failed to find featured at start = $start | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Failed to find featured at start = $start")
        } catch (e: Exception) {
            Timber.e(e, "Failed to find featured at start = $start")
            FetcherResult.Error.Exception(e)
        }
    }

    /**
     * Same flow as findFeatured, against the What's New endpoint, with the language id taken from
     * prefs.
     */
    suspend fun findWhatsNew(start: Long = 0): FetcherResult<PageDto<MediaDto>> = withContext(Dispatchers.IO) {

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            val response = mediaWebService.getWhatsNew(prefs.languageId, start)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            Timber.w("Failed to find What's New at start = $start | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Failed to find What's New at start = $start")
        } catch (e: Exception) {
            Timber.e(e, "Failed to find What's New at start = $start")
            FetcherResult.Error.Exception(e)
        }
    }

    /**
     * Takes no offset: the service returns the whole discovery list of pages in one response, so
     * the Data payload is a List of PageDto rather than a single page.
     */
    suspend fun getDiscovery(): FetcherResult<List<PageDto<MediaDto>>> = withContext(Dispatchers.IO) {

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            val response = mediaWebService.getDiscovery(prefs.languageId)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            Timber.w("Failed to find Discovery | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Failed to find Discovery")
        } catch (e: Exception) {
            Timber.e(e, "Failed to find Discovery")
            FetcherResult.Error.Exception(e)
        }
    }

    /**
     * The default languageId is evaluated from prefs at each call, and callers can pass another
     * language to override it. start is forwarded unchanged as the page offset.
     */
    suspend fun getMedia(collectionId: String? = null, start: Long = 0, languageId: String = prefs.languageId): FetcherResult<PageDto<MediaDto>> = withContext(
        Dispatchers.IO) {

        // Null and blank ids are both sent as null, so for example "  " never reaches the service
        // as a whitespace id. The log and error text below still show the caller's original
        // collectionId.
        val safeCollectionId = if (collectionId.isNullOrBlank()) null else collectionId

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            val response = mediaWebService.getMedia(languageId, safeCollectionId, start)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            Timber.w("Failed to fetch Media with\n\tlanguageId = $languageId\n\tcollectionId = $collectionId | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Failed to fetch Media with\n\tlanguageId = $languageId\n\tcollectionId = $collectionId")
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch Media with\n\tlanguageId = $languageId\n\tcollectionId = $collectionId")
            FetcherResult.Error.Exception(e)
        }
    }

    /**
     * Same flow as getMedia, but the collection is addressed by its SEO path, which is normalized
     * the same way.
     */
    suspend fun getMediaBySeoPath(seoPath: String? = null, start: Long = 0, languageId: String = prefs.languageId): FetcherResult<PageDto<MediaDto>> = withContext(
        Dispatchers.IO) {

        // A null or blank seoPath is sent as null; the messages below still print the value as
        // passed in.
        val safeSeoPath = if (seoPath.isNullOrBlank()) null else seoPath

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            val response = mediaWebService.getMediaBySeoPath(languageId, safeSeoPath, start)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            Timber.w("Failed to get Media by SeoPath with \n\tseoPath = $seoPath\n\tstart = $start\n\tlanguageId = $languageId | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Failed to get Media by SeoPath with \n\tseoPath = $seoPath\n\tstart = $start\n\tlanguageId = $languageId")
        } catch (e: Exception) {
            Timber.e(e, "Failed to get Media by SeoPath with \n\tseoPath = $seoPath\n\tstart = $start\n\tlanguageId = $languageId")
            FetcherResult.Error.Exception(e)
        }
    }

    /**
     * Unlike the page methods, the language id has no prefs default and must be supplied by the
     * caller.
     */
    suspend fun getAsset(languageId: String, assetId: String): FetcherResult<AssetDto> = withContext(Dispatchers.IO) {

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            val response = mediaWebService.getAsset(languageId, assetId)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            Timber.w("Failed to get Asset with \n\tlanguageId = $languageId\n\tassetId = $assetId | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Failed to get Asset with \n\tlanguageId = $languageId\n\tassetId = $assetId")
        } catch (e: Exception) {
            Timber.e(e, "Failed to get Asset with \n\tlanguageId = $languageId\n\tassetId = $assetId")
            FetcherResult.Error.Exception(e)
        }
    }

    suspend fun getAssetBySeoPath(languageId: String, assetType: String, seoPath: String): FetcherResult<AssetDto> =
        withContext(Dispatchers.IO) {

            // fail fast if no network connected
            if (!networkUtil.isConnected()) {
                return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
            }

            try {
                // The service takes seoPath before assetType, the reverse of this method's
                // parameter order, so the two strings must not be swapped when the call changes.
                val response = mediaWebService.getAssetBySeoPath(languageId, seoPath, assetType)
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext FetcherResult.Data(it)
                    }
                }
                Timber.w("Failed to get asset by seoPath with \n\tseoPath = $seoPath\n\tassetType = $assetType\n\tlanguageId = $languageId | ${response.code()} ${response.message()}")
                FetcherResult.Error.Message("Failed to get asset by seoPath with \n\tseoPath = $seoPath\n\tassetType = $assetType\n\tlanguageId = $languageId")
            } catch (e: Exception) {
                Timber.e(e, "Failed to get asset by seoPath with \n\tseoPath = $seoPath\n\tassetType = $assetType\n\tlanguageId = $languageId")
                FetcherResult.Error.Exception(e)
            }
        }

    /**
     * The language comes from prefs, and the MediaType is narrowed to its filter value before the
     * request is made.
     */
    suspend fun search(type: MediaType, query: String, start: Long = 0): FetcherResult<PageDto<MediaDto>> = withContext(Dispatchers.IO) {

        // fail fast if no network connected
        if (!networkUtil.isConnected()) {
            return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
        }

        try {
            // type.filter supplies the service's type filter, while the log lines below print the
            // MediaType itself.
            val response = mediaWebService.search(prefs.languageId, query, start, type.filter)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext FetcherResult.Data(it)
                }
            }
            Timber.w("Search failed with\n\tquery = $query\n\ttype = $type\n\tstart = $start | ${response.code()} ${response.message()}")
            FetcherResult.Error.Message("Search failed with\n\tquery = $query\n\ttype = $type\n\tstart = $start")
        } catch (e: Exception) {
            Timber.e(e, "Search failed with\n\tquery = $query\n\ttype = $type\n\tstart = $start")
            FetcherResult.Error.Exception(e)
        }
    }

    /**
     * Suppresses the nullability warning raised when DTO fields carrying Java annotations are
     * passed into the Page constructor.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun mapDtoPageToPage(pageDto: PageDto<out MediaDto>): Page<MediaDto> {
        // Fields are renamed (size to pageSize, start to pageOffset), and a null collectionTitle
        // or collectionId becomes an empty string. For example, a DTO with start 20, size 10 and a
        // null title yields a Page with pageOffset 20, pageSize 10 and collectionTitle "". The
        // content list is passed through as is.
        return Page(
            content = pageDto.content,
            totalElements = pageDto.totalElements,
            totalPages = pageDto.totalPages,
            pageSize = pageDto.size,
            pageOffset = pageDto.start,
            collectionTitle = pageDto.collectionTitle ?: "",
            collectionId = pageDto.collectionId ?: "",
        )
    }
}
