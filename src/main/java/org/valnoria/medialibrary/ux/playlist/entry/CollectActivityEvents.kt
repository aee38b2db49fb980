/*
 * Drains a channel of activity-level events from the view model and sends each to the fragment,
 * which either navigates up to dismiss or shows or hides the playlist.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.channels.ReceiveChannel

suspend inline fun ReceiveChannel<PlaylistEntryDetailViewModel.ActivityEvent>.collectActivityEvents(
    fragment: PlaylistEntryDetailFragment
) {
    // Suspends between events and returns only once the channel is closed.
    for (event in this) {
        when (event) {
            is PlaylistEntryDetailViewModel.ActivityEvent.DismissView -> {
                fragment.findNavController().navigateUp()
            }
            is PlaylistEntryDetailViewModel.ActivityEvent.ShowHidePlaylist -> {
                fragment.showHidePlaylist(show = event.show)
            }
        }
    }
}
