/*
 * Resolves the single source that AudioApi and VideoApi load, used by both handlesItem and
 * playItem.
 */
package org.valnoria.mobile.media.playlistcore.api.player

import android.net.Uri
import java.io.File
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * The downloaded file (a path or a uri) when the item is downloaded, else its URL; null when it has
 * neither.
 */
internal fun PlaylistItem.playableUri(): Uri? {
    val downloadedUri = downloadedMediaUri
    if (downloaded && !downloadedUri.isNullOrBlank()) {
        return if (downloadedUri.contains("://")) Uri.parse(downloadedUri) else Uri.fromFile(File(downloadedUri))
    }
    return mediaUrl?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
}
