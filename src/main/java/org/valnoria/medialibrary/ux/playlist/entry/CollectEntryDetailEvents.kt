/*
 * Drains a channel of entry detail events and opens the matching UI from the fragment: a
 * remove-download confirmation, the add-to-collection screen, or a share chooser.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.ui.dialog.DialogUtil

suspend inline fun ReceiveChannel<PlaylistEntryDetailViewModel.Event>.collectEntryDetailEvents(
    fragment: PlaylistEntryDetailFragment
) {
    for (event in this) {
        when (event) {
            is PlaylistEntryDetailViewModel.Event.ShowRemoveDialog -> {
                // The download is removed only on the dialog's positive click, not when the event
                // arrives.
                DialogUtil.showRemoveDownloadDialog(
                    context = fragment.requireContext(),
                    onPositiveClick = {
                        fragment.onRemoveDownload()
                    },
                )
            }
            is PlaylistEntryDetailViewModel.Event.ShowAddToCollection -> {
                with(fragment) {
                    // Passes a one-element list holding only this asset's id.
                    internalIntents.startAddToCollectionActivity(
                        requireContext(),
                        listOf(event.asset.assetId),
                        event.asset.title,
                        event.collectionType,
                    )
                }
            }
            is PlaylistEntryDetailViewModel.Event.ShowShare -> {
                // With no activity attached, the share event is skipped.
                fragment.activity?.let {
                    fragment.shareUtil.startAssetShareChooser(
                        activity = it,
                        asset = event.asset,
                    )
                }
            }
        }
    }
}
