/*
 * Holds the one required entryId navigation argument for the audio player fragment and converts it
 * to and from a Bundle or a SavedStateHandle under the same "entryId" key. The two from-factories
 * reject a missing key or a null value with IllegalArgumentException, so every built instance
 * holds a non-null id.
 */
package org.valnoria.medialibrary.ux.entry.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EntryAudioPlayerFragmentArgs(
    val entryId: String
) : NavArgs {
    /**
     * Stores the id under the key that fromBundle reads, so toBundle followed by fromBundle gives
     * back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    }

    /**
     * Writes the id under the key that fromSavedStateHandle checks, so the two methods round-trip
     * in the same way.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["entryId"] = this.entryId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntryAudioPlayerFragmentArgs {
            // Set before any value is read, because a Bundle unparcels its contents with its class
            // loader.
            bundle.classLoader = EntryAudioPlayerFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return EntryAudioPlayerFragmentArgs(__entryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EntryAudioPlayerFragmentArgs {
            // Follows the same checks as fromBundle: an absent key or a null value throws before
            // an instance is built.
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return EntryAudioPlayerFragmentArgs(__entryId)
        }
    }
}
