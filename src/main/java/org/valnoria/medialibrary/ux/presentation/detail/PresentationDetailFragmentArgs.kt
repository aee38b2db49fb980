/*
 * Holds the two required navigation arguments of the presentation detail screen, a presentation id
 * and a title. It converts them to and from a Bundle or SavedStateHandle under the keys
 * "presentationId" and "title". Both from-functions reject a missing key and a key mapped to null
 * alike with IllegalArgumentException, so every instance they build has both strings.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class PresentationDetailFragmentArgs(
    val presentationId: String,
    val title: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("presentationId", this.presentationId)
        result.putString("title", this.title)
        return result
    }

    /**
     * Mirrors toBundle for SavedStateHandle, using the keys that fromSavedStateHandle expects.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("presentationId", this.presentationId)
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PresentationDetailFragmentArgs {
            // Sets the class loader before any read so the bundle unpacks its contents with this
            // class's loader.
            bundle.setClassLoader(PresentationDetailFragmentArgs::class.java.classLoader)
            // Each argument has two failure cases, an absent key or a key present with a null
            // value, and both throw before the instance is built.
            val __presentationId : String?
            if (bundle.containsKey("presentationId")) {
                __presentationId = bundle.getString("presentationId")
                if (__presentationId == null) {
                    throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return PresentationDetailFragmentArgs(__presentationId, __title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PresentationDetailFragmentArgs {
            // Same checks as fromBundle; a key stored with a null value reads back as null and is
            // rejected.
            val __presentationId : String?
            if (savedStateHandle.contains("presentationId")) {
                __presentationId = savedStateHandle["presentationId"]
                if (__presentationId == null) {
                    throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return PresentationDetailFragmentArgs(__presentationId, __title)
        }
    }
}
