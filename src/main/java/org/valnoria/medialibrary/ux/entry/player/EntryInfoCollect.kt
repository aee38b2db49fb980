/*
 * Applies each EntryInfo from the flow through a new EntryInfoAction; collectLatest cancels a
 * still-running action when a newer entry is emitted, so only the latest finishes.
 */
package org.valnoria.medialibrary.ux.entry.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.model.data.entry.EntryInfo

internal class EntryInfoCollect(
    private val flow: Flow<EntryInfo>,
    private val fragment: EntryAudioPlayerFragment,
) {
    suspend fun run() {
        flow.collectLatest { EntryInfoAction(fragment)(it) }
    }
}
