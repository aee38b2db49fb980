/*
 * Builds navigation actions for the playlists screen, and each action passes its arguments
 * straight to the matching AddToNavDirections factory.
 */
package org.valnoria.medialibrary.ux.playlist.list

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.AddToNavDirections
import org.valnoria.medialibrary.model.data.CollectionType

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class PlaylistsFragmentDirections private constructor() {
    companion object {
        fun globalAddToCollectionFragment(assetIdArray: Array<String>,
                collectionType: CollectionType): NavDirections =
                AddToNavDirections.globalAddToCollectionFragment(assetIdArray, collectionType)

        /**
         * Unlike the other two actions, this one accepts a null asset id array.
         */
        fun globalToAddToPlaylistsFragment(assetIdArray: Array<String>?): NavDirections =
                AddToNavDirections.globalToAddToPlaylistsFragment(assetIdArray)

        fun globalToAddToPresentationsFragment(assetIdArray: Array<String>): NavDirections =
                AddToNavDirections.globalToAddToPresentationsFragment(assetIdArray)
    }
}
