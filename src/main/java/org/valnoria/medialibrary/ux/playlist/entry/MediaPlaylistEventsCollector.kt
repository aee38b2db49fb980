/*
 * Drains playback-manager events from a channel and turns three kinds into UI work on the entry
 * detail fragment: a metered-network warning, a no-network dialog, and loading the current item's
 * preview image into the player. Events are handled one at a time in arrival order, and every
 * other event kind is received and discarded.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.mobile.image.ImageRenditions

internal class MediaPlaylistEventsCollector(
    private val channel: ReceiveChannel<MediaPlaylistManager.Event>,
    private val fragment: PlaylistEntryDetailFragment
) {
    suspend fun collect() {
        // Suspends while the channel is empty and ends only when it is closed or the calling
        // coroutine is cancelled; each received event is removed from the channel, so no other
        // receiver gets it.
        for (event in channel) {
            when (event) {
                MediaPlaylistManager.Event.ShowMeteredWarning -> {
                    // A detached fragment has no context, so the dialog is skipped rather than
                    // deferred.
                    fragment.context?.also { context ->
                        DialogUtil.showMeteredWarningDialog(context,
                            onClicked = MeteredWarningCallback(fragment))
                    }
                }
                MediaPlaylistManager.Event.ShowNoNetwork -> {
                    fragment.context?.also { context ->
                        DialogUtil.showNoNetworkDialog(context, NoNetworkCallback)
                    }
                }
                MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                    fragment.binding.videoPlayerView.also { videoPlayerView ->
                        fragment.mediaPlaylistManager.currentItem?.also { playlistItem ->
                            val previewImageView = fragment.binding.videoPlayerView.previewImageView
                            // Nothing is loaded when there is no current item or the player has no
                            // preview view.
                            if (previewImageView != null) {
                                previewImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                val renditions = ImageRenditions(playlistItem.imageRenditions)
                                val imageLoader = Coil.imageLoader(previewImageView.context)
                                val request = ImageRequest.Builder(previewImageView.context)
                                    .data(renditions)
                                    .target(previewImageView)
                                    .crossfade(true)
                                    .build()
                                // Enqueue returns at once; Coil loads the image asynchronously and
                                // crossfades it into the view.
                                imageLoader.enqueue(request)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
