/*
 * Fetches search results for one media type and query from the remote source page by page, saving
 * each mapped page into the local search cache. The initial load always requests position 0 and
 * may wipe the cached search first. Later loads continue from the last cached item's position plus
 * one. Paging stops when the end item is not a SearchItem or is at the last position of its total
 * count, and the cache counts as expired whenever the local source reports the search as invalid.
 */
package org.valnoria.medialibrary.model.datasource.paging.boundarycallback

import com.dropbox.android.external.store4.FetcherResult
import org.valnoria.medialibrary.ext.mapToNetworkResponse
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.source.MediaLocalDataSource
import org.valnoria.medialibrary.model.data.media.source.MediaRemoteDataSource
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchItem

class SearchBoundaryCallback(
    private val mediaType: MediaType,
    private val query: String,
    private val mediaRemoteDataSource: MediaRemoteDataSource,
    private val mediaLocalDataSource: MediaLocalDataSource
) : CachedBoundaryCallback<SearchElement>() {

    override suspend fun loadAndSaveInitialPage(shouldDeleteCache: Boolean): Result {
        val result = mediaRemoteDataSource.search(mediaType, query, 0L)
        return if (result is FetcherResult.Data) {
            // Clearing happens only after a successful fetch, so a failed refresh leaves the old
            // cached results in place.
            if (shouldDeleteCache) {
                mediaLocalDataSource.clearSearchCache(mediaType, query)
            }

            val page = mediaRemoteDataSource.mapDtoPageToPage(result.value)
            mediaLocalDataSource.saveSearchPage(mediaType, query, page)

            // The page is saved either way, and Success only reports whether the fetched DTO page
            // has data.
            Result.Success(result.value.hasData())
        } else {
            // Any non-Data result becomes a failure with hadData false and the error taken from
            // the mapped network response.
            Result.Failure(hadData = false, error = result.mapToNetworkResponse().error)
        }
    }

    override suspend fun loadAndSaveAfterPage(itemAtEnd: SearchElement): Result {
        // Anything that is not a SearchItem restarts from position 0.
        val lastItem = itemAtEnd as? SearchItem
        // next page starts right after the last loaded position
        val seed = lastItem?.item?.position?.plus(1L) ?: 0L
        val result = mediaRemoteDataSource.search(mediaType, query, seed)
        return if (result is FetcherResult.Data) {
            val page = mediaRemoteDataSource.mapDtoPageToPage(result.value)
            mediaLocalDataSource.saveSearchPage(mediaType, query, page)

            Result.Success(result.value.hasData())
        } else {
            Result.Failure(hadData = false, error = result.mapToNetworkResponse().error)
        }
    }

    override fun isLastItem(itemAtEnd: SearchElement): Boolean {
        val lastItem = itemAtEnd as? SearchItem
        return when {
            lastItem == null -> true
            // Positions are zero-based: with totalCount 20, position 19 is last, since 19 >= 20 -
            // 1, so no further page is requested.
            lastItem.item.position >= lastItem.item.totalCount - 1L -> true
            else -> false
        }
    }

    override suspend fun isCacheExpired(itemAtFront: SearchElement): Boolean = !mediaLocalDataSource.isSearchValid(mediaType, query)

}
