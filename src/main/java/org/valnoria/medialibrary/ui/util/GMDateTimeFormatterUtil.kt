/*
 * Converts LocalDateTime to epoch milliseconds and ISO-8601 text and back, treating each local
 * value as wall-clock time in the device's default zone; text is written with that zone's offset.
 */
package org.valnoria.medialibrary.ui.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object GMDateTimeFormatterUtil {

    val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    @JvmStatic
    fun toMillis(d: LocalDateTime) = d.atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()

    @JvmStatic
    fun fromMillis(l: Long): LocalDateTime = Instant.ofEpochMilli(l)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    @JvmStatic
    fun toString(d: LocalDateTime): String = d.atZone(ZoneId.systemDefault())
        .toOffsetDateTime()
        .format(FORMATTER)

    /**
     * Text without an offset or zone cannot become a ZonedDateTime, so parsing it throws.
     */
    @JvmStatic
    fun fromString(s: String): LocalDateTime = ZonedDateTime.parse(s, FORMATTER)
        .withZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()
}

fun LocalDateTime.toMillis() = GMDateTimeFormatterUtil.toMillis(this)
