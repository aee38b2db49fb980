/*
 * Extension helpers on Context for converting between dp, sp and pixels from the current display
 * metrics, fetching colors and drawables through ContextCompat and LdsDrawableUtil, inflating
 * layouts and showing toasts. The conversions that produce pixels round to whole pixels, while the
 * reverse conversions return unrounded floats. The short and long toast variants all funnel into
 * the two toast overloads that take an explicit duration.
 */
package org.valnoria.mobile.ui.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import kotlin.math.roundToInt

val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics

/**
 * With attachToParent false the parent only supplies layout params and the inflated root view is
 * returned; when true, LayoutInflater returns the parent instead.
 */
fun Context.inflate(res: Int, parent: ViewGroup? = null, attachToParent: Boolean = false): View {
    return LayoutInflater.from(this).inflate(res, parent, attachToParent)
}

/**
 * Return a dimension resource value in pixels, rounded to the nearest whole pixel.
 */
fun Context.getDimension(dimenId: Int): Int = resources.getDimension(dimenId).roundToInt()

/**
 * Return value converted from DIP to pixel. */
fun Context.dpToPx(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // For example, 10 dp at density 2.625 gives 26.25, which rounds to 26 px.
    return (dpValue * scale).roundToInt()
}

/**
 * Return value converted from SP to pixel.
 */
fun Context.spToPx(spValue: Float): Int {
    // scaledDensity includes the user's font scale, so the same sp value yields more pixels when
    // larger text is enabled.
    val scale = resources.displayMetrics.scaledDensity
    return (spValue * scale).roundToInt()
}

/**
 * Return a color associated with a particular resource ID
 */
fun Context.getColorCompat(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

/**
 * Return a color state list associated with a particular resource ID
 */
fun Context.getColorStateListCompat(colorId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorId)
}

fun Context.resolveColor(themeAttr: Int): Int {
    return LdsDrawableUtil.resolvedColorIntResourceId(this, themeAttr)
}

fun Context.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? =
    LdsDrawableUtil.getDrawable(this, drawableId)


fun Context.tintDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) : Drawable =
    LdsDrawableUtil.tintDrawable(this, drawableRes, colorRes)

fun Context.tintDrawable(drawable: Drawable, @ColorRes colorRes: Int) : Drawable =
    LdsDrawableUtil.tintDrawable(this, drawable, colorRes)

fun Context.toast(@StringRes stringId: Int, duration: Int) {
    Toast.makeText(this, stringId, duration).show()
}

fun Context.toast(text: CharSequence, duration: Int) {
    Toast.makeText(this, text, duration).show()
}

fun Context.toastLong(@StringRes stringId: Int) = toast(stringId, Toast.LENGTH_LONG)

fun Context.toastLong(text: CharSequence) = toast(text, Toast.LENGTH_LONG)

fun Context.toastShort(@StringRes stringId: Int) = toast(stringId, Toast.LENGTH_SHORT)

fun Context.toastShort(text: CharSequence) = toast(text, Toast.LENGTH_SHORT)

val Context.density: Float get() = resources.displayMetrics.density
val Context.scaledDensity: Float get() = resources.displayMetrics.scaledDensity

fun Context.pxToDp(pxValue: Int): Float { // raw pixels
    val densityDpi = resources.displayMetrics.density
    // The division is left unrounded, so 42 px at density 2.625 gives exactly 16.0 dp and 40 px
    // gives about 15.24.
    return (pxValue / densityDpi)
}

fun Context.pxToSp(pxValue: Int): Float { // raw pixels
    // Uses scaledDensity, so the result shrinks as the user's font scale grows.
    val densityDpi = resources.displayMetrics.scaledDensity
    return (pxValue / densityDpi)
}
