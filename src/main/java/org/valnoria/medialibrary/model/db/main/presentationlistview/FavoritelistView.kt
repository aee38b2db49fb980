/*
 * Room view for favorites lists. itemCount is a correlated subquery that counts, per list, the
 * Entry rows with deleted = 0 and a matching playlistId, so a list with no live entries still
 * appears with 0.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.DatabaseView
import java.time.LocalDateTime

/**
 * Each favorite list that is not soft deleted, with the count of its entries that are not deleted.
 */
@DatabaseView(
    viewName = FavoritelistView.VIEW_NAME,
    value = """
        SELECT
            Favoritelist.playlistId AS playlistId,
            Favoritelist.title AS title,
            Favoritelist.created AS created,
            Favoritelist.lastModified AS lastModified,
            (SELECT COUNT(1) FROM Entry WHERE Entry.playlistId = Favoritelist.playlistId AND Entry.deleted = 0) AS itemCount
        FROM Favoritelist
        WHERE Favoritelist.deleted = 0"""
)
class FavoritelistView {
    var playlistId: String = ""
    var title: String = ""
    var created: LocalDateTime = LocalDateTime.now()
    var lastModified: LocalDateTime = LocalDateTime.now()
    /**
     * Long because SQLite's COUNT result is a 64-bit integer.
     */
    var itemCount: Long = 0

    companion object {
        const val VIEW_NAME = "FavoritelistView"
    }
}
