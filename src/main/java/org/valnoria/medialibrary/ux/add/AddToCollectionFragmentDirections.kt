/*
 * Exposes navigation actions from the add-to-collection screen by forwarding each call unchanged
 * to AddToNavDirections. The private constructor leaves the companion functions as the only entry
 * point.
 */
package org.valnoria.medialibrary.ux.add

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.AddToNavDirections
import org.valnoria.medialibrary.model.data.CollectionType

class AddToCollectionFragmentDirections private constructor() {
    companion object {
        fun globalAddToCollectionFragment(assetIdArray: Array<String>, collectionType: CollectionType): NavDirections =
            AddToNavDirections.globalAddToCollectionFragment(assetIdArray, collectionType)

        /**
         * Unlike its siblings, this accepts a null array and passes it through as given.
         */
        fun globalToAddToPlaylistsFragment(assetIdArray: Array<String>?): NavDirections =
            AddToNavDirections.globalToAddToPlaylistsFragment(assetIdArray)

        fun globalToAddToPresentationsFragment(assetIdArray: Array<String>): NavDirections =
            AddToNavDirections.globalToAddToPresentationsFragment(assetIdArray)
    }
}
