/*
 * Supplies the icon resources and bitmaps shown for the current item. The bitmap getters are
 * nullable, and the in variance lets a provider for a broader item type serve a narrower one.
 */
package org.valnoria.mobile.media.playlistcore.components.image

import android.graphics.Bitmap
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

/**
 * The icons and images that the notification and the media session show for the current item.
 */
interface ImageProvider<in I : PlaylistItem> {
    val notificationIconRes: Int

    val remoteViewIconRes: Int

    fun getLargeNotificationImage(): Bitmap?

    fun getRemoteViewArtwork(): Bitmap?

    /**
     * Starts loading the item's images; the provider tells its owner when they are ready.
     */
    fun updateImages(playlistItem: I)
}
