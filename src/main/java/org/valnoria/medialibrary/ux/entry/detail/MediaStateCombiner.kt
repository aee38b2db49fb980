/*
 * Packs playback and entry data into a Triple of a combined match flag, the raw refresh flag and
 * the entry's asset type.
 */
package org.valnoria.medialibrary.ux.entry.detail

import org.valnoria.medialibrary.ext.isItemLoaded
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.mobile.media.playlistcore.data.PlaybackState

/**
 * The first value is true when refreshed, or when the state reports a loaded item whose asset id
 * equals both the entry's id and mediaEntryId; with ids a, a, b it is false, and a null state or
 * item also gives false.
 */
internal fun combineMediaState(
    isMediaStateRefreshed: Boolean,
    mediaState: PlaybackState?,
    playlistItem: MediaPlaylistItem?,
    entryInfo: EntryInfo,
    mediaEntryId: String?,
) = Triple(
    isMediaStateRefreshed || (mediaState?.isItemLoaded() == true && playlistItem?.asset?.assetId == entryInfo.asset.assetId && mediaEntryId == playlistItem?.asset?.assetId),
    isMediaStateRefreshed,
    entryInfo.asset.assetType,
)
