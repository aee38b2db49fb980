/*
 * Writes the title, null included, straight into the playlist title view.
 */
package org.valnoria.medialibrary.ux.playlist.entry

internal class PlaylistTitleUpdater(
    private val fragment: PlaylistEntryDetailFragment
) {
    suspend fun update(title: String?) {
        fragment.binding.playlistTitle.setText(title)
    }
}
