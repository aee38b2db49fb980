package org.valnoria.medialibrary.ux.entry.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.mobile.ext.LifecycleGroup

// While the group's lifecycle is at least [cfg], hands each event received from [channel]
// to the fragment.
internal suspend fun EntryDetailPageFragment.collectEntryEventsWhen(
    group: LifecycleGroup,
    cfg: Lifecycle.State,
    channel: ReceiveChannel<EntryDetailViewModel.EntryEvent>,
) {
    group.lifecycleOwner.repeatOnLifecycle(cfg) {
        // The channel is shared across restarts: events sent while below cfg stay buffered and are
        // handled on return, not lost.
        for (message in channel) {
            handleEntryEventChannel(message)
        }
    }
}
