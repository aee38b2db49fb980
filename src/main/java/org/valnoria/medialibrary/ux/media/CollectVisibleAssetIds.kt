/*
 * Reports the id of every Asset the flow emits to globalMediaStateViewModel through
 * setVisibleAssetId, suspending for as long as the flow runs.
 */
package org.valnoria.medialibrary.ux.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.model.db.main.asset.Asset

internal suspend fun MediaDetailFragment.collectVisibleAssetIds(flow: Flow<Asset>) {
    flow
        .collectLatest { asset ->
            setVisibleAssetId(asset)
        }
}
