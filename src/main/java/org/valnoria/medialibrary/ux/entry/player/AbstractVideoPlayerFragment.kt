/*
 * Reacts to fullscreen changes, playlist manager events and entry detail view model events for the
 * entry's video player. It reaches EntryVideoPlayerFragment members through a cast of itself.
 * Playlist events become dialogs or a preview image only while the fragment has a context.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.widget.ImageView
import coil.load
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.medialibrary.ui.util.FullscreenUtil
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel
import org.valnoria.medialibrary.ux.player.BaseVideoPlayerFragment
import org.valnoria.mobile.image.ImageRenditions

/**
 * Base of the presentation entry's video player: the shared video player plus the handling of
 * fullscreen changes, playlist manager events and entry detail events for the entry page.
 */
abstract class AbstractVideoPlayerFragment : BaseVideoPlayerFragment() {

    /**
     * The cast is made on every access, so the concrete instance must be an
     * EntryVideoPlayerFragment, or a ClassCastException is thrown on first use.
     */
    private val entryPlayer: EntryVideoPlayerFragment
        get() = this as EntryVideoPlayerFragment

    protected fun onFullscreenChanged(fullscreen: Boolean) {
        FullscreenUtil.fullscreenFlowOrientationSetting(false, requireActivity())
        updateFullscreen(fullscreen)
    }

    protected fun onMediaPlaylistEvent(event: MediaPlaylistManager.Event) {
        // A detached fragment has no context; its dialogs are skipped and the event is dropped.
        val context = context ?: return
        when (event) {
            MediaPlaylistManager.Event.ShowMeteredWarning ->
                DialogUtil.showMeteredWarningDialog(context, onClicked = MeteredWarningPlayCallback(entryPlayer))
            MediaPlaylistManager.Event.ShowNoNetwork ->
                DialogUtil.showNoNetworkDialog(context, NoNetworkDismissCallback)
            MediaPlaylistManager.Event.MediaPlaybackRequested -> {
                // With no current item there is nothing to preview, so handling of the event ends
                // here.
                val item = mediaPlaylistManager.currentItem ?: return
                // The preview view is nullable; when it is absent, the image load is skipped.
                baseVideoPlayerBinding.videoPlayerView.previewImageView?.apply {
                    // FIT_CENTER shows the whole image inside the view, scaled to fit.
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    load(ImageRenditions(item.imageRenditions)) { crossfade(true) }
                }
            }
        }
    }

    protected fun handleViewModelEvent(event: EntryDetailViewModel.Event) {
        // Every other view model event is ignored.
        if (event == EntryDetailViewModel.Event.ExitMediaPlayer) {
            entryPlayer.exitPlayer()
        }
    }
}
