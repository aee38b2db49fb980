/*
 * Forwards the asset unchanged to the fragment's loadDetails, adding no logic of its own.
 */
package org.valnoria.medialibrary.ux.media

import org.valnoria.medialibrary.model.db.main.asset.Asset

internal fun MediaDetailFragment.loadAssetDetails(asset: Asset) {
    loadDetails(asset)
}
