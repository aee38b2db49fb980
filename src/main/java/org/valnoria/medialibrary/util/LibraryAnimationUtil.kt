/*
 * Fades a view in or out with its ViewPropertyAnimator and sets its visibility at the proper end
 * of the fade.
 */
package org.valnoria.medialibrary.util

import android.content.res.Resources
import android.view.View
import javax.inject.Inject

class LibraryAnimationUtil @Inject constructor() {

    @Inject
    lateinit var resources: Resources

    companion object {
        /**
         * Fades the view in or out over the short animation time; a faded-out view ends GONE when gone
         * is set, else INVISIBLE.
         */
        fun animateAlphaVisibility(view: View, visible: Boolean, gone: Boolean) {
            val duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            // Cancelling first drops the end action of an unfinished fade-out, which would
            // otherwise hide the view after this fade-in.
            view.animate().cancel()
            if (visible) {
                // Starting from transparent means a fade-in always runs, even on a view that was
                // already showing.
                view.alpha = 0f
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(duration)
            } else {
                view.animate().alpha(0f).setDuration(duration).withEndAction {
                    view.visibility = if (gone) View.GONE else View.INVISIBLE
                    // Alpha goes back to 1 once the view is hidden, so a later plain visibility
                    // change shows it fully opaque.
                    view.alpha = 1f
                }
            }
        }
    }
}
