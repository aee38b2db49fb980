/*
 * Helpers for fullscreen display: FullscreenUtil hides or restores the status and navigation bars,
 * reports whether the display is turned sideways, and locks or frees orientation, while top-level
 * View extensions rewrite padding, margins and layout size. hideSystemUI and showSystemUI work as
 * a pair, because each one flips whether the window's decor fits the system windows.
 */
package org.valnoria.medialibrary.ui.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object FullscreenUtil {

    fun hideSystemUI(window: Window, view: View) {
        // Lets content draw behind the bars, so the view can fill the whole screen once they are
        // hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, view)
        controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        // A swipe from the edge shows the hidden bars for a short time, after which they hide
        // again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    fun showSystemUI(window: Window, view: View) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val controller = WindowInsetsControllerCompat(window, view)
        controller.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * Retrieve orientation info of the specified activity
     *
     * @param activity  the activity to query
     * @return          true if the display is rotated by 90 or 270 degrees
     */
    fun isRotated(activity: Activity): Boolean {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Rotation is measured from the display's natural orientation, not from portrait.
        val display = wm.defaultDisplay
        return when (display.rotation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> true
            else -> false
        }
    }

    /**
     * Leaving fullscreen locks the activity to portrait; entering it lets the sensor choose among
     * all four orientations.
     */
    fun fullscreenFlowOrientationSetting(isFullscreen: Boolean, activity: Activity) {
        when {
            !isFullscreen -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            else -> activity.apply { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR }
        }
    }
}

/**
 * Any side that is not passed becomes 0, replacing its old padding rather than keeping it.
 */
fun <T : View> T.setViewPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    setPadding(left, top, right, bottom)
}

fun <T : View> T.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Does nothing when the layout params don't support margins; reassigning layoutParams makes
    // the view lay itself out again.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)

    layoutParams = params
}

/**
 * Needs the view to already have layout params; when not fullscreen, omitted defaults give a size
 * of 0.
 */
fun <T : View> T.setFullscreenWidthAndHeight(fullscreen: Boolean, defaultWidth: Int = 0, defaultHeight: Int = 0) {
    val params = layoutParams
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
 * The value is used as given, so it can be a pixel size or a LayoutParams constant such as
 * WRAP_CONTENT.
 */
fun <T : View> T.setHeight(height: Int) {
    val params = layoutParams
    params.height = height
    layoutParams = params
}
