/*
 * Carries a slide's title, content and image resource ids between IntroFragment and its arguments.
 * toBundle and fromBundle round-trip the three values under the keys "titleRes", "contentRes" and
 * "imageRes", and the SavedStateHandle pair does the same for that store. Both readers reject an
 * absent key, or a null entry in the handle, with IllegalArgumentException, checking titleRes
 * first.
 */
package org.valnoria.medialibrary.ux.intro

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IntroFragmentArgs(val titleRes: Int, val contentRes: Int, val imageRes: Int) : NavArgs {

    /**
     * Example: IntroFragmentArgs(1, 2, 3).toBundle() holds the ints 1, 2 and 3. fromBundle on that
     * bundle returns an equal instance, since this data class compares the three ids.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("titleRes", this.titleRes)
        result.putInt("contentRes", this.contentRes)
        result.putInt("imageRes", this.imageRes)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["titleRes"] = this.titleRes
        result["contentRes"] = this.contentRes
        result["imageRes"] = this.imageRes
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IntroFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = IntroFragmentArgs::class.java.classLoader
            val __titleRes : Int
            // Checked with containsKey because getInt returns 0 for an absent key, which would
            // otherwise pass silently as a resource id.
            if (bundle.containsKey("titleRes")) {
                __titleRes = bundle.getInt("titleRes")
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            val __contentRes : Int
            if (bundle.containsKey("contentRes")) {
                __contentRes = bundle.getInt("contentRes")
            } else {
                throw IllegalArgumentException("Required argument \"contentRes\" is missing and does not have an android:defaultValue")
            }
            val __imageRes : Int
            if (bundle.containsKey("imageRes")) {
                __imageRes = bundle.getInt("imageRes")
            } else {
                throw IllegalArgumentException("Required argument \"imageRes\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle holding only titleRes and contentRes throws at the imageRes check,
            // and a bundle missing all three keys reports titleRes.
            return IntroFragmentArgs(__titleRes, __contentRes, __imageRes)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IntroFragmentArgs {
            // Read as Int? because the handle can hold null under a present key. Such a null is
            // rejected separately from a missing key.
            val __titleRes : Int?
            if (savedStateHandle.contains("titleRes")) {
                __titleRes = savedStateHandle["titleRes"]
                if (__titleRes == null) {
                    throw IllegalArgumentException("Argument \"titleRes\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            val __contentRes : Int?
            if (savedStateHandle.contains("contentRes")) {
                __contentRes = savedStateHandle["contentRes"]
                if (__contentRes == null) {
                    throw IllegalArgumentException("Argument \"contentRes\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentRes\" is missing and does not have an android:defaultValue")
            }
            val __imageRes : Int?
            if (savedStateHandle.contains("imageRes")) {
                __imageRes = savedStateHandle["imageRes"]
                if (__imageRes == null) {
                    throw IllegalArgumentException("Argument \"imageRes\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageRes\" is missing and does not have an android:defaultValue")
            }
            // Smart casts make the three checked values non-null Int here. Example: a handle
            // lacking only imageRes fails at the third check, after titleRes and contentRes have
            // been read.
            return IntroFragmentArgs(__titleRes, __contentRes, __imageRes)
        }
    }
}
