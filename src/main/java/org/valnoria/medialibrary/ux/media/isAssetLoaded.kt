package org.valnoria.medialibrary.ux.media

import org.valnoria.medialibrary.ext.isItemLoaded
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

// First: the flag as given; second: true when forced or when this asset is both the loaded item and the current one
internal fun isAssetLoaded(
    forced: Boolean,
    state: PlaybackState,
    item: MediaPlaylistItem?,
    asset: Asset,
    currentAssetId: String?
): Pair<Boolean, Boolean> {
    // Forced wins over playback state, so the second value is true even if nothing is loaded.
    return when {
        forced -> true to true
        // The first value is always false here, since forced was checked above.
        state.isItemLoaded() -> forced to (item?.asset?.assetId == asset.assetId && currentAssetId == asset.assetId)
        else -> false to false
    }
}
