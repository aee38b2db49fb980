/*
 * Null gives false, a directory is removed with its contents, and a SecurityException is caught
 * and gives false.
 */
package org.valnoria.mobile.ext

import java.io.File

/**
 * Deletes a file or a whole directory without throwing; true only when it is gone afterwards.
 */
fun File?.deleteQuietly(): Boolean {
    this ?: return false
    return try {
        if (isDirectory) deleteRecursively() else delete()
    } catch (e: SecurityException) {
        false
    }
}
