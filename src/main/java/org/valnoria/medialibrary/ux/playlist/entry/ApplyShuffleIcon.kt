/*
 * Forwards a shuffle checked flag unchanged to the fragment's updateShuffleIcon.
 */
package org.valnoria.medialibrary.ux.playlist.entry

internal fun applyShuffleIcon(fragment: PlaylistEntryDetailFragment, shuffleChecked: Boolean) {
    fragment.updateShuffleIcon(shuffleChecked)
}
