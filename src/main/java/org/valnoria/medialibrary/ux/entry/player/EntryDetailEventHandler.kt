/*
 * Reads events until the channel closes or the coroutine is cancelled, closing the player on
 * ExitMediaPlayer and ignoring every other event.
 */
package org.valnoria.medialibrary.ux.entry.player

import kotlinx.coroutines.channels.ReceiveChannel

import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel

internal suspend fun entryDetailEventHandler(channel: ReceiveChannel<EntryDetailViewModel.Event>, fragment: EntryVideoPlayerFragment) {
    for (event in channel) {
        if (event == EntryDetailViewModel.Event.ExitMediaPlayer) {
            fragment.exitPlayer()
        }
    }
}
