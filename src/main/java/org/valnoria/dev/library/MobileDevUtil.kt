/*
 * Reads one JSON row from another app's content provider and decodes it into a DevInfoDto. The URI
 * path carries the application id, and only the first column of the first row is read. Unknown
 * JSON keys are skipped, so extra fields in the answer don't break decoding.
 */
package org.valnoria.dev.library

import android.content.Context
import android.net.Uri
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Asks the separate developer-tools app, through its content provider, for the developer settings
 * it grants to an application (developer mode with an expiry, HTTP log level). The grant lives
 * only in that app; without it installed the answer is null, i.e. no grant.
 */
object MobileDevUtil {
    private const val AUTHORITY = "org.valnoria.dev.library.provider"
    private const val COLUMN_DEV_INFO = "devInfo"

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Null when the developer app does not answer or its answer cannot be read, and for an expired
     * grant unless [allowExpired].
     */
    fun requestDevInfo(context: Context, applicationId: String, allowExpired: Boolean): DevInfoDto? {
        val uri = Uri.parse("content://$AUTHORITY/devinfo/$applicationId")
        val dto = try {
            // use closes the cursor before the string is decoded; a null cursor or a result with
            // no first row gives null and skips decoding.
            context.contentResolver.query(uri, arrayOf(COLUMN_DEV_INFO), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }?.let { json.decodeFromString(DevInfoDto.serializer(), it) }
        } catch (e: Exception) {
            Timber.w(e, "Unable to read dev info for %s", applicationId)
            null
        }
        return dto?.takeIf { allowExpired || !it.isExpired }
    }
}
