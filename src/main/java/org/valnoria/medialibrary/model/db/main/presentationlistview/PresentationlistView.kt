/*
 * Room view of presentation lists that leaves out Presentationlist rows flagged deleted. itemCount
 * counts the Entry rows that share the playlistId and have a deleted flag of 0. For example,
 * entries flagged 0, 0 and 1 give 2, and a list without entries gives 0.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.DatabaseView
import java.time.LocalDateTime

/**
 * Each presentation list that is not soft deleted, with the count of its entries that are not deleted.
 */
@DatabaseView(
    viewName = PresentationlistView.VIEW_NAME,
    value = """
        SELECT
            Presentationlist.playlistId AS playlistId,
            Presentationlist.title AS title,
            Presentationlist.created AS created,
            Presentationlist.lastModified AS lastModified,
            (SELECT COUNT(1) FROM Entry WHERE Entry.playlistId = Presentationlist.playlistId AND Entry.deleted = 0) AS itemCount
        FROM Presentationlist
        WHERE Presentationlist.deleted = 0"""
)
class PresentationlistView {
    var playlistId: String = ""
    var title: String = ""
    var created: LocalDateTime = LocalDateTime.now()
    var lastModified: LocalDateTime = LocalDateTime.now()
    /**
     * Long holds COUNT's 64-bit result.
     */
    var itemCount: Long = 0

    companion object {
        const val VIEW_NAME = "PresentationlistView"
    }
}
