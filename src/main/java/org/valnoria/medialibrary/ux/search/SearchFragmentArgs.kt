/*
 * Converts the optional mediaType navigation argument between a typed object, a Bundle and a
 * SavedStateHandle, always under the key "mediaType". A missing key yields null, which is also the
 * default, so a round trip keeps the value.
 */
package org.valnoria.medialibrary.ux.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SearchFragmentArgs(
        val mediaType: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mediaType", this.mediaType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mediaType", this.mediaType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __mediaType : String?
            __mediaType = if (bundle.containsKey("mediaType")) {
                bundle.getString("mediaType")
            } else {
                null
            }
            return SearchFragmentArgs(__mediaType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SearchFragmentArgs {
            val __mediaType : String?
            __mediaType = if (savedStateHandle.contains("mediaType")) {
                savedStateHandle["mediaType"]
            } else {
                null
            }
            return SearchFragmentArgs(__mediaType)
        }
    }
}
