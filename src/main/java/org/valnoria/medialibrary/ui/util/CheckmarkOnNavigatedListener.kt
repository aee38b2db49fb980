/*
 * Keeps an activity's support action bar in step with navigation: on each destination change it
 * copies a non-empty label into the title and swaps the up icon between a checkmark and a back
 * arrow.
 */
package org.valnoria.medialibrary.ui.util

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import org.valnoria.medialibrary.R
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class CheckmarkOnNavigatedListener(
    private val activity: AppCompatActivity,
    @IdRes private val fragment: Int
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        destination.label?.let {
            if (it.isNotEmpty()) setTitle(it)
        }

        // The start destination and the given fragment show a checkmark instead of a back arrow
        val iconId: Int = when (destination.id) {
            // A destination whose id matches either value gets the checkmark; if fragment equals
            // the start destination id, only that one destination does.
            controller.graph.startDestinationId, fragment -> R.drawable.ic_done_24
            else -> R.drawable.ic_arrow_back_24
        }

        setNavigationIcon(iconId)
    }

    private fun setTitle(title: CharSequence) {
        activity.supportActionBar?.title = title
    }

    private fun setNavigationIcon(@DrawableRes iconId: Int) {
        // Home-as-up is turned on for every destination, so the start destination also shows an
        // icon; nothing happens if the activity has no support action bar.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(LdsDrawableUtil.tintDrawableForTheme(activity, iconId, R.attr.colorAccent))
    }
}
