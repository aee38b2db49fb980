/*
 * Maps a paged list and the current connectivity to an empty-state mode; connectivity only matters
 * once the list is empty.
 */
package org.valnoria.medialibrary.model.datasource.paging.boundarycallback

import androidx.paging.PagedList
import org.valnoria.medialibrary.model.data.EmptyStateMode
import org.valnoria.mobile.network.NetworkUtil

fun <T> PagedList<T>.getEmptyStateMode(networkUtil: NetworkUtil): EmptyStateMode {
    val hasNetwork = networkUtil.isConnected()
    return when {
        isEmpty().not() -> EmptyStateMode.DISABLED
        // Empty and offline gives NO_NETWORK, while empty and connected falls through to
        // NO_CONTENT.
        isEmpty() && hasNetwork.not() -> EmptyStateMode.NO_NETWORK
        else -> EmptyStateMode.NO_CONTENT
    }
}
