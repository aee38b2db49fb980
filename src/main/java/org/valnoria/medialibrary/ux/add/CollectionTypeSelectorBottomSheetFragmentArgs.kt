/*
 * Holds the two arrays the collection type selector is opened with and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "collectionTypeKeys" and "textValues". toBundle
 * pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle, so a key renamed
 * in one must be renamed in its partner. Both arguments are required, and every reader throws
 * IllegalArgumentException when a key is absent or holds null.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle

import androidx.annotation.CheckResult
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because the properties are arrays, the generated equals and hashCode compare them by reference,
 * so two instances with equal contents are not equal.
 */
data class CollectionTypeSelectorBottomSheetFragmentArgs(
  val collectionTypeKeys: IntArray,
  val textValues: Array<String>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // These keys must match the strings that fromBundle reads.
    result.putIntArray("collectionTypeKeys", this.collectionTypeKeys)
    result.putStringArray("textValues", this.textValues)
    return result
  }

  @CheckResult
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("collectionTypeKeys", this.collectionTypeKeys)
    result.set("textValues", this.textValues)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): CollectionTypeSelectorBottomSheetFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(CollectionTypeSelectorBottomSheetFragmentArgs::class.java.classLoader)
      val __collectionTypeKeys : IntArray
      // A missing key and a present but null value are checked separately, so each case throws
      // with its own message.
      if (bundle.containsKey("collectionTypeKeys")) {
        __collectionTypeKeys = bundle.getIntArray("collectionTypeKeys") ?: throw IllegalArgumentException("Argument \"collectionTypeKeys\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"collectionTypeKeys\" is missing and does not have an android:defaultValue")
      }
      val __textValues : Array<String>
      if (bundle.containsKey("textValues")) {
        __textValues = bundle.getStringArray("textValues") ?: throw IllegalArgumentException("Argument \"textValues\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"textValues\" is missing and does not have an android:defaultValue")
      }
      return CollectionTypeSelectorBottomSheetFragmentArgs(__collectionTypeKeys, __textValues)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CollectionTypeSelectorBottomSheetFragmentArgs {
      // This is declared nullable because reading from a SavedStateHandle yields a nullable value,
      // and the null check below smart-casts it for the constructor.
      val __collectionTypeKeys : IntArray?
      if (savedStateHandle.contains("collectionTypeKeys")) {
        __collectionTypeKeys = savedStateHandle["collectionTypeKeys"]
        if (__collectionTypeKeys == null) {
          throw IllegalArgumentException("Argument \"collectionTypeKeys\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collectionTypeKeys\" is missing and does not have an android:defaultValue")
      }
      val __textValues : Array<String>?
      if (savedStateHandle.contains("textValues")) {
        __textValues = savedStateHandle["textValues"]
        if (__textValues == null) {
          throw IllegalArgumentException("Argument \"textValues\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"textValues\" is missing and does not have an android:defaultValue")
      }
      return CollectionTypeSelectorBottomSheetFragmentArgs(__collectionTypeKeys, __textValues)
    }
  }
}
