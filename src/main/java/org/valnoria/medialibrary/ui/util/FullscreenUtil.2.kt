package org.valnoria.medialibrary.ui.util

import android.view.View
import android.view.ViewGroup

fun <T : View> T.setViewPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    setPadding(left, top, right, bottom)
}

fun <T : View> T.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Views whose params carry no margins are left unchanged instead of failing on the cast.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)

    // Reassigning layoutParams triggers requestLayout, so the new margins take effect without
    // another call.
    layoutParams = params
}

fun <T : View> T.setFullscreenWidthAndHeight(fullscreen: Boolean, defaultWidth: Int = 0, defaultHeight: Int = 0) {
    val params = layoutParams
    // When not fullscreen the given default is applied, so omitting it collapses the dimension to
    // 0.
    params.height = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT else defaultHeight
    params.width = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT else defaultWidth
    layoutParams = params
}

fun <T : View> T.setFullscreenWidth(fullscreen: Boolean, defaultWidth: Int = 0) {
    val params = layoutParams
    params.width = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT else defaultWidth
    layoutParams = params
}

/**
 * Assumes the view already has layoutParams; calling before it is attached to a parent would fail.
 */
fun <T : View> T.setHeight(height: Int) {
    val params = layoutParams
    params.height = height
    layoutParams = params
}
