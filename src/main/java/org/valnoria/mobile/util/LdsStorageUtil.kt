/*
 * Reports total and free bytes of the device's data partition and of the primary external storage,
 * building a fresh StatFs on every call so each figure reflects the file system at that moment.
 * The external figures fall back to 0 when external storage is not mounted.
 */
package org.valnoria.mobile.util

import android.os.Environment
import android.os.StatFs
import java.io.File

/**
 * Sizes in bytes of the internal (data) and the primary external storage.
 */
class LdsStorageUtil {
    fun getTotalInternalStorageSize(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    fun getAvailableInternalStorageSize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    fun getTotalExternalStorageSize(): Long = externalStatFs()?.totalBytes ?: 0L

    fun getAvailableExternalStorageSize(): Long = externalStatFs()?.availableBytes ?: 0L

    /**
     * Null while no external storage is mounted.
     */
    @Suppress("DEPRECATION")
    private fun externalStatFs(): StatFs? {
        // Any state other than mounted, including mounted read-only, yields null, so the callers
        // above report 0.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return null
        val dir: File = Environment.getExternalStorageDirectory()
        return StatFs(dir.path)
    }
}
