/*
 * Represents one favorited media item as a Room entity keyed by favoriteId. The DAO's join fills
 * the same fields through column aliases, including title, size, thumbnail and the computed
 * typeSort. So a Favorite read back carries both favorite and offline-asset data.
 */
package org.valnoria.medialibrary.model.db.main.favorite

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.time.LocalDateTime

import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

@Entity(tableName = Favorite.TABLE_NAME)
data class Favorite(
    @PrimaryKey
    var favoriteId: String = "",
    var assetId: String = "",
    var assetType: MediaType,
    var favoriteDate: LocalDateTime = LocalDateTime.now(),
    var title: String = "",
    var description: String = "",
    var duration: Long? = null,
    var size: Long? = null,
    var thumbnail: String = "",
    var typeSort: Int = 0,
    var textSlideHtml: String? = null,
    var textSlideStyle: TextSlideStyle? = null,
){
    /**
     * The test is by type, so it is true for any assetType that is a MediaType.Text instance and
     * false for every other media type.
     */
    @Ignore
    fun isTextSlideMedia() = assetType is MediaType.Text

    companion object {
        const val TABLE_NAME = "Favorite"
    }

}
