/*
 * postValue lets the listener fire on any thread; reports posted faster than the main thread takes
 * them can merge, so observers may see only the latest.
 */
package org.valnoria.medialibrary.model.datasource.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingRequestHelper

/**
 * Posts each status report of the helper, from whatever thread its requests finish on.
 */
fun PagingRequestHelper.createStatusLiveData(): LiveData<PagingRequestHelper.StatusReport> {
    val liveData = MutableLiveData<PagingRequestHelper.StatusReport>()
    addListener { report -> liveData.postValue(report) }
    return liveData
}
