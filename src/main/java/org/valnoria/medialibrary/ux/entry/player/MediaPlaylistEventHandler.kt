/*
 * Reacts to playlist-manager events for the video player fragment. A playback request loads the
 * current item's preview image into the player view through Coil, and the metered and no-network
 * events each show their dialog. The loop runs until the channel closes or its coroutine is
 * cancelled, and any other event is dropped.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import kotlinx.coroutines.channels.ReceiveChannel

import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.mobile.image.ImageRenditions

internal suspend fun mediaPlaylistEventHandler(channel: ReceiveChannel<MediaPlaylistManager.Event>, fragment: EntryVideoPlayerFragment) {
    for (event in channel) {
        when (event) {
            is MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                // currentItem is read when the event is handled, not when it was sent; a null item
                // or a missing preview view skips the image.
                val mediaItem = fragment.mediaPlaylistManager.currentItem as MediaPlaylistItem?
                if (mediaItem != null) {
                    val imageView = fragment.baseVideoPlayerBinding.videoPlayerView.previewImageView
                    if (imageView != null) {
                        // FIT_CENTER scales the preview uniformly so the whole image fits inside
                        // the view.
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        val imageRenditions = ImageRenditions(mediaItem.imageRenditions)
                        val imageLoader = Coil.imageLoader(imageView.context)
                        val requestBuilder = ImageRequest.Builder(imageView.context)
                            .data(imageRenditions)
                            .target(imageView)
                            .apply { crossfade(true) }
                        val request = requestBuilder.build()
                        // enqueue loads asynchronously and returns at once, so the loop goes on
                        // without waiting for the image.
                        imageLoader.enqueue(request)
                    }
                }
            }
            is MediaPlaylistManager.Event.ShowMeteredWarning -> {
                // context is null while the fragment is detached; then no dialog is shown and the
                // event is lost.
                val ctx = fragment.context
                if (ctx != null) {
                    // The dialog's boolean result goes to MeteredWarningPlayCallback, which
                    // restarts playback only when it is true.
                    DialogUtil.showMeteredWarningDialog(ctx) { MeteredWarningPlayCallback(fragment).invoke(it) }
                }
            }
            is MediaPlaylistManager.Event.ShowNoNetwork -> {
                val ctx = fragment.context
                if (ctx != null) {
                    DialogUtil.showNoNetworkDialog(ctx, NoNetworkDismissCallback)
                }
            }
            else -> Unit
        }
    }
}
