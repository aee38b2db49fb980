/*
 * Drains a channel of list events, asking the fragment to scroll to a shuffle position or to apply
 * a repeat mode.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import kotlinx.coroutines.channels.ReceiveChannel

suspend inline fun ReceiveChannel<PlaylistEntryDetailViewModel.ListEvent>.collectListEvents(
    fragment: PlaylistEntryDetailFragment
) {
    // Loops until the channel closes.
    for (event in this) {
        when (event) {
            is PlaylistEntryDetailViewModel.ListEvent.ScrollEvent -> {
                fragment.shuffleScroll(position = event.position)
            }
            is PlaylistEntryDetailViewModel.ListEvent.RepeatEvent -> {
                fragment.repeatItem(event.repeatMode)
            }
        }
    }
}
