/*
 * Resolves a MIME type string for a URI. Content-scheme URIs are answered by the ContentResolver.
 * Any other URI takes the lowercased extension of its last path segment and looks it up first in
 * MediaType, then in ApplicationType. It returns an empty string when nothing matches.
 */
package org.valnoria.mobile.about.util

import android.content.ContentResolver
import android.net.Uri
import java.util.Locale

class MimeTypeUtil(private val contentResolver: ContentResolver) {

    fun getMimeType(uri: Uri): String = getMimeType(uri.toString())

    fun getMimeType(uri: String): String {
        // For a content URI, the resolver's answer is final, and a null answer becomes an empty
        // string.
        if (Uri.parse(uri).scheme == ContentResolver.SCHEME_CONTENT) {
            return contentResolver.getType(Uri.parse(uri)) ?: ""
        }

        val ext = getExtension(mediaUri = uri ) ?: return ""
        MediaType.values().firstOrNull { it.extension == ext }?.let { return it.mimeType }
        // ApplicationType extensions lack the dot, so the dot is added before comparing.
        ApplicationType.values().firstOrNull { ".${it.extension}" == ext }?.let { return it.mimeType }

        return ""
    }

    private fun getExtension(mediaUri: String): String?  {
        // Trimming removes spaces and control characters, so a blank input yields no extension.
        val uri = mediaUri.trim { it <= ' ' }
        if(uri.isEmpty()) {
            return null
        }

        val fileName = Uri.parse(mediaUri).lastPathSegment ?: ""
        val dotPos = fileName.lastIndexOf('.')
        if((dotPos != -1) && (dotPos < fileName.length)) {
            // The extension keeps its leading dot, so a path ending in clip.MP4 gives ".mp4".
            return fileName.substring(dotPos).lowercase(Locale.getDefault())
        }

        return null
    }

    /**
     * Extensions are stored with their leading dot so they compare directly with getExtension's
     * result, and UNKNOWN's empty extension cannot match a found extension.
     */
    enum class MediaType(val extension: String, val mimeType: String) {
        SMOOTH_STREAM(".ism", "application/vnd.ms-sstr+xml"),
        DASH(".mpd", "application/dash+xml"),
        HLS(".m3u8", "application/x-mpegurl"),
        MP4(".mp4", "video/mp4"),
        FMP4(".fmp4", "video/fmp4"),
        M4A(".m4a", "video/m4a"),
        MP3(".mp3", "audio/mp3"),
        TS(".ts", "video/mp2t"),
        AAC(".aac", "audio/aac"),
        WEBM(".webm", "video/webm"),
        MKV(".mkv", "video/mkv"),
        PNG(".png", "image/png"),
        JPEG(".jpeg", "image/jpeg"),
        UNKNOWN("", "")
    }

    enum class ApplicationType(val extension: String, val mimeType: String) {
        ZIP("zip", "application/zip"),
        UNKNOWN("", "")
    }
}
