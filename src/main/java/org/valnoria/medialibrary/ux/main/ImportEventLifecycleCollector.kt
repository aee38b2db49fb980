/*
 * Forwards import events to the activity only while the group's lifecycle owner is at least in the
 * given state.
 */
package org.valnoria.medialibrary.ux.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel
import org.valnoria.mobile.ext.LifecycleGroup

internal suspend fun LifecycleGroup.collectImportEventsWhen(
    state: Lifecycle.State,
    channel: ReceiveChannel<ImportViewModel.Event>,
    activity: MainActivity
) {
    // Collection is cancelled when the lifecycle drops below the state and restarted when it
    // returns; events not yet received stay in the channel meanwhile.
    lifecycleOwner.repeatOnLifecycle(state) {
        channel.collectImportEvents(activity)
    }
}
