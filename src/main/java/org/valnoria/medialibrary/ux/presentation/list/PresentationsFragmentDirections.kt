/*
 * Offers the navigation actions available from this fragment, each passing its arguments unchanged
 * to AddToNavDirections. The private constructor leaves the companion as the only way in.
 */
package org.valnoria.medialibrary.ux.presentation.list

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.model.data.CollectionType

public class PresentationsFragmentDirections private constructor() {
    public companion object {
        /**
         * Passes both the asset ids and the collection type through, and the array must not be
         * null.
         */
        public fun globalAddToCollectionFragment(assetIdArray: Array<String>,
                collectionType: CollectionType): NavDirections = org.valnoria.medialibrary.AddToNavDirections.globalAddToCollectionFragment(assetIdArray,
            collectionType)

        /**
         * Only this one accepts a null array; the other two require an array.
         */
        public fun globalToAddToPlaylistsFragment(assetIdArray: Array<String>?): NavDirections =
                org.valnoria.medialibrary.AddToNavDirections.globalToAddToPlaylistsFragment(assetIdArray)

        public fun globalToAddToPresentationsFragment(assetIdArray: Array<String>): NavDirections
                =
                org.valnoria.medialibrary.AddToNavDirections.globalToAddToPresentationsFragment(assetIdArray)
    }
}
