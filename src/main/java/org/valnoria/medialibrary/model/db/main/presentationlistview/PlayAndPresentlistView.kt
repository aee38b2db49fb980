/*
 * Room fills the id, title, dates and itemCount from the view queries' columns; thumbnails are
 * attached afterwards.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.Ignore
import java.time.LocalDateTime

class PlayAndPresentlistView {
    var itemCount: Long = 0

    @Ignore
    var thumbnailsLoaded: Boolean = false
        private set

    @Ignore
    var thumbnails: List<PlaylistThumbnails> = emptyList()
        set(value) {
            // Any assignment, even an empty list, marks the thumbnails as loaded.
            field = value
            thumbnailsLoaded = true
        }

    var playlistId: String = ""
    var title: String = ""
    var created: LocalDateTime = LocalDateTime.now()
    var lastModified: LocalDateTime = LocalDateTime.now()
}
