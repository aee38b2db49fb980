/*
 * Turns a possibly null Asset into a MediaPlaylistItem built with the given DownloadedMediaUtil
 * and overlay flag, and returns null when the asset is null.
 */
@file:JvmName("AssetKt")

package org.valnoria.medialibrary.model.db.main.asset

import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.util.DownloadedMediaUtil

fun Asset?.mapToMediaPlaylistItem(downloadedMediaUtil: DownloadedMediaUtil, displayOverlay: Boolean = false): MediaPlaylistItem? {
    return this?.let { MediaPlaylistItem(it, downloadedMediaUtil = downloadedMediaUtil, displayOverlay = displayOverlay) }
}
