/*
 * Holds the five required navigation arguments for the playlist entry detail screen and converts
 * them to and from the two containers navigation uses, a Bundle and a SavedStateHandle. The
 * writers store each field under a key equal to its property name, and the two readers look up
 * those same keys, so the key strings must stay identical across all four methods. Both readers
 * treat every argument as required: a missing key, or a null under a key that must hold a value,
 * throws IllegalArgumentException instead of falling back to a default.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * As a data class, equals, hashCode and copy cover all five properties, so two instances holding
 * the same values compare equal.
 */
data class PlaylistEntryDetailFragmentArgs(
    val entryId: String,
    val playlistId: String,
    val startFullScreen: Boolean,
    val continueFromMini: Boolean,
    val continuePosition: Long
) : NavArgs {
    /**
     * Each put must use the type that fromBundle reads back, because a typed Bundle getter returns
     * its default, not an error, when the key holds another type.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putString("playlistId", this.playlistId)
        result.putBoolean("startFullScreen", this.startFullScreen)
        result.putBoolean("continueFromMini", this.continueFromMini)
        result.putLong("continuePosition", this.continuePosition)
        return result
    }

    /**
     * Values are stored boxed, and fromSavedStateHandle reads each one back under the same key as
     * a nullable value.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        result.set("playlistId", this.playlistId)
        result.set("startFullScreen", this.startFullScreen)
        result.set("continueFromMini", this.continueFromMini)
        result.set("continuePosition", this.continuePosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistEntryDetailFragmentArgs {
            // Set before any read so that values unparceled from this bundle are resolved with
            // this class's class loader.
            bundle.classLoader = PlaylistEntryDetailFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                // getString can return null even when the key exists, because a null may have been
                // put there, so presence and nullness are checked separately, each with its own
                // message.
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val __playlistId : String?
            if (bundle.containsKey("playlistId")) {
                __playlistId = bundle.getString("playlistId")
                if (__playlistId == null) {
                    throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            val __startFullScreen : Boolean
            // For the primitives only presence is checked: getBoolean and getLong return a
            // primitive, so a key holding another type yields false or 0 instead of throwing.
            if (bundle.containsKey("startFullScreen")) {
                __startFullScreen = bundle.getBoolean("startFullScreen")
            } else {
                throw IllegalArgumentException("Required argument \"startFullScreen\" is missing and does not have an android:defaultValue")
            }
            val __continueFromMini : Boolean
            if (bundle.containsKey("continueFromMini")) {
                __continueFromMini = bundle.getBoolean("continueFromMini")
            } else {
                throw IllegalArgumentException("Required argument \"continueFromMini\" is missing and does not have an android:defaultValue")
            }
            val __continuePosition : Long
            if (bundle.containsKey("continuePosition")) {
                __continuePosition = bundle.getLong("continuePosition")
            } else {
                throw IllegalArgumentException("Required argument \"continuePosition\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all five keys were present and both strings were non-null; smart
            // casts let the nullable locals pass as the constructor's non-null String parameters.
            return PlaylistEntryDetailFragmentArgs(__entryId, __playlistId, __startFullScreen,
                    __continueFromMini, __continuePosition)
        }

        /**
         * Mirrors fromBundle, but every value, the Boolean and Long ones included, is read as a
         * nullable box, so an explicit null stored under any of the five keys is also rejected.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PlaylistEntryDetailFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val __playlistId : String?
            if (savedStateHandle.contains("playlistId")) {
                __playlistId = savedStateHandle["playlistId"]
                if (__playlistId == null) {
                    throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            val __startFullScreen : Boolean?
            if (savedStateHandle.contains("startFullScreen")) {
                // Unlike fromBundle, a null here is caught and rejected instead of being turned
                // into false.
                __startFullScreen = savedStateHandle["startFullScreen"]
                if (__startFullScreen == null) {
                    throw IllegalArgumentException("Argument \"startFullScreen\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startFullScreen\" is missing and does not have an android:defaultValue")
            }
            val __continueFromMini : Boolean?
            if (savedStateHandle.contains("continueFromMini")) {
                __continueFromMini = savedStateHandle["continueFromMini"]
                if (__continueFromMini == null) {
                    throw IllegalArgumentException("Argument \"continueFromMini\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"continueFromMini\" is missing and does not have an android:defaultValue")
            }
            val __continuePosition : Long?
            if (savedStateHandle.contains("continuePosition")) {
                __continuePosition = savedStateHandle["continuePosition"]
                if (__continuePosition == null) {
                    throw IllegalArgumentException("Argument \"continuePosition\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"continuePosition\" is missing and does not have an android:defaultValue")
            }
            // All five locals have passed their null checks, so they are smart-cast to the
            // non-null types the constructor expects.
            return PlaylistEntryDetailFragmentArgs(__entryId, __playlistId, __startFullScreen,
                    __continueFromMini, __continuePosition)
        }
    }
}
