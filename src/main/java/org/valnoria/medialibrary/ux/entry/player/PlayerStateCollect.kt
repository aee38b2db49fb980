/*
 * Forwards every untyped value from the flow to a new PlayerStateAction, cancelling any unfinished
 * action when a newer value is emitted.
 */
package org.valnoria.medialibrary.ux.entry.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class PlayerStateCollect(
    private val flow: Flow<Any>,
    private val fragment: EntryAudioPlayerFragment,
) {
    suspend fun run() {
        flow.collectLatest { PlayerStateAction(fragment)(it) }
    }
}
