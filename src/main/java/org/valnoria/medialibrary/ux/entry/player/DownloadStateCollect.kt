/*
 * Passes each Boolean from the flow to a new DownloadStateAction; collectLatest cancels an
 * unfinished action once a newer value arrives.
 */
package org.valnoria.medialibrary.ux.entry.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class DownloadStateCollect(
    private val flow: Flow<Boolean>,
    private val fragment: EntryAudioPlayerFragment,
) {
    suspend fun run() {
        flow.collectLatest { DownloadStateAction(fragment)(it) }
    }
}
