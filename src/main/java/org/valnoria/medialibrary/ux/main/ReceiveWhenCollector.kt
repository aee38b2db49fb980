/*
 * Bridges one event channel to MainActivity's handlers; as a suspend (CoroutineScope) -> Unit it
 * can be passed wherever such a block is taken.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel

/**
 * Hands each event received from the channel to the activity's handler for its kind; the loop ends
 * when the channel closes or the lifecycle block is cancelled.
 */
internal class ReceiveWhenCollector<T>(
    private val channel: ReceiveChannel<T>,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (event in channel) {
            // Values of any other type are taken off the channel and dropped.
            when (event) {
                is NavViewModel.Event -> activity.handleNavViewModelEvent(event)
                is ImportViewModel.Event -> activity.handleImportViewModelEvent(event)
                else -> Unit
            }
        }
    }
}
