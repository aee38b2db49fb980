/*
 * Maps a media type to a placeholder error drawable, each loaded through LdsDrawableUtil on first
 * use and then kept for the life of the instance.
 */
package org.valnoria.medialibrary.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class ErrorDrawableUtil(val context: Context) {

    /**
     * Audio, video and image get their own icon; every other type falls back to the collection
     * icon.
     */
    fun getErrorDrawable(type: MediaType): Drawable = when (type) {
        is MediaType.Audio -> audioErrorDrawable
        is MediaType.Video -> videoErrorDrawable
        is MediaType.Image -> imageErrorDrawable
        else -> collectionErrorDrawable
    }

    /**
     * Kotlin lazy delegates are synchronized by default, so each drawable is created at most once
     * per instance, even if several threads read it first.
     */
    val audioErrorDrawable: Drawable by lazy { LdsDrawableUtil.getDrawable(context, R.drawable.ic_error_audio_56dp) }
    val videoErrorDrawable: Drawable by lazy { LdsDrawableUtil.getDrawable(context, R.drawable.ic_error_video_56dp) }
    val imageErrorDrawable: Drawable by lazy { LdsDrawableUtil.getDrawable(context, R.drawable.ic_error_image_56dp) }
    val collectionErrorDrawable: Drawable by lazy { LdsDrawableUtil.getDrawable(context, R.drawable.ic_error_collection_56dp) }
    val playlistErrorDrawable: Drawable by lazy { LdsDrawableUtil.getDrawable(context, R.drawable.ic_error_playlist_56dp) }
}
