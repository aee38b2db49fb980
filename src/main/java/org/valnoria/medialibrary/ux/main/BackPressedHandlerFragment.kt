package org.valnoria.medialibrary.ux.main

@Deprecated("The latest Fragment and Activity versions support back in Fragments")
interface BackPressedHandlerFragment {
    /**
     * Should return true if the back item has been consumed
     */
    fun onBackPressed(): Boolean {
        // Default consumes nothing, so implementers that skip overriding let back handling
        // continue normally.
        return false
    }
}
