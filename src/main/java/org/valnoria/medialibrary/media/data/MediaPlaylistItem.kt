/*
 * Adapts an Asset, and optionally its Entry, to the playlist player's PlaylistItem interface. Most
 * getters read straight from the asset. Download state is asked of DownloadedMediaUtil on every
 * call rather than stored. Extra properties expose asset fields the interface lacks, such as the
 * text-slide HTML in Base64. Asset identity (assetId) drives isSameAsset, while entryId drives the
 * lookup in getMediaListItem.
 */
package org.valnoria.medialibrary.media.data

import org.valnoria.medialibrary.ext.encodeToBase64String
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.data.entry.EntryInfo
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.asset.Asset
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.util.DownloadedMediaUtil
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi

/**
 * As a data class, equals and hashCode cover downloadedMediaUtil and displayOverlay as well as
 * asset and entry.
 */
data class MediaPlaylistItem(
    val asset: Asset,
    val entry: Entry? = null,
    val downloadedMediaUtil: DownloadedMediaUtil,
    val displayOverlay: Boolean = false,
) : PlaylistItem {

    override fun getArtist(): String = asset.description

    override fun getArtworkUrl(): String = asset.thumbnail

    override fun getDownloaded(): Boolean = downloadedMediaUtil.isMediaDownloaded(asset)

    /**
     * Reads the downloaded property first, so the file path is only looked up once
     * isMediaDownloaded reports true.
     */
    override fun getDownloadedMediaUri(): String? =
        if (downloaded) downloadedMediaUtil.getDownloadedMediaFilePath(asset)
        else null

    /**
     * Derived from the assetId string's hashCode, so the Long always lies within Int range.
     */
    override fun getId(): Long = asset.assetId.hashCode().toLong()

    // Media type codes expected by the playlist player
    override fun getMediaType(): Int = when (asset.assetType) {
        is MediaType.Audio -> AudioApi.AUDIO
        is MediaType.Video -> VideoApi.VIDEO
        is MediaType.Image -> MediaPlaylistManager.IMAGE
        is MediaType.Text -> MediaPlaylistManager.TEXT
        else -> 0
    }

    /**
     * Prefers streamUrl. A null or blank value falls back to downloadUrl, which is returned as-is.
     */
    override fun getMediaUrl(): String? =
        asset.streamUrl.let { if (it.isNullOrBlank()) asset.downloadUrl else it }

    override fun getMimeType(): String = asset.mime

    override fun getThumbnailUrl(): String = asset.thumbnail

    override fun getTitle(): String = asset.title

    override fun getAlbum(): String = ""

    val description: String
        get() = asset.description

    val textSlideHtmlBase64: String?
        get() = asset.textSlideHtml?.encodeToBase64String()

    val imageRenditions: String
        get() = asset.thumbnail

    val textSlideStyle: String?
        get() = asset.textSlideStyle?.name

    /**
     * With a null other the right side is null, so the result is false whenever this assetId is
     * non-null.
     */
    fun isSameAsset(other: MediaPlaylistItem?): Boolean = asset.assetId == other?.asset?.assetId
    fun isNotSameAsset(other: MediaPlaylistItem?): Boolean = !isSameAsset(other)

    companion object {
        // Matches on entryId, not assetId, and returns the first hit or null. An item without an
        // entry matches only if info's entryId is null too.
        fun getMediaListItem(info: EntryInfo, list: List<MediaPlaylistItem>): MediaPlaylistItem? =
            list.find { it.entry?.entryId.equals(info.entry.entryId) }
    }

}
