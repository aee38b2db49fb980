/*
 * Stores only the asset's assetId as currently visible in globalMediaStateViewModel.
 */
package org.valnoria.medialibrary.ux.media

import org.valnoria.medialibrary.model.db.main.asset.Asset

internal fun MediaDetailFragment.setVisibleAssetId(asset: Asset) {
    globalMediaStateViewModel.setCurrentlyVisibleAssetId(asset.assetId)
}
