/*
 * Converts between LocalDateTime and database text in both directions, passing null through
 * unchanged.
 */
package org.valnoria.medialibrary.model.db.converter

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Date-times are stored as local ISO text without an offset ("2020-05-01T08:30:00"), the form the
 * migrations write with strftime('%Y-%m-%dT%H:%M:%S'); the text sorts in time order.
 */
object GMDateTimeFormatter {
    private val DB_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    /**
     * Throws DateTimeParseException on text not in ISO local form, such as a value carrying an
     * offset.
     */
    fun dbStringToLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it, DB_FORMATTER) }

    fun localDateTimeToDBString(time: LocalDateTime?): String? = time?.format(DB_FORMATTER)
}
