package org.valnoria.medialibrary.ux.media.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Holds the asset id that the image player screen needs and converts it to and from a Bundle or a
 * SavedStateHandle under the key "assetId". A value written with toBundle or toSavedStateHandle
 * reads back equal through the matching from method. Reading fails fast: a missing key and a key
 * mapped to null each throw IllegalArgumentException, so no instance is built without an id.
 */
data class ImagePlayerFragmentArgs(
    val assetId: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("assetId", this.assetId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("assetId", this.assetId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePlayerFragmentArgs {
            bundle.classLoader = ImagePlayerFragmentArgs::class.java.classLoader
            val __assetId : String?
            if (bundle.containsKey("assetId")) {
                __assetId = bundle.getString("assetId")
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            return ImagePlayerFragmentArgs(__assetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImagePlayerFragmentArgs {
            val __assetId : String?
            if (savedStateHandle.contains("assetId")) {
                // contains reports a key even when its stored value is null, which is why the null
                // check follows as a separate step.
                __assetId = savedStateHandle["assetId"]
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            return ImagePlayerFragmentArgs(__assetId)
        }
    }
}
