package org.valnoria.medialibrary.model.datasource.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * A paged list with what its screen needs besides the rows: the loading state, whether the last network
 * load came back empty, and actions that retry failed loads or refresh the list.
 */
class PagedListing<T>(
    val pagedListLiveData: LiveData<PagedList<T>>,
    val loadingStateLiveData: LiveData<PagingLoadingState>,
    val lastNetworkLoadEmptyLiveData: LiveData<Boolean>,
    val retry: () -> Unit,
    val refresh: () -> Unit,
)
