package org.valnoria.medialibrary.ux.main

import androidx.fragment.app.Fragment

/**
 * Lets a host push fragments without callers depending on its concrete type.
 */
interface NavigationManager {

    /**
     * Push the given Fragment
     * @param fragment The Fragment to push
     */
    fun pushFragment(fragment: Fragment)
}
