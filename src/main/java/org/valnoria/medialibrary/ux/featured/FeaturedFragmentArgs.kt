/*
 * Carries two string navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same keys. In both readers, a missing key falls back to the empty
 * default, while a key that is present with a null value throws IllegalArgumentException.
 */
package org.valnoria.medialibrary.ux.featured

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeaturedFragmentArgs(
  val presentationId: String = "",
  val playlistId: String = "",
) : NavArgs {
  /**
   * Writes both values under the keys that fromBundle reads, so fromBundle(args.toBundle())
   * returns equal args.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("presentationId", this.presentationId)
    result.putString("playlistId", this.playlistId)
    return result
  }

  /**
   * Uses the same keys as fromSavedStateHandle, so the two calls round-trip.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("presentationId", this.presentationId)
    result.set("playlistId", this.playlistId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FeaturedFragmentArgs {
      // The class loader is set before any value is read, so the bundle unparcels with this
      // class's loader.
      bundle.setClassLoader(FeaturedFragmentArgs::class.java.classLoader)
      val __presentationId : String
      // containsKey separates an absent key from a stored null, so putString("presentationId",
      // null) throws here instead of defaulting.
      if (bundle.containsKey("presentationId")) {
        __presentationId = bundle.getString("presentationId") ?:
            throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value.")
      } else {
        __presentationId = ""
      }
      val __playlistId : String
      if (bundle.containsKey("playlistId")) {
        __playlistId = bundle.getString("playlistId") ?:
            throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value.")
      } else {
        __playlistId = ""
      }
      return FeaturedFragmentArgs(__presentationId, __playlistId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeaturedFragmentArgs {
      // Declared nullable so the stored value can be checked before it reaches the non-null
      // constructor parameter.
      val __presentationId : String?
      if (savedStateHandle.contains("presentationId")) {
        __presentationId = savedStateHandle["presentationId"]
        if (__presentationId == null) {
          throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value")
        }
      } else {
        __presentationId = ""
      }
      val __playlistId : String?
      if (savedStateHandle.contains("playlistId")) {
        __playlistId = savedStateHandle["playlistId"]
        if (__playlistId == null) {
          throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value")
        }
      } else {
        __playlistId = ""
      }
      // Both locals smart-cast to String here, because each branch either assigns a non-null value
      // or throws.
      return FeaturedFragmentArgs(__presentationId, __playlistId)
    }
  }
}
