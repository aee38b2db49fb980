/*
 * Unpacks a trim-drag event and applies it to the fragment's trim bar.
 */
package org.valnoria.medialibrary.ux.entry.detail

import org.valnoria.medialibrary.ui.widget.TrimBar

internal class TrimDragUpdater(
    private val fragment: EntryDetailPageFragment,
) {
    suspend operator fun invoke(event: TrimBar.TrimDragEvent) {
        // Binds component1 to component3 by position, so reordering TrimDragEvent's properties
        // would swap these arguments.
        val (type, time, pos) = event
        fragment.updateTrimBar(type, time, pos)
    }
}
