/*
 * Holds the asset ID array and the CollectionType that the routing fragment reads, and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "assetIdArray" and
 * "collectionType". The to methods write both keys, and the from methods reject a missing or null
 * value for either one, so each pair round-trips. The keys must match those used wherever these
 * navigation arguments are built.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.valnoria.medialibrary.model.data.CollectionType

/**
 * Because this is a data class holding an array, equals and hashCode compare assetIdArray by
 * reference, not by its contents.
 */
data class AddToCollectionFragmentArgs(
    val assetIdArray: Array<String>,
    val collectionType: CollectionType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("assetIdArray", this.assetIdArray)
        // The storage method depends on the CollectionType class: Parcelable is preferred, then
        // Serializable, which covers any enum, and anything else throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java)) {
            result.putParcelable("collectionType", this.collectionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
            result.putSerializable("collectionType", this.collectionType as Serializable)
        } else {
            throw UnsupportedOperationException(CollectionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Both branches below call set with the same key; the check only fixes the cast and still
        // throws for an unsupported type.
        result.set("assetIdArray", this.assetIdArray)
        if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java)) {
            result.set("collectionType", this.collectionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
            result.set("collectionType", this.collectionType as Serializable)
        } else {
            throw UnsupportedOperationException(CollectionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToCollectionFragmentArgs {
            // The class loader is set before reading so that a Parcelable CollectionType can be
            // unmarshalled with this class's loader.
            bundle.classLoader = AddToCollectionFragmentArgs::class.java.classLoader
            val __assetIdArray : Array<String>?
            if (bundle.containsKey("assetIdArray")) {
                __assetIdArray = bundle.getStringArray("assetIdArray")
                if (__assetIdArray == null) {
                    throw IllegalArgumentException("Argument \"assetIdArray\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            val __collectionType : CollectionType?
            if (bundle.containsKey("collectionType")) {
                // This check runs only after the key is found, so a missing key is reported before
                // an unsupported type.
                if (!Parcelable::class.java.isAssignableFrom(CollectionType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
                    throw UnsupportedOperationException(CollectionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The nullable cast lets a stored null reach the null check; a value of another
                // class throws ClassCastException here instead.
                __collectionType = bundle.get("collectionType") as CollectionType?
                if (__collectionType == null) {
                    throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
            }
            return AddToCollectionFragmentArgs(__assetIdArray, __collectionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddToCollectionFragmentArgs {
            // This uses the same checks in the same order as fromBundle, but without setting a
            // class loader.
            val __assetIdArray : Array<String>?
            if (savedStateHandle.contains("assetIdArray")) {
                __assetIdArray = savedStateHandle["assetIdArray"]
                if (__assetIdArray == null) {
                    throw IllegalArgumentException("Argument \"assetIdArray\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            val __collectionType : CollectionType?
            if (savedStateHandle.contains("collectionType")) {
                if (!Parcelable::class.java.isAssignableFrom(CollectionType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
                    throw UnsupportedOperationException(CollectionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __collectionType = savedStateHandle["collectionType"]
                if (__collectionType == null) {
                    throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
            }
            // Both values have passed their null checks, so smart casts satisfy the non-null
            // constructor.
            return AddToCollectionFragmentArgs(__assetIdArray, __collectionType)
        }
    }
}
