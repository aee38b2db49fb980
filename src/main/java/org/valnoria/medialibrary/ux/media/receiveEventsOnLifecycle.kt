/*
 * Drains entry events from the detail ViewModel's channel while the lifecycle owner is at least in
 * the given state, turning each into UI work. Remove requests show a confirm dialog whose callback
 * calls removeDownload, collection requests open the add-to-collection screen with a single asset
 * id, share requests open a chooser, and playback exit does nothing.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.ui.dialog.DialogUtil
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun MediaDetailFragment.receiveEventsOnLifecycle(
    group: LifecycleGroup,
    state: Lifecycle.State,
    channel: ReceiveChannel<MediaDetailViewModel.EntryEvent>
) {
    group.lifecycleOwner.repeatOnLifecycle(state) {
        for (event in channel) {
            when (event) {
                is MediaDetailViewModel.EntryEvent.MediaPlaybackExit -> Unit
                is MediaDetailViewModel.EntryEvent.ShowRemoveDialog -> context?.let {
                    DialogUtil.showRemoveDownloadDialog(it) {
                        mediaDetailViewModel.removeDownload()
                    }
                }
                is MediaDetailViewModel.EntryEvent.ShowAddToCollection -> context?.let {
                    internalIntents.startAddToCollectionActivity(it, listOf(event.asset.assetId), event.asset.title, event.collectionType)
                }
                is MediaDetailViewModel.EntryEvent.ShowShare -> activity?.let { shareUtil.startAssetShareChooser(it, event.asset) }
            }
        }
    }
}
