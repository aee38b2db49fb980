/*
 * Converts the single required entryId argument between a typed value and either a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write it under the key "entryId", and
 * fromBundle and fromSavedStateHandle read that same key back, so all four methods must use the
 * same key string.
 */
package org.valnoria.medialibrary.ux.entry.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EntryDetailPageFragmentArgs(
    val entryId: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // fromBundle reads this key, so args with entryId "a1" passed through toBundle and then
        // fromBundle give back an equal instance.
        result.putString("entryId", this.entryId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntryDetailPageFragmentArgs {
            // Sets the class loader the bundle uses to unparcel its contents before any value is
            // read.
            bundle.classLoader = EntryDetailPageFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val result = EntryDetailPageFragmentArgs(__entryId)
            return result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EntryDetailPageFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val result = EntryDetailPageFragmentArgs(__entryId)
            return result
        }
    }
}
