/*
 * Handles navigation events one by one, in arrival order, until the channel closes.
 */
package org.valnoria.medialibrary.ux.main

import kotlinx.coroutines.channels.ReceiveChannel

suspend fun MainActivity.handleNavEvents(channel: ReceiveChannel<NavViewModel.Event>) {
    for (event in channel) {
        handleNavViewModelEvent(event)
    }
}
