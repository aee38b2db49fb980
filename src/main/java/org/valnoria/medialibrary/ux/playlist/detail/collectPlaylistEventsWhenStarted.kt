/*
 * Drains playlist manager events from a channel while the wrapped lifecycle owner is at least at
 * state, turning the no-network and metered-warning events into dialogs.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun PlaylistDetailFragment.collectPlaylistEventsWhenStarted(
    lifecycleOwner: LifecycleGroup,
    state: Lifecycle.State,
    events: ReceiveChannel<MediaPlaylistManager.Event>,
) {
    lifecycleOwner.lifecycleOwner.repeatOnLifecycle(state) {
        // The for loop removes each event from the channel, so each event is handled once even
        // across lifecycle restarts.
        for (event in events) {
            when (event) {
                MediaPlaylistManager.Event.ShowNoNetwork -> {
                    // While context is null no dialog appears, yet the event is still consumed.
                    context?.let { ctx ->
                        DialogUtil.showNoNetworkDialog(ctx, NoNetworkCallback)
                    }
                }
                MediaPlaylistManager.Event.ShowMeteredWarning -> {
                    context?.let { ctx ->
                        DialogUtil.showMeteredWarningDialog(ctx, onClicked = MeteredWarningCallback(this@collectPlaylistEventsWhenStarted))
                    }
                }
                // Playback requests need no dialog here and are ignored.
                MediaPlaylistManager.Event.MediaPlaybackRequested -> Unit
            }
        }
    }
}
