/*
 * Fetches the media of one collection page by page from the remote source and stores each page
 * locally under the same string key. A constructor flag decides whether that key is sent as a
 * collection id or as an SEO path. Each load, first or later, maps the fetched DTO page to a page,
 * saves it, and turns a fetch error into a Failure. Paging stops once the end item reaches the
 * collection's totalCount. The cache counts as expired when the local source no longer reports the
 * key as valid.
 */
package org.valnoria.medialibrary.model.datasource.paging.boundarycallback

import com.dropbox.android.external.store4.FetcherResult

import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.ext.mapToNetworkResponse
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.source.MediaLocalDataSource
import org.valnoria.medialibrary.model.data.media.source.MediaRemoteDataSource

class DownloadableMediaBoundaryCallback(
    private val collectionIdOrSeoPath: String,
    private val mediaLocalDataSource: MediaLocalDataSource,
    private val mediaRemoteDataSource: MediaRemoteDataSource,
    private val browseBySeoPath: Boolean
) :
    CachedBoundaryCallback<DownloadableItem<Media>>() {

    override suspend fun loadAndSaveInitialPage(shouldDeleteCache: Boolean): Result {
        // The first page always asks for start 0, and browseBySeoPath chooses which remote call
        // reads collectionIdOrSeoPath.
        val fetcherResult = if (!browseBySeoPath) {
            mediaRemoteDataSource.getMedia(
                collectionId = collectionIdOrSeoPath,
                start = 0
            )
        } else {
            mediaRemoteDataSource.getMediaBySeoPath(
                seoPath = collectionIdOrSeoPath,
                start = 0
            )
        }
        return when (fetcherResult) {
            is FetcherResult.Data -> {
                val page = mediaRemoteDataSource.mapDtoPageToPage(fetcherResult.value)
                // The page is saved under collectionIdOrSeoPath, the same key isCacheExpired
                // checks.
                mediaLocalDataSource.savePage(page, collectionIdOrSeoPath)
                // hadData is taken from hasData() on the fetched page, so the paging end
                // follows whatever hasData() reports for this page.
                Result.Success(hadData = fetcherResult.value.hasData())
            }
            is FetcherResult.Error -> {
                // The error is passed through mapToNetworkResponse, and only its error value goes
                // into the Failure.
                Result.Failure(false, fetcherResult.mapToNetworkResponse().error)
            }
        }
    }

    override suspend fun loadAndSaveAfterPage(itemAtEnd: DownloadableItem<Media>): Result {
        // The next page starts one past the last loaded item, so an item at position 19 asks for
        // start 20.
        val fetcherResult = if (!browseBySeoPath) {
            mediaRemoteDataSource.getMedia(
                collectionId = collectionIdOrSeoPath,
                start = itemAtEnd.item.position + 1
            )
        } else {
            mediaRemoteDataSource.getMediaBySeoPath(
                seoPath = collectionIdOrSeoPath,
                start = itemAtEnd.item.position + 1
            )
        }
        return when (fetcherResult) {
            is FetcherResult.Data -> {
                val page = mediaRemoteDataSource.mapDtoPageToPage(fetcherResult.value)
                mediaLocalDataSource.savePage(page, collectionIdOrSeoPath)
                Result.Success(hadData = fetcherResult.value.hasData())
            }
            is FetcherResult.Error -> {
                Result.Failure(false, fetcherResult.mapToNetworkResponse().error)
            }
        }
    }

    /**
     * Positions are counted from 0 up to totalCount - 1: with totalCount 50, the item at position
     * 49 or beyond is the last one.
     */
    override fun isLastItem(itemAtEnd: DownloadableItem<Media>) =
        itemAtEnd.item.position >= itemAtEnd.item.totalCount - 1

    override suspend fun isCacheExpired(itemAtFront: DownloadableItem<Media>): Boolean {
        // Expiry ignores itemAtFront and depends only on whether the local cache for this key is
        // still valid.
        return !mediaLocalDataSource.isCacheValid(collectionIdOrSeoPath)
    }
}
