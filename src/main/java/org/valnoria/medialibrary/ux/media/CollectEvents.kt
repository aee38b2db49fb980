/*
 * Turns detail-screen entry events into actions on the fragment: a confirmation dialog, the
 * add-to-collection screen or a share chooser, each launched from the fragment's current context
 * or activity.
 */
package org.valnoria.medialibrary.ux.media

import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.ui.dialog.DialogUtil

/**
 * Handles the detail view model's events one at a time until the channel closes or the caller is
 * cancelled.
 */
internal suspend fun MediaDetailFragment.collectEvents(channel: ReceiveChannel<MediaDetailViewModel.EntryEvent>) {
    for (event in channel) {
        when (event) {
            is MediaDetailViewModel.EntryEvent.MediaPlaybackExit -> Unit
            is MediaDetailViewModel.EntryEvent.ShowRemoveDialog -> context?.let {
                // With a null context the event is dropped; confirming the dialog calls
                // removeDownload on the view model.
                DialogUtil.showRemoveDownloadDialog(it) { mediaDetailViewModel.removeDownload() }
            }
            is MediaDetailViewModel.EntryEvent.ShowAddToCollection -> context?.let {
                // The single asset id goes as a one-element list.
                internalIntents.startAddToCollectionActivity(it, listOf(event.asset.assetId), event.asset.title, event.collectionType)
            }
            is MediaDetailViewModel.EntryEvent.ShowShare -> activity?.let { shareUtil.startAssetShareChooser(it, event.asset) }
        }
    }
}
