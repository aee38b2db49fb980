/*
 * Builds NavDirections for three global navigation actions, each pairing a fixed action id with a
 * Bundle of arguments for the target destination. Callers use only the companion factory
 * functions, which return the private data classes typed as NavDirections. The navigation
 * controller then reads actionId and arguments. The arguments getter builds a new Bundle on every
 * read, so changes to a passed array's contents appear in the next Bundle.
 */
package org.valnoria.medialibrary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.valnoria.medialibrary.model.data.CollectionType

class AddToNavDirections private constructor() {
    private data class GlobalAddToCollectionFragment(
        val assetIdArray: Array<String>,
        val collectionType: CollectionType
    ) : NavDirections {
        override val arguments get() = Bundle().apply {
                this.putStringArray("assetIdArray", assetIdArray)
                // The check looks at the CollectionType class, not the value, so every call takes
                // the same branch. If neither interface matched, the exception would be thrown
                // when arguments is read, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java)) {
                    this.putParcelable("collectionType", this@GlobalAddToCollectionFragment.collectionType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
                    this.putSerializable("collectionType", this@GlobalAddToCollectionFragment.collectionType as Serializable?)
                } else {
                    throw UnsupportedOperationException(CollectionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override val actionId get() = R.id.global_addToCollectionFragment
    }

    private data class GlobalToAddToPlaylistsFragment(
        val assetIdArray: Array<String>?
    ) : NavDirections {
        /**
         * assetIdArray may be null, and a null is stored in the Bundle under this key as is.
         */
        override val arguments get() = Bundle().apply {
                this.putStringArray("assetIdArray", assetIdArray)
            }

        override val actionId get() = R.id.global_toAddToPlaylistsFragment
    }

    private data class GlobalToAddToPresentationsFragment(
        val assetIdArray: Array<String>
    ) : NavDirections {
        override val arguments get() = Bundle().apply {
                this.putStringArray("assetIdArray", assetIdArray)
            }

        override val actionId get() = R.id.global_toAddToPresentationsFragment
    }

    companion object {
        fun globalAddToCollectionFragment(assetIdArray: Array<String>, collectionType: CollectionType) = GlobalAddToCollectionFragment(assetIdArray, collectionType) as NavDirections

        fun globalToAddToPlaylistsFragment(assetIdArray: Array<String>?) = GlobalToAddToPlaylistsFragment(assetIdArray) as NavDirections

        fun globalToAddToPresentationsFragment(assetIdArray: Array<String>) = GlobalToAddToPresentationsFragment(assetIdArray) as NavDirections
    }
}
