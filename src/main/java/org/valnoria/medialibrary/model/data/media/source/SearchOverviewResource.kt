/*
 * Serves a combined video, image and audio search for one query through NetworkBoundResource.
 * shouldFetch decides whether to hit the network. fetchFromNetwork runs three remote searches and
 * merges them into one SearchOverviewDto, which saveNetworkData maps page by page and stores under
 * the query text. loadFromDb rebuilds a flat header-and-item list from the local tables, and the
 * LiveData is rebuilt when the referenced search overview tables change. lowerLimit caps how many
 * rows each type shows, and hasMore compares that shown count to the stored total.
 */
package org.valnoria.medialibrary.model.data.media.source

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dbtools.android.room.RoomLiveData
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.ext.combine
import org.valnoria.medialibrary.ext.mapToNetworkResponse
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchHeader
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchItem
import org.valnoria.mobile.network.NetworkBoundResource
import org.valnoria.mobile.network.NetworkResponse

/**
 * query is both the remote search text and the local cache key, and clearCache bypasses every
 * cache check in shouldFetch.
 */
class SearchOverviewResource(
    private val repository: MediaRepository,
    private val query: String,
    private val lowerLimit: Boolean,
    private val downloadManager: LMLDownloadManager,
    private val clearCache: Boolean,
) : NetworkBoundResource<List<SearchElement>, MediaRepository.SearchOverviewDto>() {

    override suspend fun CoroutineScope.saveNetworkData(
        data: MediaRepository.SearchOverviewDto
    ) {
        // All three pages are stored in one call under the same query, so loadFromDb later reads
        // rows for exactly this query.
        repository.mediaLocalDataSource.saveSearchOverview(
            queryText = query,
            videoPage = repository.mediaRemoteDataSource.mapDtoPageToPage(data.videoPage),
            imagePage = repository.mediaRemoteDataSource.mapDtoPageToPage(data.imagePage),
            audioPage = repository.mediaRemoteDataSource.mapDtoPageToPage(data.audioPage)
        )
    }

    override suspend fun CoroutineScope.fetchFromNetwork(): NetworkResponse<MediaRepository.SearchOverviewDto> {
        // The three searches are requested in turn, then combine merges them through the lambda
        // into a single DTO before mapToNetworkResponse converts the result.
        val videoNetworkResource =
            repository.mediaRemoteDataSource.search(MediaType.Video, query)
        val imageNetworkResource =
            repository.mediaRemoteDataSource.search(MediaType.Image, query)
        val audioNetworkResource =
            repository.mediaRemoteDataSource.search(MediaType.Audio, query)
        return videoNetworkResource.combine(
            imageNetworkResource,
            audioNetworkResource
        ) { video, image, audio ->
            MediaRepository.SearchOverviewDto(
                videoPage = video,
                imagePage = image,
                audioPage = audio
            )
        }.mapToNetworkResponse()
    }

    /**
     * Fetches when clearCache is true, or when none of the three media types has a valid cached
     * search for this query.
     */
    override suspend fun CoroutineScope.shouldFetch(data: List<SearchElement>?): Boolean {
        if (clearCache) return true
        // One valid cached type is enough to skip the fetch; for example, a valid video search
        // with no image or audio cache still returns false.
        if (repository.mediaLocalDataSource.isSearchValid(MediaType.Video, query)) return false
        if (repository.mediaLocalDataSource.isSearchValid(MediaType.Image, query)) return false
        // clearCache has already forced a fetch above, before any cache check.
        if (repository.mediaLocalDataSource.isSearchValid(MediaType.Audio, query)) return false

        return true
    }

    override fun loadFromDb(): LiveData<List<SearchElement>> = RoomLiveData.toLiveData(
        listOf(repository.mediaLocalDataSource.getSearchOverviewTableChangeReferences())
    ) {
        // Sections are appended in fixed order video, image, audio. Each non-empty type adds one
        // SearchHeader followed by its items, an empty type adds nothing, and all-empty results
        // give an empty list.
        val result = mutableListOf<SearchElement>()
        val videos =
            repository.mediaLocalDataSource.findSearchMedia(MediaType.Video, query, limit(lowerLimit, MediaType.Video))
        val images =
            repository.mediaLocalDataSource.findSearchMedia(MediaType.Image, query, limit(lowerLimit, MediaType.Image))
        val audios =
            repository.mediaLocalDataSource.findSearchMedia(MediaType.Audio, query, limit(lowerLimit, MediaType.Audio))

        if (videos.isNotEmpty()) {
            // size is the count actually returned under the limit, not the total number of
            // matches.
            val hasMore = hasMore(query, MediaType.Video, videos.size)
            result += SearchHeader(MediaType.Video, hasMore)
            result += videos.map { SearchItem.createFromNavMedia(it, downloadManager) }
        }

        if (images.isNotEmpty()) {
            val hasMore = hasMore(query, MediaType.Image, images.size)
            result += SearchHeader(MediaType.Image, hasMore)
            result += images.map { SearchItem.createFromNavMedia(it, downloadManager) }
        }

        if (audios.isNotEmpty()) {
            val hasMore = hasMore(query, MediaType.Audio, audios.size)
            result += SearchHeader(MediaType.Audio, hasMore)
            result += audios.map { SearchItem.createFromNavMedia(it, downloadManager) }
        }

        result
    }

    /**
     * Picks the per-type cap: lowerSearchLimit when lowerLimit is true, otherwise
     * upperSearchLimit.
     */
    private fun limit(lowerLimit: Boolean, type: MediaType): Int = if (lowerLimit) type.lowerSearchLimit else type.upperSearchLimit

    // True when the stored total count for this search exceeds the number of items shown
    private suspend fun hasMore(query: String, mediaType: MediaType, size: Int): Boolean = withContext(Dispatchers.IO) {
        // For example, with 5 rows shown and a stored totalCount of 12 this returns true, while
        // missing page info counts as 0 and gives false.
        val info = repository.mediaLocalDataSource.getSearchPageInfo(mediaType, query)
        (info?.totalCount ?: 0L) > size
    }

}
