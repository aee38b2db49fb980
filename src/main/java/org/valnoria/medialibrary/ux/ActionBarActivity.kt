/*
 * Lets code ask an activity to show or hide its action bar.
 */
package org.valnoria.medialibrary.ux

interface ActionBarActivity {
    fun showActionBar(visible: Boolean)
}
