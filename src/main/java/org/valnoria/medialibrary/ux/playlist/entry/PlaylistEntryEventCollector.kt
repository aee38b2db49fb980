/*
 * Receives playlist-entry events from the detail view model and hands each to the fragment:
 * emailing a shared file, showing download options, applying a repeat mode, or refreshing the list
 * for the animated play icon.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import android.widget.Toast
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel
import org.valnoria.mobile.ui.ext.toast

internal class PlaylistEntryEventCollector(
    private val channel: ReceiveChannel<PlaylistDetailViewModel.PlaylistEntryEvent>,
    private val fragment: PlaylistEntryDetailFragment
) {
    suspend fun collect() {
        for (event in channel) {
            when (event) {
                is PlaylistDetailViewModel.PlaylistEntryEvent.ShowSharePlaylistEntry -> {
                    // With no context the event is dropped; with a context but no file, a failure
                    // toast is shown instead of the chooser.
                    fragment.context?.also { context ->
                        event.file
                            ?.also { file ->
                                fragment.externalIntents.startEmailPlaylistChooser(context,
                                    file,
                                    true)
                            }
                            ?: context.toast(R.string.failed_to_share_presentation, Toast.LENGTH_SHORT)
                    }
                }
                is PlaylistDetailViewModel.PlaylistEntryEvent.ShowDownloadOptions -> {
                    fragment.context?.also { context ->
                        fragment.showDownloadOptions(context, event)
                    }
                }
                is PlaylistDetailViewModel.PlaylistEntryEvent.RepeatEvent -> {
                    // Unlike the other cases this is not gated on the fragment having a context.
                    fragment.repeatItem(event.repeatMode)
                }
                is PlaylistDetailViewModel.PlaylistEntryEvent.ShowAnimatedPlayIcon -> {
                    // Rebinds every row; nothing happens while no adapter is set.
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
