/*
 * Holds the pager activity's launch arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same three keys. presentationId is required, entryId falls back to an
 * empty string and startFullscreen to false when their keys are absent. Both readers throw
 * IllegalArgumentException for a missing presentationId, or for any key that is present but holds
 * null.
 */
package org.valnoria.medialibrary.ux.entry.pager

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EntryPagerActivityArgs(
  val presentationId: String,
  val entryId: String = "",
  val startFullscreen: Boolean = false
) : NavArgs {
  /**
   * All three keys are written even when they hold defaults, so
   * EntryPagerActivityArgs("p1").toBundle() passed to fromBundle gives back an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("presentationId", this.presentationId)
    result.putString("entryId", this.entryId)
    result.putBoolean("startFullscreen", this.startFullscreen)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("presentationId", this.presentationId)
    result.set("entryId", this.entryId)
    result.set("startFullscreen", this.startFullscreen)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EntryPagerActivityArgs {
      // The class loader is set before reading so that the bundle can unparcel its contents.
      bundle.classLoader = EntryPagerActivityArgs::class.java.classLoader
      val __presentationId : String?
      if (bundle.containsKey("presentationId")) {
        __presentationId = bundle.getString("presentationId")
        // A key that is present with a null value fails here, while a missing entryId key falls
        // back to the default below.
        if (__presentationId == null) {
          throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
      }
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __entryId = ""
      }
      val __startFullscreen : Boolean
      if (bundle.containsKey("startFullscreen")) {
        // getBoolean returns false for a stored value that is not a Boolean.
        __startFullscreen = bundle.getBoolean("startFullscreen")
      } else {
        __startFullscreen = false
      }
      return EntryPagerActivityArgs(__presentationId, __entryId, __startFullscreen)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EntryPagerActivityArgs {
      val __presentationId : String?
      if (savedStateHandle.contains("presentationId")) {
        __presentationId = savedStateHandle["presentationId"]
        if (__presentationId == null) {
          throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
      }
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        __entryId = ""
      }
      // This is nullable, unlike the Bundle path, because the handle can store an explicit null
      // under this key.
      val __startFullscreen : Boolean?
      if (savedStateHandle.contains("startFullscreen")) {
        __startFullscreen = savedStateHandle["startFullscreen"]
        if (__startFullscreen == null) {
          throw IllegalArgumentException("Argument \"startFullscreen\" of type boolean does not support null values")
        }
      } else {
        __startFullscreen = false
      }
      return EntryPagerActivityArgs(__presentationId, __entryId, __startFullscreen)
    }
  }
}
