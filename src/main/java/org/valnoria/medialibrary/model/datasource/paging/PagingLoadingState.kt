/*
 * resolveStatus tests its cases top to bottom, so any running request hides a recorded error, and
 * only an idle helper can give Failed.
 */
package org.valnoria.medialibrary.model.datasource.paging

import androidx.paging.PagingRequestHelper

/**
 * What a paged list shows about its network requests: Loading while its first page loads or a refresh
 * runs, Failed when a request failed and none runs, Loaded otherwise.
 */
sealed class PagingLoadingState {
    object Loading : PagingLoadingState()
    object Loaded : PagingLoadingState()
    class Failed(val error: Throwable?) : PagingLoadingState()

    companion object {
        fun resolveStatus(report: PagingRequestHelper.StatusReport, isRefreshing: Boolean): PagingLoadingState = when {
            report.getStatus(PagingRequestHelper.RequestType.INITIAL) == PagingRequestHelper.Status.RUNNING -> Loading
            isRefreshing && report.hasRunning() -> Loading
            // Example: with no refresh going on, a running AFTER request and an earlier BEFORE
            // failure give Loaded.
            report.hasRunning() -> Loaded
            // Takes the first non-null error in RequestType order; if none is found, Failed
            // carries null.
            report.hasError() -> Failed(PagingRequestHelper.RequestType.values().firstNotNullOfOrNull { report.getErrorFor(it) })
            else -> Loaded
        }
    }
}
