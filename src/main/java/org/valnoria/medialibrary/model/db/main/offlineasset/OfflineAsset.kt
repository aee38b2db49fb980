/*
 * Room entity holding one row per offline media asset, keyed by assetId. Each row carries the
 * asset's metadata, its download state, optional text-slide content and a deleted flag that the
 * DAO's queries use for soft deletion.
 */
package org.valnoria.medialibrary.model.db.main.offlineasset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

/**
 * Changing this table name also means changing TABLE_NAME and every literal table name in the DAO
 * queries, because those queries do not reference the constant.
 */
@Entity(tableName = "OfflineAsset")
data class OfflineAsset(
    @PrimaryKey
    var assetId: String,
    @ColumnInfo
    var assetType: MediaType,

    @ColumnInfo
    var language: String = "",
    @ColumnInfo
    var title: String = "",
    @ColumnInfo
    var description: String = "",
    @ColumnInfo
    var downloadUrl: String? = null,
    @ColumnInfo
    var streamUrl: String? = null,
    @ColumnInfo
    var duration: Long? = null,
    @ColumnInfo
    var size: Long? = null,
    @ColumnInfo
    var mime: String = "",
    @ColumnInfo
    var thumbnail: String = "",
    @ColumnInfo
    var downloaded: Boolean = false,
    @ColumnInfo
    var file: String? = null,

    @ColumnInfo
    var textSlideHtml: String? = null,
    @ColumnInfo
    var textSlideStyle: TextSlideStyle? = null,

    @ColumnInfo
    var deleted: Boolean = false,
) {
    companion object {
        const val TABLE_NAME = "OfflineAsset"

        const val TEXT_SLIDE_MIME_TYPE = "textslide"

        /**
         * These strings equal the text-slide property names, which are also the column names Room
         * uses by default.
         */
        const val TEXT_SLIDE_HTML = "textSlideHtml"
        const val TEXT_SLIDE_STYLE = "textSlideStyle"
    }
}
