/*
 * Holds a nullable title and subtitle for MiniPlayerTitleFragment and converts them to and from a
 * Bundle or SavedStateHandle under the keys "title" and "subTitle". Both keys are required:
 * reading throws IllegalArgumentException when a key is absent, but a key that is present with a
 * null value gives null. Because toBundle and toSavedStateHandle always write both keys, anything
 * they produce passes the matching reader.
 */
package org.valnoria.medialibrary.ux.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MiniPlayerTitleFragmentArgs(
    val title: String?,
    val subTitle: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores the key even when the value is null, so containsKey is still true later
        // and fromBundle accepts it.
        result.putString("title", this.title)
        result.putString("subTitle", this.subTitle)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("subTitle", this.subTitle)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiniPlayerTitleFragmentArgs {
            // Sets the class loader used for unparcelling before any value is read.
            bundle.classLoader = MiniPlayerTitleFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subTitle : String?
            if (bundle.containsKey("subTitle")) {
                __subTitle = bundle.getString("subTitle")
            } else {
                // A bundle holding only "title" still fails here; both keys must be present.
                throw IllegalArgumentException("Required argument \"subTitle\" is missing and does not have an android:defaultValue")
            }
            return MiniPlayerTitleFragmentArgs(__title, __subTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MiniPlayerTitleFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // Unlike the boolean in MainActivityArgs, a null value is allowed here and kept.
                __title = savedStateHandle["title"]
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subTitle : String?
            if (savedStateHandle.contains("subTitle")) {
                __subTitle = savedStateHandle["subTitle"]
            } else {
                throw IllegalArgumentException("Required argument \"subTitle\" is missing and does not have an android:defaultValue")
            }
            return MiniPlayerTitleFragmentArgs(__title, __subTitle)
        }
    }
}
