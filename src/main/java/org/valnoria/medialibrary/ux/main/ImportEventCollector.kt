/*
 * Hands each import event from the channel to the activity in order, returning only when the
 * channel closes or the coroutine is cancelled.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel

internal suspend fun ReceiveChannel<ImportViewModel.Event>.collectImportEvents(activity: MainActivity) {
    for (event in this) activity.handleImportViewModelEvent(event)
}
