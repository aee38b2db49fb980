package org.valnoria.medialibrary.ext

import android.util.Base64
import androidx.core.text.HtmlCompat
import okio.internal.commonAsUtf8ToByteArray
import okio.internal.commonToUtf8String

/**
 * Strips html tags from string
 */
fun String?.stripHtml(): String = when (this) {
    // Null becomes an empty string, so callers never get null back.
    null -> ""
    else -> HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}

/**
 * Encode string to base64 ([Base64.NO_WRAP])
 */
fun String.encodeToBase64String(): String = Base64.encodeToString(this.commonAsUtf8ToByteArray(), Base64.NO_WRAP)

/**
 * Decode base64 String ([Base64.NO_WRAP])
 */
@Throws(IllegalArgumentException::class)
fun String.decodeBase64String(): String = Base64.decode(this, Base64.NO_WRAP).commonToUtf8String()
