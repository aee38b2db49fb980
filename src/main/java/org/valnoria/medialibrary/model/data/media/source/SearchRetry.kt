/*
 * Gives a no-argument retry action that calls retryAllFailed on the paging request helper of the
 * search boundary callback.
 */
package org.valnoria.medialibrary.model.data.media.source

import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.SearchBoundaryCallback

internal class SearchRetry(private val boundaryCallback: SearchBoundaryCallback) : () -> Unit {
    override fun invoke() {
        boundaryCallback.pagingRequestHelper.retryAllFailed()
    }
}
