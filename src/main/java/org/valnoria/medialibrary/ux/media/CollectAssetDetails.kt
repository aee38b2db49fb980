/*
 * Suspends while the flow is active, passing each emitted Asset to loadAssetDetails; collectLatest
 * cancels an unfinished handler when a newer asset arrives.
 */
package org.valnoria.medialibrary.ux.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.model.db.main.asset.Asset

internal suspend fun MediaDetailFragment.collectAssetDetails(flow: Flow<Asset>) {
    flow
        .collectLatest { asset ->
            loadAssetDetails(asset)
        }
}
