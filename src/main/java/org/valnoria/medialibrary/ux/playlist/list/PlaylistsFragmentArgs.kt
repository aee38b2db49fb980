/*
 * Carries the nullable asset id array for the playlists screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key assetIdArray. Each writer and its matching reader use
 * the same key, so an array written by toBundle comes back through fromBundle.
 */
package org.valnoria.medialibrary.ux.playlist.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlaylistsFragmentArgs(
    val assetIdArray: Array<String>?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null array is still written, so the key exists and fromBundle returns args with a null
        // array instead of throwing.
        result.putStringArray("assetIdArray", this.assetIdArray)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("assetIdArray", this.assetIdArray)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistsFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = PlaylistsFragmentArgs::class.java.classLoader
            val __assetIdArray : Array<String> ?
            if (bundle.containsKey("assetIdArray")) {
                __assetIdArray = bundle.getStringArray("assetIdArray")
            } else {
                // Only a missing key throws; a key that holds null is accepted.
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            return PlaylistsFragmentArgs(__assetIdArray)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PlaylistsFragmentArgs {
            val __assetIdArray : Array<String> ?
            if (savedStateHandle.contains("assetIdArray")) {
                __assetIdArray = savedStateHandle["assetIdArray"]
            } else {
                throw IllegalArgumentException("Required argument \"assetIdArray\" is missing and does not have an android:defaultValue")
            }
            return PlaylistsFragmentArgs(__assetIdArray)
        }
    }
}
