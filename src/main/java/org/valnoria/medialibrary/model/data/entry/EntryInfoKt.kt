/*
 * Converts an EntryInfo into a MediaPlaylistItem, passing its asset, entry, the download helper
 * and an overlay flag that defaults to off.
 */
@file:JvmName("EntryInfoKt")

package org.valnoria.medialibrary.model.data.entry

import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.util.DownloadedMediaUtil

fun EntryInfo.mapToMediaPlaylistItem(
    downloadedMediaUtil: DownloadedMediaUtil,
    displayOverlay: Boolean = false,
): MediaPlaylistItem {
    return MediaPlaylistItem(asset, entry, downloadedMediaUtil, displayOverlay)
}
