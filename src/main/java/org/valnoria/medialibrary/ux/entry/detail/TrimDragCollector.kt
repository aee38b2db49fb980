/*
 * Forwards trim-bar drag events to the fragment through one shared updater.
 */
package org.valnoria.medialibrary.ux.entry.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.valnoria.medialibrary.ui.widget.TrimBar

internal class TrimDragCollector(
    private val flow: Flow<TrimBar.TrimDragEvent>,
    private val fragment: EntryDetailPageFragment,
) {
    suspend fun collect() {
        val updater = TrimDragUpdater(fragment)
        // collectLatest cancels a still-suspended update when a newer event arrives, so a slow
        // update never holds back newer positions.
        flow.collectLatest { updater(it) }
    }
}
