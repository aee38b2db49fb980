/*
 * Converts two nullable ids between a typed value and either a Bundle or a SavedStateHandle. The
 * writers always store both keys, even when a value is null. The readers require each key to be
 * present but accept a null value under it, so the writer output reads back unchanged. For
 * example, a Bundle with presentationId mapped to null and playlistId to "p1" yields
 * AddBrowseActivityArgs(null, "p1"). A Bundle with no playlistId key throws
 * IllegalArgumentException instead.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddBrowseActivityArgs(val presentationId: String?, val playlistId: String?) : NavArgs {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle {
        return Bundle().apply {
            // putString with a null value still records the key, which keeps the containsKey
            // checks in fromBundle satisfied.
            putString("presentationId", presentationId)
            putString("playlistId", playlistId)
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("presentationId", presentationId)
            set("playlistId", playlistId)
        }
    }

    companion object {

        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun fromBundle(bundle: Bundle): AddBrowseActivityArgs {
            // The class loader is assigned before any value is read from the bundle.
            bundle.classLoader = AddBrowseActivityArgs::class.java.classLoader
            val __presentationId: String?
            if (bundle.containsKey("presentationId")) {
                __presentationId = bundle.getString("presentationId")
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __playlistId: String?
            if (bundle.containsKey("playlistId")) {
                __playlistId = bundle.getString("playlistId")
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            return AddBrowseActivityArgs(__presentationId, __playlistId)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddBrowseActivityArgs {
            val __presentationId: String?
            if (savedStateHandle.contains("presentationId")) {
                __presentationId = savedStateHandle["presentationId"]
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __playlistId: String?
            if (savedStateHandle.contains("playlistId")) {
                __playlistId = savedStateHandle["playlistId"]
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            return AddBrowseActivityArgs(__presentationId, __playlistId)
        }
    }
}
