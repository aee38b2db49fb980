/*
 * Gives a no-argument retry action that calls retryAllFailed on the paging request helper of the
 * media boundary callback.
 */
package org.valnoria.medialibrary.model.data.media.source

import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.DownloadableMediaBoundaryCallback

internal class LoadMediaRetry(private val boundaryCallback: DownloadableMediaBoundaryCallback) : () -> Unit {
    override fun invoke() {
        boundaryCallback.pagingRequestHelper.retryAllFailed()
    }
}
