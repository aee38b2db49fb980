/*
 * Holds the two navigation arguments, entryId and assetId, for the text-slide player and moves
 * them between this typed form and a Bundle or a SavedStateHandle. Each to-method writes both
 * strings under their own keys. Each companion from-method reads the keys back in a fixed order,
 * entryId then assetId, and throws IllegalArgumentException on the first key that is missing or
 * null. For example, a Bundle lacking both keys reports the missing entryId and never reaches
 * assetId.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EntryTextSlidePlayerFragmentArgs(
    val entryId: String,
    val assetId: String
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putString("assetId", this.assetId)
        return result
    }

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        result.set("assetId", this.assetId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntryTextSlidePlayerFragmentArgs {
            // Points the Bundle at this class's class loader before either read, so unparcelling
            // resolves classes through that loader.
            bundle.classLoader = EntryTextSlidePlayerFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                // A stored null and a value of another type under this key both come back as null
                // from getString, so either one ends up here.
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after entryId has passed its checks, and the constructor runs
            // only once both values are present, so no partial instance is ever built.
            val __assetId : String?
            if (bundle.containsKey("assetId")) {
                __assetId = bundle.getString("assetId")
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            return EntryTextSlidePlayerFragmentArgs(__entryId, __assetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EntryTextSlidePlayerFragmentArgs {
            // The checks and their order match fromBundle, but presence is tested with contains,
            // values come from the handle's indexed get, and no class loader is set.
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val __assetId : String?
            if (savedStateHandle.contains("assetId")) {
                __assetId = savedStateHandle["assetId"]
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            return EntryTextSlidePlayerFragmentArgs(__entryId, __assetId)
        }
    }
}
