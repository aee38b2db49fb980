/*
 * Carries the three arguments of the add-to-collection screen, a non-null array of asset IDs, a
 * title and a CollectionType, and converts them to and from a Bundle or a SavedStateHandle under
 * the keys "assetIdArray", "assetTitle" and "collectionType". The to methods write every key. The
 * from companion methods require every key to be present and non-null, so a value written by
 * toBundle reads back through fromBundle, and a value written by toSavedStateHandle reads back
 * through fromSavedStateHandle. The key strings must stay identical across all four methods, or a
 * written argument reads back as missing.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.valnoria.medialibrary.model.data.CollectionType

/**
 * Because this is a data class holding an array, its equals and hashCode compare assetIdArray by
 * reference, so two instances with equal but separate arrays are not equal.
 */
data class AddToCollectionActivityArgs(
    val assetIdArray: Array<String>,
    val assetTitle: String,
    val collectionType: CollectionType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("assetIdArray", this.assetIdArray)
        result.putString("assetTitle", this.assetTitle)
        // The branch is chosen from the CollectionType class, not from the value: Parcelable is
        // tried first, then Serializable. An enum takes the Serializable branch because Java enums
        // implement Serializable, and a type that is neither throws before the bundle is returned.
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
        // Both branches below call set with the same key; the Parcelable-then-Serializable check
        // only decides the cast and still throws for an unsupported type.
        result.set("assetIdArray", this.assetIdArray)
        result.set("assetTitle", this.assetTitle)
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
        fun fromBundle(bundle: Bundle): AddToCollectionActivityArgs {
            // Setting the class loader before any read lets a Parcelable CollectionType be
            // unmarshalled with this class's loader rather than the bundle's default one.
            bundle.classLoader = AddToCollectionActivityArgs::class.java.classLoader
            val __assetIdArray : Array<String>?
            if (bundle.containsKey("assetIdArray")) {
                __assetIdArray = bundle.getStringArray("assetIdArray")
                if (__assetIdArray == null) {
                    throw IllegalArgumentException("Argument \"assetIdArray\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            val __assetTitle : String?
            if (bundle.containsKey("assetTitle")) {
                __assetTitle = bundle.getString("assetTitle")
                if (__assetTitle == null) {
                    throw IllegalArgumentException("Argument \"assetTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetTitle\" is missing and does not have an android:defaultValue")
            }
            val __collectionType : CollectionType?
            if (bundle.containsKey("collectionType")) {
                // The type check runs only once the key is found, so a missing key reports
                // IllegalArgumentException first, while an unsupported type reports
                // UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(CollectionType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
                    throw UnsupportedOperationException(CollectionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast is to a nullable type so that a stored null reaches the check below; a
                // non-null value of another class throws ClassCastException here instead.
                __collectionType = bundle.get("collectionType") as CollectionType?
                if (__collectionType == null) {
                    throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
            }
            return AddToCollectionActivityArgs(__assetIdArray, __assetTitle, __collectionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddToCollectionActivityArgs {
            // This follows the same read-then-null-check order as fromBundle, but it sets no class
            // loader, and its messages omit the trailing period.
            val __assetIdArray : Array<String>?
            if (savedStateHandle.contains("assetIdArray")) {
                __assetIdArray = savedStateHandle["assetIdArray"]
                if (__assetIdArray == null) {
                    throw IllegalArgumentException("Argument \"assetIdArray\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            val __assetTitle : String?
            if (savedStateHandle.contains("assetTitle")) {
                __assetTitle = savedStateHandle["assetTitle"]
                if (__assetTitle == null) {
                    throw IllegalArgumentException("Argument \"assetTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetTitle\" is missing and does not have an android:defaultValue")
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
            // Reaching here means all three values were found and non-null, so smart casts satisfy
            // the non-null constructor parameters.
            return AddToCollectionActivityArgs(__assetIdArray, __assetTitle, __collectionType)
        }
    }
}
