package org.valnoria.medialibrary.ux.media

import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/**
 * Turns the latest fullscreen flag, playback state, playing item, shown asset and visible asset id
 * into the page's player state: Pair<fullscreen, playerVisible>.
 */
internal fun MediaDetailFragment.transformMediaState(): suspend (Boolean, PlaybackState, MediaPlaylistItem?, Asset, String?) -> Pair<Boolean, Boolean> =
    { fullscreen, playbackState, currentItem, asset, currentlyVisibleAssetId ->
        isAssetLoaded(fullscreen, playbackState, currentItem, asset, currentlyVisibleAssetId)
    }
