/*
 * Holds the required entryId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "entryId". Both fromX methods throw IllegalArgumentException when
 * the key is missing or maps to null, so every instance built from them has a non-null id.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** The set of navigation arguments for [org.valnoria.medialibrary.ux.entry.player.EntryVideoPlayerFragment] */
data class EntryVideoPlayerFragmentArgs(
    val entryId: String
) : NavArgs {
        @Suppress("Unused")
    fun toBundle(): Bundle {
        return Bundle().also { bundle ->
            bundle.putString("entryId", entryId)

        }
    }

    @Suppress("Unused")
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().also { savedStateHandle ->
            savedStateHandle["entryId"] = entryId
        }
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): EntryVideoPlayerFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = EntryVideoPlayerFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                // A key that is present but holds null is rejected here rather than passed on.
                requireNotNull(__entryId) { "Argument \"entryId\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            // __entryId is smart-cast to non-null here because both failure branches throw.
            return EntryVideoPlayerFragmentArgs(__entryId)
        }

        @JvmStatic

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EntryVideoPlayerFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                // Present-but-null is rejected in the same way as in fromBundle.
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return EntryVideoPlayerFragmentArgs(__entryId)
        }
    }
}
