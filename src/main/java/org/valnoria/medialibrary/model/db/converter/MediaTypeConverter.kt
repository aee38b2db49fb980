/*
 * Stores MediaType values as text for Room and reads them back through MediaType's name lookups; a
 * null value maps to null in both directions.
 */
package org.valnoria.medialibrary.model.db.converter

import androidx.room.TypeConverter
import org.valnoria.medialibrary.model.data.media.MediaType

/**
 * TODO delete once verified not needed with any GSON stream parsing
 */
@Deprecated("Delete once verified not needed with any GSON stream parsing")
class MediaTypeConverter {

    @TypeConverter
    fun fromStringToMediaType(value: String?): MediaType? {
        // Null is returned here so the lookup below only ever receives a non-null name.
        if (value == null) return null
        return MediaType.getMediaByName(value)
    }

    @TypeConverter
    fun fromMediaTypeToString(value: MediaType?): String? {
        if (value == null) return null
        return MediaType.getMediaName(value)
    }

}
