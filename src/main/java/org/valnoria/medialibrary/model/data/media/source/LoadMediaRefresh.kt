/*
 * Wraps DownloadableMediaBoundaryCallback.onRefresh as a no-argument function that can be stored
 * and invoked as a refresh action.
 */
package org.valnoria.medialibrary.model.data.media.source

import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.DownloadableMediaBoundaryCallback

internal class LoadMediaRefresh(private val boundaryCallback: DownloadableMediaBoundaryCallback) : () -> Unit {
    override fun invoke() {
        boundaryCallback.onRefresh()
    }
}
