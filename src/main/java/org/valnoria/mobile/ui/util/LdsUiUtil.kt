/*
 * Answers layout questions about the system bars by looking up the platform's own dimension and
 * boolean resources by name. getNavigationBarHeight first asks getNavigationBarPosition where the
 * bar sits, then reads the matching dimension, so the two must agree on the cases. A name the
 * platform does not define yields 0 instead of failing.
 */
package org.valnoria.mobile.ui.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.Surface
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sizes and placement of the system bars, read from the platform's own dimensions.
 */
@Singleton
class LdsUiUtil @Inject constructor(
    private val windowManager: WindowManager,
    inputMethodManager: InputMethodManager
) {

    enum class NavBarPosition { BOTTOM, RIGHT, LEFT, HARDWARE }

    /**
     * Reads the platform's status_bar_height, or 0 if it is not defined.
     */
    fun getStatusBarHeight(context: Context): Int = systemDimension(context.resources, "status_bar_height")

    /**
     * The thickness of the on-screen navigation bar: its width when it sits at a side, its height
     * when it sits at the bottom, 0 when the device has hardware keys instead.
     */
    fun getNavigationBarHeight(resources: Resources): Int = when (getNavigationBarPosition(resources)) {
        NavBarPosition.LEFT, NavBarPosition.RIGHT -> systemDimension(resources, "navigation_bar_width")
        NavBarPosition.BOTTOM -> systemDimension(
            resources,
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "navigation_bar_height_landscape" else "navigation_bar_height"
        )
        NavBarPosition.HARDWARE -> 0
    }

    /**
     * A phone in landscape moves the bar to the side it was rotated towards; tablets and portrait
     * screens keep it at the bottom.
     */
    @Suppress("DEPRECATION")
    fun getNavigationBarPosition(resources: Resources): NavBarPosition {
        val showId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // A missing resource and a false value are both treated as a device with hardware keys.
        if (showId == 0 || !resources.getBoolean(showId)) {
            return NavBarPosition.HARDWARE
        }
        val configuration = resources.configuration
        // Only a landscape screen whose smallest width is under 600 dp can have a side bar. For
        // example, a phone 411 dp wide rotated to landscape goes on to the rotation check.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE || configuration.smallestScreenWidthDp >= 600) {
            return NavBarPosition.BOTTOM
        }
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> NavBarPosition.RIGHT
            Surface.ROTATION_270 -> NavBarPosition.LEFT
            else -> NavBarPosition.BOTTOM
        }
    }

    /**
     * Converts a dimension to whole pixels for the context's density, rounded as
     * getDimensionPixelSize does.
     */
    fun getDimensionValue(context: Context, @DimenRes dimenId: Int): Int = context.resources.getDimensionPixelSize(dimenId)

    private fun systemDimension(resources: Resources, name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        // getIdentifier returns 0 for an unknown name, which this maps to a size of 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
