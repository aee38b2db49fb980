/*
 * Paints one drawable resource centred in the area at its intrinsic size. It is tinted with
 * tintColor, or with a half-transparent form of that colour when the area is disabled. Setting
 * drawableResourceId loads the drawable, and draw retints and repositions it on every call.
 */
package org.valnoria.mobile.ui.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import org.valnoria.mobile.ui.util.LdsDrawableUtil

internal class DrawableArea(context: Context) : Area(context) {

    private var drawable: Drawable? = null

    /**
     * Keeps tintColor's RGB but replaces its alpha with 128, so the disabled tint is half
     * transparent whatever alpha tintColor had.
     */
    private val tintColorDisabled: Int
        get() = Color.argb(128, Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor))

    @DrawableRes
    var drawableResourceId: Int = 0
        set(value) {
            // Zero and the current id are ignored, so a drawable is loaded only when a new nonzero
            // id arrives; setting 0 keeps the previous drawable.
            if (value != 0 && field != value) {
                field = value
                drawable = LdsDrawableUtil.getDrawable(context, field)
            }
        }

    @ColorInt
    var tintColor = Color.BLACK

    private fun getDrawableRect(drawable: Drawable): Rect {
        return toRect(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight).centerIn(bounds))
    }

    override fun draw(canvas: Canvas) {
        // Nothing is painted while the area is hidden or before a drawable has been loaded.
        if (!hidden) {
            drawable?.let { drawable ->
                LdsDrawableUtil.tintDrawable(drawable, if (disabled) tintColorDisabled else tintColor)
                drawable.bounds = getDrawableRect(drawable)
                drawable.draw(canvas)
            }
        }
    }
}
