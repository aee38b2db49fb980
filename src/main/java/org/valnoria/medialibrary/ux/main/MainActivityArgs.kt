/*
 * Carries one boolean start flag, showDownloadsOverride, that is written to a Bundle or
 * SavedStateHandle and read back from either one under the same key string. The writers and
 * readers must use the same key, and the flag defaults to false when the key is absent.
 */
package org.valnoria.medialibrary.ux.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Extra activity start arguments
 */
data class MainActivityArgs(val showDownloadsOverride: Boolean = false) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showDownloadsOverride", showDownloadsOverride)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showDownloadsOverride", showDownloadsOverride)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // Setting the class loader first means any values unparcelled from this bundle are
            // resolved with this class's loader.
            bundle.classLoader = MainActivityArgs::class.java.classLoader
            val __showDownloadsOverride: Boolean
            if (bundle.containsKey("showDownloadsOverride")) {
                __showDownloadsOverride = bundle.getBoolean("showDownloadsOverride")
            } else {
                __showDownloadsOverride = false
            }
            return MainActivityArgs(__showDownloadsOverride)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainActivityArgs {
            val __showDownloadsOverride: Boolean?
            if (savedStateHandle.contains("showDownloadsOverride")) {
                __showDownloadsOverride = savedStateHandle["showDownloadsOverride"]
                // A key that is present but holds null is rejected, while a missing key quietly
                // becomes false.
                if (__showDownloadsOverride == null) {
                    throw IllegalArgumentException("Argument \"showDownloadsOverride\" of type boolean does not support null values")
                }
            } else {
                __showDownloadsOverride = false
            }
            // The !! cannot fail here, because both branches above leave a non-null value or
            // throw.
            return MainActivityArgs(__showDownloadsOverride!!)
        }
    }
}
