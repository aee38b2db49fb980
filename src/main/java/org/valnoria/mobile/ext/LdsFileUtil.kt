/*
 * Formats byte counts in 1024-based units and forwards file deletion to the File extension for
 * callers that use an object.
 */
package org.valnoria.mobile.ext

import java.io.File

object LdsFileUtil {
    private const val ONE_KB = 1024L
    private const val ONE_MB = ONE_KB * ONE_KB
    private const val ONE_GB = ONE_KB * ONE_MB

    /**
     * Whole units, rounded down: 5242880 gives "5 MB", 1536 gives "1 KB", 500 gives "500 bytes".
     */
    fun byteCountToDisplaySize(size: Long): String = when {
        // Largest unit first: 1073741824 gives "1 GB".
        size / ONE_GB > 0 -> "${size / ONE_GB} GB"
        size / ONE_MB > 0 -> "${size / ONE_MB} MB"
        size / ONE_KB > 0 -> "${size / ONE_KB} KB"
        else -> "$size bytes"
    }

    fun deleteQuietly(file: File?): Boolean = file.deleteQuietly()
}
