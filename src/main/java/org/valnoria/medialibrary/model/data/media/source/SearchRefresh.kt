/*
 * Wraps SearchBoundaryCallback.onRefresh as a no-argument function that can be stored and invoked
 * as a refresh action.
 */
package org.valnoria.medialibrary.model.data.media.source

import org.valnoria.medialibrary.model.datasource.paging.boundarycallback.SearchBoundaryCallback

internal class SearchRefresh(private val boundaryCallback: SearchBoundaryCallback) : () -> Unit {
    override fun invoke() {
        boundaryCallback.onRefresh()
    }
}
