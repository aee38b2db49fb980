/*
 * Loads discovery collections of media from the local store as LiveData and refetches them from
 * the remote discovery endpoint when forced or when the cache check fails. Network pages are
 * mapped to local pages and saved under the same key that shouldFetch checks, so those two string
 * literals must stay equal. The database read then rebuilds each titled collection with its media
 * wrapped as downloadable items.
 */
package org.valnoria.medialibrary.model.data.media.source

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import org.dbtools.android.room.RoomLiveData
import org.valnoria.medialibrary.download.DownloadableCollection
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.ext.mapToNetworkResponse
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.source.MediaRepository.Companion.mapToMedia
import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.media.dto.PageDto
import org.valnoria.mobile.network.NetworkBoundResource

internal class DiscoveryNetworkBoundResource(
    private val mediaRepository: MediaRepository,
    private val downloadManager: LMLDownloadManager,
    private val force: Boolean
) : NetworkBoundResource<List<DownloadableCollection<DownloadableItem<Media>>>, List<PageDto<MediaDto>>>() {

    override fun loadFromDb(): LiveData<List<DownloadableCollection<DownloadableItem<Media>>>> {
        // Ties the query block to the tables returned by getSearchOverviewTableChangeReferences,
        // so a change to those tables runs the block again.
        return RoomLiveData.toLiveData(
            listOf(mediaRepository.mediaLocalDataSource.getSearchOverviewTableChangeReferences())
        ) {
            mediaRepository.mediaLocalDataSource.findDiscoveryCollections().map { collection ->
                val media: List<DownloadableItem<Media>> =
                    mediaRepository.mediaLocalDataSource.findDiscoveryCollectionMedia(collection.collectionId)
                        .map { navigationMedia ->
                            with(mediaRepository) {
                                // The with(mediaRepository) scope supplies the receiver that
                                // mapToDownloadableItem needs, and each item is paired with
                                // downloadManager.
                                MediaRepository.mapToMedia(navigationMedia).mapToDownloadableItem(downloadManager)
                            }
                        }
                // Collections keep the order findDiscoveryCollections returns, and a collection
                // with no media is kept with an empty list.
                DownloadableCollection(collection.collectionTitle, media)
            }
        }
    }

    override suspend fun CoroutineScope.fetchFromNetwork(): NetworkBoundResource.NetworkResponse<List<PageDto<MediaDto>>> =
        mediaRepository.mediaRemoteDataSource.getDiscovery().mapToNetworkResponse()

    override suspend fun CoroutineScope.saveNetworkData(data: List<PageDto<MediaDto>>) {
        // The remote data source converts each page DTO, and the whole list is then saved in one
        // call.
        mediaRepository.mediaLocalDataSource.saveDiscovery(data.map {
            mediaRepository.mediaRemoteDataSource.mapDtoPageToPage(
                it
            )
        }, "DISCOVERY_COLLECTION_ID")
    }

    // Refetch when forced or when the cached discovery data is no longer valid
    override suspend fun CoroutineScope.shouldFetch(data: List<DownloadableCollection<DownloadableItem<Media>>>?): Boolean =
        force || !mediaRepository.mediaLocalDataSource.isCacheValid("DISCOVERY_COLLECTION_ID")
}
