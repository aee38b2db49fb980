/*
 * Holds the five string arguments a browse screen is opened with, and converts them to and from a
 * Bundle or a SavedStateHandle under the same five keys. toBundle and toSavedStateHandle write
 * every field, nulls included, so each key is present afterwards. fromBundle and
 * fromSavedStateHandle then require all five keys and reject a null title. A round trip through
 * either form therefore yields an equal instance, while a container lacking any key, even one for
 * a nullable field, throws IllegalArgumentException.
 */
package org.valnoria.medialibrary.ux.browse

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only title is non-null; the other four may be null, but none has a default, so every caller and
 * every container must supply all five.
 */
data class BrowseFragmentArgs(
    val collectionId: String?,
    val title: String,
    val presentationId: String?,
    val playlistId: String?,
    val seoPath: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores a null value under its key, so the key exists even when collectionId is
        // null, which is what lets fromBundle accept it back.
        result.putString("collectionId", this.collectionId)
        result.putString("title", this.title)
        result.putString("presentationId", this.presentationId)
        result.putString("playlistId", this.playlistId)
        result.putString("seoPath", this.seoPath)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Setting a null value still records the key, so the matching contains check in
        // fromSavedStateHandle passes for a null field.
        result.set("collectionId", this.collectionId)
        result.set("title", this.title)
        result.set("presentationId", this.presentationId)
        result.set("playlistId", this.playlistId)
        result.set("seoPath", this.seoPath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowseFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = BrowseFragmentArgs::class.java.classLoader
            val __collectionId : String?
            if (bundle.containsKey("collectionId")) {
                __collectionId = bundle.getString("collectionId")
            } else {
                throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // title is the one field that refuses a stored null, so a bundle whose title key
                // is present but null still fails here.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __presentationId : String?
            if (bundle.containsKey("presentationId")) {
                __presentationId = bundle.getString("presentationId")
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __playlistId : String?
            if (bundle.containsKey("playlistId")) {
                __playlistId = bundle.getString("playlistId")
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            val __seoPath : String?
            if (bundle.containsKey("seoPath")) {
                __seoPath = bundle.getString("seoPath")
            } else {
                throw IllegalArgumentException("Required argument \"seoPath\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in declaration order; all four nullable values may be null at
            // this point, title never is.
            return BrowseFragmentArgs(__collectionId, __title, __presentationId, __playlistId, __seoPath)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BrowseFragmentArgs {
            val __collectionId : String?
            if (savedStateHandle.contains("collectionId")) {
                // Same rule as fromBundle: the key must exist, while a null value under it is
                // accepted.
                __collectionId = savedStateHandle["collectionId"]
            } else {
                throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // Mirrors the title check in fromBundle, so both read paths reject the same
                // inputs.
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __presentationId : String?
            if (savedStateHandle.contains("presentationId")) {
                __presentationId = savedStateHandle["presentationId"]
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __playlistId : String?
            if (savedStateHandle.contains("playlistId")) {
                __playlistId = savedStateHandle["playlistId"]
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            val __seoPath : String?
            if (savedStateHandle.contains("seoPath")) {
                __seoPath = savedStateHandle["seoPath"]
            } else {
                throw IllegalArgumentException("Required argument \"seoPath\" is missing and does not have an android:defaultValue")
            }
            return BrowseFragmentArgs(__collectionId, __title, __presentationId, __playlistId,
                    __seoPath)
        }
    }
}
