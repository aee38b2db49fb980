/*
 * Extends the back-press interface without adding behavior, so implementers inherit its default.
 */
package org.valnoria.medialibrary.ux.main

interface BottomNavigationRootFragment : BackPressedHandlerFragment {
    /**
     * Returns the inherited default of false, so back is never consumed here.
     */
    override fun onBackPressed() = super.onBackPressed()
}
