/*
 * Loads artwork for the current playlist item with Coil and hands it to the playback notification
 * and the remote views. updateImages starts two independent asynchronous requests for the same
 * renditions at notificationImageSize. Each successful request stores its own bitmap and calls the
 * listener so the caller can redraw the controls. Until the notification image arrives, a bitmap
 * drawn from the notification vector icon is used instead. The remote-view artwork stays null
 * until its own load succeeds.
 */
package org.valnoria.medialibrary.media.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.playlistcore.components.image.ImageProvider

class MediaImageProvider(
    val context: Context, val listener: OnImageUpdatedListener
) : ImageProvider<MediaPlaylistItem> {
    override val notificationIconRes: Int
        get() = R.drawable.ic_stat_ml_notification
    override val remoteViewIconRes: Int
        get() = R.mipmap.ic_launcher
    /**
     * Read only when updateImages builds its requests, so a change affects later loads only; for
     * example, 400 requests a 400x400 image.
     */
    var notificationImageSize = 400
    private var artworkImage: Bitmap? = null
    private var notificationImage: Bitmap? = null
    /**
     * Drawn once at construction; it is null if the drawable resource cannot be resolved.
     */
    private var defaultNotificationImage: Bitmap? = getBitmapFromVectorDrawable(
        context, R.drawable.ic_stat_ml_notification
    )

    override fun getLargeNotificationImage(): Bitmap? = notificationImage ?: defaultNotificationImage

    override fun getRemoteViewArtwork(): Bitmap? = artworkImage

    /**
     * Earlier bitmaps are not cleared, so the getters return the previous item's images until the
     * new loads succeed; a failed load leaves them unchanged.
     */
    override fun updateImages(playlistItem: MediaPlaylistItem) {
        val loader = Coil.imageLoader(context)

        loader.enqueue(
            ImageRequest.Builder(context)
                .data(ImageRenditions(playlistItem.imageRenditions))
                .size(notificationImageSize, notificationImageSize)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {}
                    override fun onError(error: Drawable?) {}
                    override fun onSuccess(result: Drawable) {
                        notificationImage = result.toBitmap()
                        listener.onImageUpdated()
                    }
                })
                .build()
        )

        loader.enqueue(
            ImageRequest.Builder(context)
                .data(ImageRenditions(playlistItem.imageRenditions))
                .size(notificationImageSize, notificationImageSize)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {}
                    override fun onError(error: Drawable?) {}
                    override fun onSuccess(result: Drawable) {
                        artworkImage = result.toBitmap()
                        listener.onImageUpdated()
                    }
                }).build()
        )
    }

    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        var drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        // Below Lollipop the drawable is wrapped through DrawableCompat and mutated, so the
        // changes do not affect shared drawable state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate()
        }

        // The bitmap uses the drawable's intrinsic pixel size, and the bounds are set to the whole
        // canvas so the drawable fills it.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Called after each successful load, so it can fire twice for a single updateImages call.
     */
    interface OnImageUpdatedListener {
        fun onImageUpdated()
    }
}
