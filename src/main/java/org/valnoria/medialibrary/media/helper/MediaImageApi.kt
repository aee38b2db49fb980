/*
 * Shows image playlist items in an ImageView with Coil and calls onPrepared once a load succeeds.
 * playItem takes a lock, clears prepared when the asset changes and loads only while not prepared;
 * each new load disposes the previous request. The playback controls do nothing and report zero
 * duration, position and buffer.
 */
package org.valnoria.medialibrary.media.helper

import android.widget.ImageView
import coil.load
import coil.request.Disposable
import java.io.File
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.mobile.media.playlistcore.api.player.BaseMediaApi
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class MediaImageApi(private val imageView: ImageView) : BaseMediaApi<MediaPlaylistItem>() {

    private var currentItem: MediaPlaylistItem? = null
    private var currentRequest: Disposable? = null

    private val errorDrawable by lazy {
        LdsDrawableUtil.tintDrawable(
            imageView.context,
            R.drawable.ic_lds_content_24dp,
            R.color.gray_20
        )
    }

    override fun handlesItem(item: MediaPlaylistItem): Boolean =
        item.mediaType == MediaPlaylistManager.IMAGE

    /**
     * Playing the same asset again after it has loaded does nothing; a new asset id, or no current
     * item, forces a reload.
     */
    override fun playItem(item: MediaPlaylistItem) {
        synchronized(itemLoadingLock) {
            if (item.asset.assetId != currentItem?.asset?.assetId) {
                prepared = false
                currentItem = item
            }

            if (!prepared) {
                loadImage(item)
            }
        }
    }

    private fun loadImage(item: MediaPlaylistItem) {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        // Cancels any in-flight request so an older image does not finish over the new one and
        // call onPrepared.
        currentRequest?.dispose()
        // Downloaded items load from the local file first; all others from mediaUrl.
        currentRequest = imageView.load(if (item.downloaded) File(item.downloadedMediaUri) else item.mediaUrl) {
            // A failed load of a non-downloaded item is not retried and the error drawable stays;
            // the fallback request only listens for success.
            listener(
                onError = { _, _ ->
                    // If the downloaded version failed, attempt to use the version from the URL
                    if (item.downloaded) {
                        currentRequest = imageView.load(item.mediaUrl) {
                            listener(onSuccess = { _, _ -> onPrepared() })
                        }
                    }
                },
                onSuccess = { _, _ -> onPrepared() }
            )
            crossfade(true)
            error(errorDrawable)
        }
    }

    override fun play() {}

    override fun pause() {}

    override fun stop() {}

    override fun reset() {}

    override fun release() {}

    override fun getDuration(): Long = 0

    override fun getCurrentPosition(): Long = 0

    override fun getBufferedPercent(): Int = 0

    override fun seekTo(milliseconds: Long) {}

    override fun isPlaying(): Boolean = true

    override fun getHandlesOwnAudioFocus(): Boolean = true

    override fun setVolume(left: Float, right: Float) {}

    val itemLoadingLock = Object()
}
