/*
 * Recolours the media route button's cast indicator: reads externalRouteEnabledDrawable from the
 * media router theme, tints it with the given colour resource and installs it on the button; it
 * returns early when there is no button or no drawable.
 */
package org.valnoria.medialibrary.media.helper

import android.content.Context
import androidx.annotation.ColorRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteActionProvider
import org.valnoria.mobile.ui.util.LdsDrawableUtil

fun MediaRouteActionProvider.tintCastIcon(context: Context, @ColorRes colorRes: Int) {
    val button = mediaRouteButton ?: return
    val contextWrapper = ContextThemeWrapper(context, org.valnoria.medialibrary.R.style.Theme_MediaRouter)
    val attrs = contextWrapper.obtainStyledAttributes(null, R.styleable.MediaRouteButton, org.valnoria.medialibrary.R.attr.mediaRouteButtonStyle, 0)
    val remoteIndicator = attrs.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
    // Recycled before the null check, so the TypedArray is released even when no drawable is
    // defined.
    attrs.recycle()
    if (remoteIndicator == null) {
        return
    }
    LdsDrawableUtil.tintDrawable(remoteIndicator, ContextCompat.getColor(context, colorRes))
    // Copies the button's current drawable state so the new indicator matches the button's state
    // at once.
    remoteIndicator.state = button.drawableState
    button.setRemoteIndicatorDrawable(remoteIndicator)
}
