/*
 * Holds the required asset id array passed to this fragment, writing and reading it under the key
 * assetIdArray in a Bundle or a SavedStateHandle. Both factories throw IllegalArgumentException if
 * the key is missing or maps to null, so any instance they return holds a non-null array.
 */
package org.valnoria.medialibrary.ux.presentation.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class property, the array is compared by reference in equals, so two args holding
 * equal ids in different arrays are not equal.
 */
data class PresentationsFragmentArgs(
    val assetIdArray: Array<String>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("assetIdArray", this.assetIdArray)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Stored under the same key that fromSavedStateHandle checks and reads.
        result.set("assetIdArray", this.assetIdArray)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PresentationsFragmentArgs {
            // The class loader is set before reading so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = PresentationsFragmentArgs::class.java.classLoader
            val __assetIdArray : Array<String>?
            if (bundle.containsKey("assetIdArray")) {
                __assetIdArray = bundle.getStringArray("assetIdArray")
                if (__assetIdArray == null) {
                    throw IllegalArgumentException("Argument \"assetIdArray\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            return PresentationsFragmentArgs(__assetIdArray)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PresentationsFragmentArgs {
            val __assetIdArray : Array<String>?
            if (savedStateHandle.contains("assetIdArray")) {
                __assetIdArray = savedStateHandle["assetIdArray"]
                if (__assetIdArray == null) {
                    throw IllegalArgumentException("Argument \"assetIdArray\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            return PresentationsFragmentArgs(__assetIdArray)
        }
    }
}
