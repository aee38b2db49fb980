/*
 * Entry points that turn the discovery and search-overview resources into Flows of Resource
 * values. Each call builds a new resource object and returns its asFlow(), so separate calls never
 * share a resource.
 */
package org.valnoria.medialibrary.model.data.media.source

import kotlinx.coroutines.flow.Flow
import org.valnoria.medialibrary.download.DownloadableCollection
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.mobile.network.Resource

internal fun loadDiscoveryFlow(
    mediaRepository: MediaRepository,
    downloadManager: LMLDownloadManager,
    force: Boolean
): Flow<Resource<List<DownloadableCollection<DownloadableItem<Media>>>>> =
    DiscoveryNetworkBoundResource(mediaRepository, downloadManager, force).asFlow()

/**
 * The two Boolean flags are positional; swapping forceLibraryFilter and forceRefresh at a call
 * site still compiles but hands each flag to the other's parameter.
 */
internal fun searchOverviewFlow(
    mediaRepository: MediaRepository,
    query: String,
    forceLibraryFilter: Boolean,
    downloadManager: LMLDownloadManager,
    forceRefresh: Boolean
): Flow<Resource<List<SearchElement>>> =
    SearchOverviewResource(mediaRepository, query, forceLibraryFilter, downloadManager, forceRefresh).asFlow()
