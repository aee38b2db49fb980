/*
 * Declares the Retrofit endpoints of the mobile media API as suspend functions, each returning the
 * raw Retrofit Response so callers can check the status before reading the parsed body. Paged
 * endpoints share the lang, start and pageSize query parameters; start defaults to zero and
 * pageSize to the shared network page size constant. Discovery returns a list of pages in one call
 * rather than a single page.
 */
package org.valnoria.medialibrary.model.webservice.media

import org.valnoria.medialibrary.model.data.Constants
import org.valnoria.medialibrary.model.webservice.media.dto.AssetDto
import org.valnoria.medialibrary.model.webservice.media.dto.LanguageDto
import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.media.dto.PageDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Keeps generic return types such as List<PageDto<MediaDto>> free of Java wildcards, so Retrofit
 * sees the exact declared type when it picks a converter.
 */
@JvmSuppressWildcards
interface MediaWebService {

    @GET("v1/mobile/whats_new")
    suspend fun getWhatsNew(
        @Query("lang") language: String,
        @Query("start") start: Long = 0L,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_NETWORK_PAGE_SIZE,
    ): Response<PageDto<MediaDto>>

    @GET("v1/mobile/featured")
    suspend fun getFeatured(
        @Query("lang") language: String,
        @Query("start") start: Long = 0L,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_NETWORK_PAGE_SIZE,
    ): Response<PageDto<MediaDto>>

    @GET("v1/mobile/discovery")
    suspend fun getDiscovery(
        @Query("lang") language: String,
    ): Response<List<PageDto<MediaDto>>>

    /**
     * Shares the collection path with getMediaBySeoPath; a null collectionId leaves titanId out of
     * the URL, because Retrofit drops null query values.
     */
    @GET("v1/mobile/collection")
    suspend fun getMedia(
        @Query("lang") language: String,
        @Query("titanId") collectionId: String? = null,
        @Query("start") start: Long = 0L,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_NETWORK_PAGE_SIZE,
    ): Response<PageDto<MediaDto>>

    @GET("v1/mobile/collection")
    suspend fun getMediaBySeoPath(
        @Query("lang") language: String,
        @Query("seoPath") seoPath: String? = null,
        @Query("start") start: Long = 0L,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_NETWORK_PAGE_SIZE,
    ): Response<PageDto<MediaDto>>

    @GET("v1/mobile/asset")
    suspend fun getAsset(
        @Query("lang") language: String,
        @Query("titanId") assetId: String,
    ): Response<AssetDto?>

    @GET("v1/mobile/asset")
    suspend fun getAssetBySeoPath(
        @Query("lang") language: String,
        @Query("seoPath") seoPath: String,
        @Query("assetType") assetType: String,
    ): Response<AssetDto?>

    /**
     * type has no default but follows the defaulted start, so a caller that skips start must pass
     * type by name.
     */
    @GET("v1/mobile/search")
    suspend fun search(
        @Query("lang") language: String,
        @Query("q") query: String,
        @Query("start") start: Long = 0L,
        @Query("type") type: String,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_NETWORK_PAGE_SIZE,
    ): Response<PageDto<MediaDto>>

    @GET("v1/mobile/languages")
    suspend fun getLanguages(): Response<List<LanguageDto>?>

}
