/*
 * Holds one playlist row as read by ListEntryDao, with asset fields merged in. It derives the
 * playing length, the type flags and the icon for the row's action.
 */
package org.valnoria.medialibrary.model.db.main.entry

import androidx.annotation.DrawableRes
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

data class ListEntry(
    var id: String = "",
    var playlistId: String = "",
    var assetId: String = "",
    var assetType: MediaType,
    var title: String = "",
    var description: String = "",
    var thumbnail: String = "",
    var textSlideHtml: String? = null,
    var textSlideStyle: TextSlideStyle? = null,
    var startPosition: Long = 0L,
    var endPosition: Long = 0L,
    var downloaded: Boolean = false,
    var size: Long = 0L,
    var displayOrder: Int = 0,
    var deleted: Boolean = false,
) {

    /**
     * Only audio and video have a length: a clip trimmed from 2000 to 7000 gives 5000, and other
     * types give null.
     */
    val duration: Long?
        get() = when {
            assetType is MediaType.Audio || assetType == MediaType.Video -> endPosition - startPosition
            else -> null
        }

    val isTextSlideMedia: Boolean
        get() = assetType is MediaType.Text

    val isUnknownMediaType: Boolean
        get() = assetType is MediaType.Unknown

    /**
     * Text slides always get the delete icon whatever downloaded holds; other types show the
     * downloaded or the download icon by that flag.
     */
    @get:DrawableRes
    val actionIcon: Int
        get() = if (assetType is MediaType.Text) {
            R.drawable.ic_delete_outline_24
        } else {
            if (downloaded) {
                R.drawable.ic_downloaded_24
            } else {
                R.drawable.ic_download_24
            }
        }
}
