/*
 * mediaType is taken from Entry, not OfflineAsset, so it is set even when url is null; a list with
 * three live entries yields three rows.
 */
package org.valnoria.medialibrary.model.db.main.presentationlistview

import androidx.room.DatabaseView
import org.valnoria.medialibrary.model.data.media.MediaType

/**
 * The "Media" rows that PlaylistViewDao and PresentationlistViewDao read thumbnails from: one per entry
 * that is not deleted, with its asset's thumbnail as url (null when the asset has no offline row).
 */
@DatabaseView(
    viewName = MediaView.VIEW_NAME,
    value = """
        SELECT
            Entry.playlistId AS playlistId,
            OfflineAsset.thumbnail AS url,
            Entry.assetType AS mediaType
        FROM Entry
            LEFT JOIN OfflineAsset ON Entry.assetId = OfflineAsset.assetId
        WHERE Entry.deleted = 0"""
)
data class MediaView(
    val playlistId: String,
    val url: String?,
    val mediaType: MediaType,
) {
    companion object {
        /**
         * The view's name, Media, differs from the class name; SQL must use Media.
         */
        const val VIEW_NAME = "Media"
    }
}
