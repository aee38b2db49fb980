/*
 * Holds the two optional target ids for the add-browse pager and converts them to and from a
 * Bundle or a SavedStateHandle under the keys presentationId and playlistId. Each writer and its
 * matching reader use the same key names, so values round-trip unchanged. The readers require both
 * keys to be present but accept a null value stored under a key.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddBrowsePagerFragmentArgs(
  val presentationId: String?,
  val playlistId: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("presentationId", this.presentationId)
    result.putString("playlistId", this.playlistId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("presentationId", this.presentationId)
    result.set("playlistId", this.playlistId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddBrowsePagerFragmentArgs {
      // Sets the class loader before any read so that values are unparcelled with this app's
      // loader.
      bundle.setClassLoader(AddBrowsePagerFragmentArgs::class.java.classLoader)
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
      return AddBrowsePagerFragmentArgs(__presentationId, __playlistId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddBrowsePagerFragmentArgs {
      // Applies the same rule as fromBundle: an absent key throws and a stored null passes
      // through.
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
      return AddBrowsePagerFragmentArgs(__presentationId, __playlistId)
    }
  }
}
