/*
 * Saves an edited playlist title through the view model only when it is non-blank and differs from
 * the cached title.
 */
package org.valnoria.medialibrary.ux.playlist.detail

private data class SaveTitleIfChanged(private val title: String, private val model: PlaylistDetailViewModel) {
    operator fun invoke() {
        if (title != model.playlistTitleCache && title.isNotBlank()) {
            model.updatePlaylistTitle(title)
        }
    }
}
