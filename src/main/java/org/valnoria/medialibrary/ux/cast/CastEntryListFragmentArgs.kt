/*
 * Carries the one required presentationId navigation argument for the cast entry list screen,
 * converting it to and from a Bundle or a SavedStateHandle under the same "presentationId" key.
 * Both readers throw IllegalArgumentException when the key is absent or holds null, so a
 * successfully built instance always has a non-null id.
 */
package org.valnoria.medialibrary.ux.cast

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CastEntryListFragmentArgs(
        val presentationId: String
) : NavArgs {
    /**
     * Writes under the key fromBundle reads, so fromBundle(args.toBundle()) gives back an equal
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("presentationId", this.presentationId)
        return result
    }

    /**
     * Uses the key fromSavedStateHandle checks, so the id survives a round trip through a
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("presentationId", this.presentationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CastEntryListFragmentArgs {
            // The class loader is assigned before any value is read from the bundle.
            bundle.classLoader = CastEntryListFragmentArgs::class.java.classLoader
            val __presentationId : String?
            if (bundle.containsKey("presentationId")) {
                __presentationId = bundle.getString("presentationId")
                // A present key with a null value, such as putString("presentationId", null), is
                // rejected apart from the missing-key case below.
                if (__presentationId == null) {
                    throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            return CastEntryListFragmentArgs(__presentationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CastEntryListFragmentArgs {
            val __presentationId : String?
            if (savedStateHandle.contains("presentationId")) {
                __presentationId = savedStateHandle["presentationId"]
                // contains() alone does not rule out a stored null, so the value is checked again
                // after reading.
                if (__presentationId == null) {
                    throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            return CastEntryListFragmentArgs(__presentationId)
        }
    }
}
