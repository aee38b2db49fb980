/*
 * Resolves the app's storage locations and moves files between them: sync request and response
 * files and asset downloads under the external files directory, per-type media under internal
 * storage, and share exports in the external cache. Directory getters rebuild their path and
 * create the folder on every read, turning a failure into IllegalStateException. Move and copy
 * each try twice and report failure by returning null or false instead of throwing. The companion
 * formats byte counts using 1024-based units.
 */
package org.valnoria.medialibrary.ui.util

import android.content.Context
import android.os.Environment
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.Regex
import okio.buffer
import okio.sink
import okio.source
import org.valnoria.medialibrary.ext.forceMkdirs
import org.valnoria.medialibrary.ext.moveTo
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.playlist.Playlist
import org.valnoria.medialibrary.model.db.main.presentationlist.Presentationlist

@Singleton
class FileUtil @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {

        /**
         * Widens the Long to BigInteger, so the BigInteger overload alone decides the unit.
         */
        @JvmStatic
        fun byteCountToDisplaySize(size: Long): String = byteCountToDisplaySize(BigInteger.valueOf(size))

        /** 1 KB in bytes  */
        val ONE_KB = 1024L
        val ONE_KB_BI = BigInteger.valueOf(ONE_KB)

        /** 1 MB in bytes  */
        val ONE_MB = ONE_KB * ONE_KB
        val ONE_MB_BI = ONE_KB_BI.multiply(ONE_KB_BI)

        /**
         * The file copy buffer size (30 MB)
         */
        private val FILE_COPY_BUFFER_SIZE = ONE_MB * 30

        /** 1 GB in bytes  */
        val ONE_GB = ONE_KB * ONE_MB
        val ONE_GB_BI = ONE_KB_BI.multiply(ONE_MB_BI)

        /** 1 TB in bytes  */
        val ONE_TB = ONE_KB * ONE_GB
        val ONE_TB_BI = ONE_KB_BI.multiply(ONE_GB_BI)

        /** 1 PB in bytes  */
        val ONE_PB = ONE_KB * ONE_TB
        val ONE_PB_BI = ONE_KB_BI.multiply(ONE_TB_BI)

        /** 1 EB in bytes  */
        val ONE_EB = ONE_KB * ONE_PB
        val ONE_EB_BI = ONE_KB_BI.multiply(ONE_PB_BI)

        /**
         * 1024 exabytes no longer fits in a Long, so the zetta and yotta sizes exist only as
         * BigInteger.
         */
        val ONE_ZB = BigInteger.valueOf(ONE_KB).multiply(BigInteger.valueOf(ONE_EB))

        /** 1 YB in bytes  */
        val ONE_YB = ONE_KB_BI.multiply(ONE_ZB)

        /**
         * Tries units from largest to smallest and prints the whole quotient of the first one that
         * is at least 1, so results are truncated: 1536 gives "1 KB" and 3221225472 gives "3 GB".
         * Zero and negative sizes fall through to bytes, and anything past an exabyte stays in EB.
         */
        @JvmStatic
        fun byteCountToDisplaySize(size: BigInteger): String = when {
            size.divide(ONE_EB_BI) > BigInteger.ZERO -> "${size.divide(ONE_EB_BI)} EB"
            size.divide(ONE_PB_BI) > BigInteger.ZERO -> "${size.divide(ONE_PB_BI)} PB"
            size.divide(ONE_TB_BI) > BigInteger.ZERO -> "${size.divide(ONE_TB_BI)} TB"
            size.divide(ONE_GB_BI) > BigInteger.ZERO -> "${size.divide(ONE_GB_BI)} GB"
            size.divide(ONE_MB_BI) > BigInteger.ZERO -> "${size.divide(ONE_MB_BI)} MB"
            size.divide(ONE_KB_BI) > BigInteger.ZERO -> "${size.divide(ONE_KB_BI)} KB"
            else -> "$size bytes"
        }

        /* Checks if external storage is available for read and write */
        fun isExternalStorageWritable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        private const val MEDIA_DIRECTORY_NAME = "media"

        private const val DOWNLOAD_DIRECTORY_NAME = "download"

        private const val SYNC_DIRECTORY_NAME = "sync"

        /**
         * The normalized title fills in the %s.
         */
        private const val EXPORT_FILE_NAME = "%s.lmlplaylist"

