/*
 * Lets Room store LocalDateTime fields as text by passing each direction, nulls included, straight
 * to GMDateTimeFormatter.
 */
package org.valnoria.medialibrary.model.db.converter

import androidx.room.TypeConverter
import java.time.LocalDateTime

class DateTimeTextConverter {

    @TypeConverter
    fun fromStringToLocalDateTime(value: String?): LocalDateTime? {
        return GMDateTimeFormatter.dbStringToLocalDateTime(value)
    }

    @TypeConverter
    fun fromLocalDateTimeToString(time: LocalDateTime?): String? {
        return GMDateTimeFormatter.localDateTimeToDBString(time)
    }

}
