/*
 * Adds File helpers for creating directories and moving files. A move copies the file and then
 * deletes the source. moveToDirectory checks or creates the target folder before handing off to
 * moveTo. mkParentDirs picks between the throwing forceMkdirs and a plain mkdirs.
 */
@file:JvmName("FileExt")

package org.valnoria.medialibrary.ext

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import org.valnoria.mobile.ext.LdsFileUtil

fun File?.exists(): Boolean {
    // A null receiver gives false. After the null check, the call resolves to File's own exists
    // member, not this extension.
    return this != null && exists()
}

@Throws(IOException::class)
fun File.mkParentDirs(force: Boolean = true) {
    parentFile?.let {
        if (force) {
            it.forceMkdirs()
        } else {
            it.mkdirs()
        }
    }
}

@Throws(IOException::class)
fun File.forceMkdirs() {
    if (exists()) {
        if (!isDirectory) {
            throw IOException("File $this exists and is not a directory. Unable to create directory.")
        }
    } else {
        if (!mkdirs()) {
            if (!isDirectory) {
                // Double-check that some other thread or process hasn't made
                // the directory in the background
                throw IOException("Unable to create directory $this")
            }
        }
    }
}

@Throws(IOException::class)
fun File.moveToDirectory(destDir: File, createDestDir: Boolean) {
    // The mkdirs result is ignored here because the existence check below decides whether to
    // continue.
    if (!destDir.exists() && createDestDir) {
        destDir.mkdirs()
    }

    if (!destDir.exists()) {
        throw FileNotFoundException("Destination directory '$destDir' does not exist [createDestDir=$createDestDir]")
    }
    if (!destDir.isDirectory) {
        throw IOException("Destination '$destDir' is not a directory")
    }
    moveTo(File(destDir, name))
}

@Throws(IOException::class)
fun File.moveTo(destFile: File) {
    // Kotlin's copyTo without overwrite throws if destFile already exists, so nothing is deleted
    // in that case.
    copyTo(destFile)
    val delete = delete()
    if (delete.not()) {
        // The copy is removed so that only the original file remains when its deletion fails.
        LdsFileUtil.deleteQuietly(destFile)
        throw IOException("Failed to delete original file '$this' after copy to '$destFile'")
    }
}
