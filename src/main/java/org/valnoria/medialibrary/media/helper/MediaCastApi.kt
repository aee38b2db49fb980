/*
 * Builds a Cast MediaInfo from a MediaPlaylistItem and plays it on the current cast session.
 * getMediaInfo combines a metadata type, title, subtitle and one scaled artwork URL with a media
 * URL, stream type and a custom-data JSON object, each chosen by the item's media type. playItem
 * builds that MediaInfo; when its content type is "textslide" it loads it through the shared
 * CastContext's remote media client instead of handing the item to the base class. Metadata is
 * attached only when the remote config flag enableChromecastMetadata is set.
 */
package org.valnoria.medialibrary.media.helper

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.CastApi
import org.valnoria.mobile.media.playlistcore.api.player.VideoApi
import timber.log.Timber

class MediaCastApi(
    val context: Context,
    castManager: CastManager,
    private val remoteConfig: RemoteConfig
) : CastApi<MediaPlaylistItem>(context, castManager) {

    /**
     * Casts the item to MediaPlaylistItem, so any other PlaylistItem type throws
     * ClassCastException. The content type comes straight from the item's mimeType, which playItem
     * compares against "textslide".
     */
    override fun getMediaInfo(item: PlaylistItem): MediaInfo {
        val mediaPlaylistItem = item as MediaPlaylistItem

        val mediaMetadataType = getMediaMetadataType(mediaPlaylistItem)
        val metadata = MediaMetadata(mediaMetadataType)
        item.title?.let { metadata.putString(MediaMetadata.KEY_TITLE, it) }
        mediaPlaylistItem.description?.let { metadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
        // Adds an image only when the renditions yield a URL within 1280x720; with no URL the
        // metadata has no image.
        getCastRenditionUrl(mediaPlaylistItem.imageRenditions)?.let {
            metadata.addImage(WebImage(Uri.parse(it)))
        }

        val mediaUrl = getMediaUrl(mediaPlaylistItem)
        val streamType = getStreamType(mediaPlaylistItem)

        // A null URL is only logged; the builder then gets an empty string, so the MediaInfo is
        // still built.
        mediaUrl ?: Timber.e("Invalid Media Url: ${item.id} ${item.title} ${item.mediaType} ${item.mediaUrl} ${item.downloadedMediaUri}")

        val builder = MediaInfo.Builder(mediaUrl ?: "")
            .setContentType(item.mimeType)
            .setCustomData(getCustomMetaData(mediaPlaylistItem))
            .setStreamType(streamType)
        if (remoteConfig.enableChromecastMetadata) builder.setMetadata(metadata)
        return builder.build()
    }

    private fun getCastRenditionUrl(imageRenditions: String?): String? {
        return ImageRenditions(imageRenditions)
            .getUrl(CAST_IMAGE_MAX_WIDTH, CAST_IMAGE_MAX_HEIGHT)
    }

    private fun getMediaUrl(item: MediaPlaylistItem): String? {
        return when (item.mediaType) {
            MediaPlaylistManager.TEXT -> ""  // Textslides carry their content in the custom data
            else -> super.getMediaUrl(item)
        }
    }

    /**
     * Image and text items have no stream and get STREAM_TYPE_NONE; audio, video and any other
     * type get STREAM_TYPE_BUFFERED.
     */
    private fun getStreamType(item: MediaPlaylistItem) =
        when (item.mediaType) {
            MediaPlaylistManager.IMAGE,
            MediaPlaylistManager.TEXT -> MediaInfo.STREAM_TYPE_NONE
            else -> MediaInfo.STREAM_TYPE_BUFFERED
        }

    /**
     * displayOverlay is always written; text items also get a nested object, e.g.
     * {"displayOverlay":…,"textslide":{"textSlideStyle":…,"textSlideHtml":…,"version":1}}.
     */
    private fun getCustomMetaData(item: MediaPlaylistItem): JSONObject {
        val customData = JSONObject()

        customData.put(DISPLAY_OVERLAY_KEY, item.displayOverlay)

        if (item.mediaType == MediaPlaylistManager.TEXT) {
            val textSlide = JSONObject()
            textSlide.put("textSlideStyle", item.textSlideStyle)
            textSlide.put("textSlideHtml", item.textSlideHtmlBase64)
            textSlide.put(VERSION_KEY, 1)
            customData.put(TEXTSLIDE_KEY, textSlide)
        }

        return customData
    }

    /**
     * Image maps to photo, text to user, audio to music track, video to movie and anything else to
     * generic.
     */
    private fun getMediaMetadataType(item: MediaPlaylistItem) =
        when (item.mediaType) {
            MediaPlaylistManager.IMAGE -> MediaMetadata.MEDIA_TYPE_PHOTO
            MediaPlaylistManager.TEXT -> MediaMetadata.MEDIA_TYPE_USER
            AudioApi.AUDIO -> MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
            VideoApi.VIDEO -> MediaMetadata.MEDIA_TYPE_MOVIE
            else -> MediaMetadata.MEDIA_TYPE_GENERIC
        }
    /**
     * Null when there is no shared CastContext, no current session or no client.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? =
        CastContext.getSharedInstance(context)?.sessionManager
            ?.currentCastSession?.remoteMediaClient

    // Textslides are loaded through loadTextSlideMedia instead of the default cast request
    override fun playItem(item: MediaPlaylistItem) {
        if (this.getMediaInfo(item).contentType != "textslide") {
            super.playItem(item)
        } else {
            loadTextSlideMedia(this.getMediaInfo(item), false, 0)
        }
    }

    // Loads a textslide directly on the remote media client and reports it as prepared.
    private fun loadTextSlideMedia(mediaInfo: MediaInfo, autoplay: Boolean, position: Long) {
        // Without a CastContext the listener gets an error; a missing session or client instead
        // returns with no callback at all.
        if (CastContext.getSharedInstance(context) == null) {
            statusListener?.onError(this)
            return
        }
        val remoteMediaClient = getRemoteMediaClient() ?: return

        val mediaLoadOptions = MediaLoadOptions.Builder()
            .setAutoplay(autoplay)
            .setPlayPosition(position)
            .build()

        // Preparation is signalled only from the load result callback, after the result arrives,
        // not when load is called.
        remoteMediaClient.load(mediaInfo, mediaLoadOptions)
            .setResultCallback { mediaChannelResult ->
                if (mediaChannelResult.status.isSuccess ||
                    mediaInfo.contentType == "textslide"
                ) {
                    castManager.notifyCastPlaybackPrepared()
                    statusListener?.onPrepared(this)
                }
            }
    }

    /**
     * Keys and version written into the custom data; the width and height bound the artwork
     * rendition picked for the cast metadata.
     */
    companion object {
        const val VERSION_KEY = "version"
        const val TEXTSLIDE_KEY = "textslide"
        const val DISPLAY_OVERLAY_KEY = "displayOverlay"

        const val CAST_IMAGE_MAX_WIDTH = 1280
        const val CAST_IMAGE_MAX_HEIGHT = 720
    }
}
