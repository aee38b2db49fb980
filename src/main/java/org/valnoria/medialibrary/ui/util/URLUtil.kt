package org.valnoria.medialibrary.ui.util

object URLUtil {

    @JvmStatic
    fun isHttpUrl(url: String?) = if (url != null && url.length > 6) {
        url.substring(0, 7).equals("http://", ignoreCase = true)
    } else false
}
