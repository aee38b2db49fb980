/*
 * Pairs each main navigation choice with its destination id; MY_MEDIA uses a graph id.
 */
package org.valnoria.medialibrary.ux.main

import org.valnoria.medialibrary.R

enum class NavItem(val navId: Int) {
    BROWSE(R.id.mainBrowseFragment),
    MY_MEDIA(R.id.myMediaNavGraph),
    SEARCH(R.id.searchFragment)
}
