/*
 * Carries the single required string argument presentationId for the slide type sheet and converts
 * it to and from a Bundle or SavedStateHandle, always under the same key. Both readers reject a
 * missing key, and a key mapped to null, with IllegalArgumentException, so every instance they
 * build has a non-null id.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SlideTypeBottomSheetDialogFragmentArgs(
  val presentationId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("presentationId", this.presentationId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("presentationId", this.presentationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SlideTypeBottomSheetDialogFragmentArgs {
      // The class loader is set on the Bundle before any value is read, so unparcelling uses this
      // class's loader.
      bundle.setClassLoader(SlideTypeBottomSheetDialogFragmentArgs::class.java.classLoader)
      val __presentationId : String?
      if (bundle.containsKey("presentationId")) {
        __presentationId = bundle.getString("presentationId")
        if (__presentationId == null) {
          throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
      }
      return SlideTypeBottomSheetDialogFragmentArgs(__presentationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SlideTypeBottomSheetDialogFragmentArgs {
      val __presentationId : String?
      if (savedStateHandle.contains("presentationId")) {
        __presentationId = savedStateHandle["presentationId"]
        if (__presentationId == null) {
          throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
      }
      return SlideTypeBottomSheetDialogFragmentArgs(__presentationId)
    }
  }
}
