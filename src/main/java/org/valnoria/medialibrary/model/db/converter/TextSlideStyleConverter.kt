/*
 * Stores TextSlideStyle as its enum constant name and reads it back by that name, with null
 * mapping to null both ways.
 */
package org.valnoria.medialibrary.model.db.converter

import androidx.room.TypeConverter
import org.valnoria.medialibrary.model.data.media.TextSlideStyle

import timber.log.Timber

class TextSlideStyleConverter {

    @TypeConverter
    fun fromStringToTextSlideStyleType(value: String?): TextSlideStyle? {
        if (value == null) return null

        return try {
            TextSlideStyle.valueOf(value)
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse type: $value")
            TextSlideStyle.DARK
        }
    }

    @TypeConverter
    fun fromTextSlideStyleToString(value: TextSlideStyle?) = value?.name

}
