/*
 * Decides whether an asset's media file is already on the device, and picks the URI to play or
 * show it from. Filenames and file locations come from FileUtil.
 */
package org.valnoria.medialibrary.util

import android.net.Uri
import androidx.core.net.toUri
import java.io.File
import javax.inject.Inject
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.ui.util.FileUtil

class DownloadedMediaUtil @Inject constructor(private val fileUtil: FileUtil) {

    /**
     * Text and image assets count as usable on a metered connection without a download; other
     * types only when their file exists locally.
     */
    fun isAssetAvailableForMetered(asset: Asset) = asset.assetType in OFFLINE_MEDIA_TYPES || isMediaDownloaded(asset)

    fun isMediaDownloaded(asset: Asset): Boolean {
        val filename = fileUtil.getAssetFilename(asset.assetId, asset.mime)
        // Without a filename there is no file to look for.
        return if (filename.isNullOrBlank())
            false
        else
            fileUtil.getMediaFile(asset.assetType, filename).exists()
    }

    fun getDownloadedMediaFilePath(asset: Asset): String? {
        val fileName = fileUtil.getAssetFilename(asset.assetId, asset.mime)
        return when {
            fileName.isNullOrBlank() -> null
            isMediaDownloaded(asset) -> fileUtil.getMediaFile(asset.assetType, fileName)
                .absolutePath
            else -> null
        }
    }

    /**
     * A local file comes first, then the stream URL when streamUrl is true, then the download URL,
     * else Uri.EMPTY. A leading "http:" in a remote URL is rewritten to "https:".
     */
    fun getMediaUri(asset: Asset, streamUrl: Boolean = true): Uri {
        val mediaPath = getDownloadedMediaFilePath(asset)
        return if (mediaPath != null)
            File(mediaPath).toUri()
        else if (streamUrl && asset.streamUrl != null)
            Uri.parse(asset.streamUrl?.replaceFirst(Regex("^http:"), "https:"))
        else if (asset.downloadUrl != null) {
            Uri.parse(asset.downloadUrl?.replaceFirst(Regex("^http:"), "https:"))
        } else
            Uri.EMPTY
    }

    companion object {
        val OFFLINE_MEDIA_TYPES: List<MediaType> =
            listOf(MediaType.Text, MediaType.Image)
    }
}
