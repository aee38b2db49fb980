package org.valnoria.mobile.ext

import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Reads the local date-time in the device's time zone.
 */
fun LocalDateTime.toEpochMilli(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
