/*
 * Room view of playlists that skips rows with Playlist.deleted = 1. itemCount comes from a
 * correlated subquery over Entry, so a playlist with two live entries and one deleted one reports
 * 2, and an empty playlist still shows 0.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.DatabaseView
import java.time.LocalDateTime

/**
 * Each playlist that is not soft deleted, with the count of its entries that are not deleted.
 */
@DatabaseView(
    viewName = PlaylistView.VIEW_NAME,
    value = """
        SELECT
            Playlist.playlistId AS playlistId,
            Playlist.title AS title,
            Playlist.created AS created,
            Playlist.lastModified AS lastModified,
            (SELECT COUNT(1) FROM Entry WHERE Entry.playlistId = Playlist.playlistId AND Entry.deleted = 0) AS itemCount
        FROM Playlist
        WHERE Playlist.deleted = 0"""
)
class PlaylistView {
    var playlistId: String = ""
    var title: String = ""
    var created: LocalDateTime = LocalDateTime.now()
    var lastModified: LocalDateTime = LocalDateTime.now()
    /**
     * Long matches the 64-bit integer that COUNT returns.
     */
    var itemCount: Long = 0

    companion object {
        const val VIEW_NAME = "PlaylistView"
    }
}
