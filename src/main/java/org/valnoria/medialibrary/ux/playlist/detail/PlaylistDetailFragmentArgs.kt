/*
 * Carries the two string arguments that a playlist detail screen is opened with, and converts them
 * to and from a Bundle or a SavedStateHandle. Both directions use the same keys, "playlistId" and
 * "title", so the matching companion factory reads back what toBundle or toSavedStateHandle
 * writes. The factories reject a missing key and a null value with separate
 * IllegalArgumentException messages.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances with the same playlistId and title are equal and have the same
 * hash.
 */
public data class PlaylistDetailFragmentArgs(val playlistId: String, val title: String) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("playlistId", this.playlistId)
        result.putString("title", this.title)
        return result
    }

    /**
     * Writes the same keys as toBundle, for cases where the arguments are kept in a
     * SavedStateHandle instead of a Bundle.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("playlistId", this.playlistId)
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PlaylistDetailFragmentArgs {
            // Sets the class loader the bundle uses to unparcel its contents, before any key is
            // read.
            bundle.classLoader = PlaylistDetailFragmentArgs::class.java.classLoader
            // containsKey is checked first because getString returns null both for an absent key
            // and for a stored null, and each case gets its own message.
            if (!bundle.containsKey("playlistId")) {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            val playlistId = bundle.getString("playlistId") ?: throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            return PlaylistDetailFragmentArgs(playlistId, title)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlaylistDetailFragmentArgs {
            if (!savedStateHandle.contains("playlistId")) {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            // This is the same two-step check as in fromBundle: contains separates a missing key
            // from a key stored with null.
            val playlistId = savedStateHandle.get<String?>("playlistId")
                ?: throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = savedStateHandle.get<String?>("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
            return PlaylistDetailFragmentArgs(playlistId, title)
        }
    }
}
