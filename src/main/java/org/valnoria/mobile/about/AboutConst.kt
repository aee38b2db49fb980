/*
 * Holds three string keys, each equal to its own constant name.
 */
package org.valnoria.mobile.about

object AboutConst {

    const val KEY_ABOUT = "KEY_ABOUT"
    const val KEY_FEEDBACK = "KEY_FEEDBACK"
    const val KEY_FEATURED_APPS = "KEY_FEATURED_APPS"

}
