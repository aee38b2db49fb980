/*
 * Holds the one entryId navigation argument for the image player and converts it to and from a
 * Bundle or a SavedStateHandle. The to-methods write the value under the key "entryId", and the
 * companion's from-methods read that same key back, so the key spelling must stay identical on
 * both sides. Reading throws IllegalArgumentException when the key is absent or maps to null, so
 * any instance built here holds a non-null id.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EntryImagePlayerFragmentArgs(
    val entryId: String
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    }

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntryImagePlayerFragmentArgs {
            // Points the Bundle at this class's class loader before any read, so unparcelling
            // resolves classes through that loader.
            bundle.classLoader = EntryImagePlayerFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                // getString returns null both for a stored null and for a value of another type
                // under this key, and both cases are rejected here.
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return EntryImagePlayerFragmentArgs(__entryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EntryImagePlayerFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                // This path sets no class loader, and contains separates an absent key from one
                // stored with a null value.
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return EntryImagePlayerFragmentArgs(__entryId)
        }
    }
}