        /**
         * \W matches any character outside ASCII letters, digits and underscore, so spaces and
         * punctuation become underscores.
         */
        private val NORMALIZE_REGEX = Regex("\\W")

    }

    // Asks a second time if the first lookup returns null
    private val externalFilesDir: File?
        get() = context.getExternalFilesDir(null) ?: context.getExternalFilesDir(null)

    /**
     * Each read rebuilds the path and ensures the folder exists; downloadDir behaves the same way.
     */
    private val syncDir: File
        get() = File(externalFilesDir, SYNC_DIRECTORY_NAME).apply {
            checkOrCreateDirectories(this)
        }

    val downloadDir: File
        get() = File(externalFilesDir, DOWNLOAD_DIRECTORY_NAME).apply {
            checkOrCreateDirectories(this)
        }

    val rootDir: File
        get() = context.filesDir

    /**
     * Only names the file; prefix "abc" gives "abc-sync-request.json" and null gives
     * "sync-request.json".
     */
    fun getSyncOutFile(filePrefix: String?): File =
        File(syncDir, "${if (filePrefix == null) "" else "$filePrefix-"}sync-request.json")
    fun getSyncInFile(filePrefix: String?): File =
        File(syncDir, "${if (filePrefix == null) "" else "$filePrefix-"}sync-response.json")

    /**
     * Keeps the source name inside destDirectory and tries moveTo twice; returns the new file on
     * success, or null once both attempts throw IOException.
     */
    fun moveFileWithRetry(sourceFile: File, destDirectory: File): File? {
        val destFile = File(destDirectory, sourceFile.name)
        try {
            sourceFile.moveTo(destFile)
        } catch (firstIoe: IOException) {
            try {
                sourceFile.moveTo(destFile)
            } catch (ex: IOException) {
                return null
            }
        }
        return destFile
    }

    /**
     * On the second failure any partial destination is deleted before returning false, so a failed
     * copy does not leave half a file behind.
     */
    fun copyWithRetry(sourceFile: File, destFile: File): Boolean {
        try {
            copyFile(sourceFile, destFile)
        } catch (firstIoe: IOException) {
            try {
                copyFile(sourceFile, destFile)
            } catch (ex: IOException) {
                if (destFile.exists()) {
                    destFile.delete()
                }
                return false
            }
        }
        return true
    }

    /**
     * Returns a path only: reading downloadDir creates the folder, but not the file.
     */
    fun getAssetDownloadFile(assetId: String, mime: String): File = File(downloadDir, getAssetFilename(assetId, mime))

    /**
     * Media lives under filesDir/media/<type name>, and the folder is created on each call.
     */
    fun getContentMediaDirectory(mediaType: MediaType): File =
        File(File(rootDir, MEDIA_DIRECTORY_NAME), MediaType.getMediaName(mediaType) ?: "").apply {
            checkOrCreateDirectories(this)
        }

    fun getMediaFile(mediaType: MediaType, file: String): File = File(getContentMediaDirectory(mediaType), file)

    /**
     * Colons in the id become dashes and the text after the last slash of the MIME type becomes
     * the extension: "a:b" with "image/jpeg" gives "a-b.jpeg". A MIME type without a slash is used
     * whole, since lastIndexOf returns -1.
     */
    fun getAssetFilename(assetId: String, mime: String): String =
        "${assetId.replace(':', '-')}.${mime.substring(mime.lastIndexOf("/")+1)}"

    /**
     * Rewraps the checked IOException as an unchecked IllegalStateException that carries the path
     * and the cause.
     */
    private fun checkOrCreateDirectories(dir: File) {
        try {
            dir.forceMkdirs()
        } catch (e: IOException) {
            throw IllegalStateException("Unable to create directory: ${dir.absolutePath}", e)
        }
    }

    @Throws(IOException::class)
    private fun copyFile(sourceFile: File, destFile: File, deleteBeforeCopy: Boolean = true) {

        if (deleteBeforeCopy && destFile.exists())
            destFile.delete()

        // use closes both the sink and the source even when writeAll throws, so a retry can open
        // the same files again.
        sourceFile.source().buffer().use { source ->
            destFile.sink().buffer().use { sink ->
                sink.writeAll(source)
            }
        }
    }

    /**
     * Any existing file with the same name is deleted so the export starts empty; "My List!"
     * becomes "my_list_.lmlplaylist", and titles that normalize alike share one path.
     */
    fun getPresentationShareFile(playlist: Presentationlist) =
        File(context.externalCacheDir, String.format(EXPORT_FILE_NAME, playlist.title.normalize())).apply {
            if (exists())
                delete()
        }

    /**
     * Same naming and deletion as the presentation share file, but for a Playlist.
     */
    fun getPlaylistShareFile(playlist: Playlist) =
        File(context.externalCacheDir, String.format(EXPORT_FILE_NAME, playlist.title.normalize())).apply {
            if (exists())
                delete()
        }

    /**
     * Lowercasing follows the device's default locale before non-word characters are replaced.
     */
    private fun String.normalize() = this.lowercase(Locale.getDefault()).replace(NORMALIZE_REGEX, "_")
}
