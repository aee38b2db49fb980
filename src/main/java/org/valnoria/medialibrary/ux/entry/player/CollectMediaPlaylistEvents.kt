/*
 * Reads playlist-manager events for the audio player fragment until the channel closes, showing a
 * dialog for metered-network and no-network events and ignoring every other event.
 */
package org.valnoria.medialibrary.ux.entry.player

import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager
import org.valnoria.medialibrary.ui.dialog.DialogUtil

internal suspend fun EntryAudioPlayerFragment.collectMediaPlaylistEvents(channel: ReceiveChannel<MediaPlaylistManager.Event>) {
    // Plain iteration leaves the channel open when the collector is restarted.
    for (event in channel) {
        when (event) {
            is MediaPlaylistManager.Event.ShowMeteredWarning -> {
                // With no context, such as when the fragment is detached, the event is dropped and
                // no dialog appears.
                context?.let {
                    // Playback restarts with ignoreMetered = true only when the dialog passes
                    // true; false does nothing.
                    DialogUtil.showMeteredWarningDialog(it) { over -> if (over) entryDetailViewModel.play(ignoreMetered = true) }
                }
            }

            is MediaPlaylistManager.Event.ShowNoNetwork -> {
                context?.let {
                    DialogUtil.showNoNetworkDialog(it, NoNetworkDismissCallback)
                }
            }

            else -> {}
        }
    }
}
