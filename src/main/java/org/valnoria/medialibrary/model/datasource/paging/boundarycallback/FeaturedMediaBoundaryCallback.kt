/*
 * Loads the featured media list page by page from the remote source and saves each page locally
 * under the fixed key "FEATURED_COLLECTION_ID", which the expiry check also reads. The first and
 * later loads run the same steps and differ only in their start offset. Both map the fetched DTO
 * page before saving it.
 */
package org.valnoria.medialibrary.model.datasource.paging.boundarycallback

import com.dropbox.android.external.store4.FetcherResult

import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.source.MediaLocalDataSource
import org.valnoria.medialibrary.model.data.media.source.MediaRemoteDataSource

class FeaturedMediaBoundaryCallback(
    private val mediaLocalDataSource: MediaLocalDataSource,
    private val mediaRemoteDataSource: MediaRemoteDataSource
) :
    CachedBoundaryCallback<DownloadableItem<out Media>>() {

    override suspend fun loadAndSaveInitialPage(shouldDeleteCache: Boolean): Result {
        // The first featured page is always asked for at start 0.
        return when (val fetcherResult =
            mediaRemoteDataSource.findFeatured(start = 0)) {
            is FetcherResult.Data -> {
                val page = mediaRemoteDataSource.mapDtoPageToPage(fetcherResult.value)
                mediaLocalDataSource.savePage(page, "FEATURED_COLLECTION_ID")
                Result.Success(hadData = fetcherResult.value.hasData())
            }
            is FetcherResult.Error.Message -> {
                // A message error carries no exception, so one is built from the message text for
                // the Failure.
                Result.Failure(false, Exception(fetcherResult.message))
            }
            is FetcherResult.Error.Exception -> {
                // An exception error is passed on unchanged.
                Result.Failure(false, fetcherResult.error)
            }
        }
    }

    override suspend fun loadAndSaveAfterPage(itemAtEnd: DownloadableItem<out Media>): Result {
        // The next page starts one past the last item's position, so position 9 gives start 10.
        return when (val fetcherResult =
            mediaRemoteDataSource.findFeatured(start = itemAtEnd.item.position + 1)) {
            is FetcherResult.Data -> {
                val page = mediaRemoteDataSource.mapDtoPageToPage(fetcherResult.value)
                mediaLocalDataSource.savePage(page, "FEATURED_COLLECTION_ID")
                Result.Success(hadData = fetcherResult.value.hasData())
            }
            is FetcherResult.Error.Message -> {
                Result.Failure(false, Exception(fetcherResult.message))
            }
            is FetcherResult.Error.Exception -> {
                Result.Failure(false, fetcherResult.error)
            }
        }
    }

    /**
     * With totalCount 10, the item at position 9 is the last one, and paging stops there.
     */
    override fun isLastItem(itemAtEnd: DownloadableItem<out Media>) =
        itemAtEnd.item.position >= itemAtEnd.item.totalCount - 1

    /**
     * Expiry ignores itemAtFront and depends only on whether the local cache for the fixed
     * featured key is still valid.
     */
    override suspend fun isCacheExpired(itemAtFront: DownloadableItem<out Media>) =
        !mediaLocalDataSource.isCacheValid("FEATURED_COLLECTION_ID")
}
