/*
 * Typed navigation arguments holding two parallel arrays: collection-type keys and their display
 * texts. They can be written to, and rebuilt from, either a Bundle or a SavedStateHandle under the
 * same two string keys. Both arguments are required and non-null. When rebuilding, an absent key
 * and a key stored with a null value each throw an IllegalArgumentException with its own message.
 * Because it is a data class holding arrays, the generated equals and hashCode compare array
 * references, not array contents.
 */
package org.valnoria.medialibrary.ux.importfile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ImportCollectionTypeSelectorBottomSheetFragmentArgs(
  val collectionTypeKeys: IntArray,
  val textValues: Array<String>
) : NavArgs {
  /**
   * The key strings here must match the ones fromBundle reads, or the round trip fails with a
   * missing-argument error.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putIntArray("collectionTypeKeys", this.collectionTypeKeys)
    result.putStringArray("textValues", this.textValues)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("collectionTypeKeys", this.collectionTypeKeys)
    result.set("textValues", this.textValues)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImportCollectionTypeSelectorBottomSheetFragmentArgs {
      // Sets the class loader before any read, so values are unparcelled with this class's loader.
      bundle.classLoader = ImportCollectionTypeSelectorBottomSheetFragmentArgs::class.java.classLoader
      val __collectionTypeKeys : IntArray?
      if (bundle.containsKey("collectionTypeKeys")) {
        __collectionTypeKeys = bundle.getIntArray("collectionTypeKeys")
        if (__collectionTypeKeys == null) {
          throw IllegalArgumentException("Argument \"collectionTypeKeys\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collectionTypeKeys\" is missing and does not have an android:defaultValue")
      }
      val __textValues : Array<String>?
      if (bundle.containsKey("textValues")) {
        __textValues = bundle.getStringArray("textValues")
        if (__textValues == null) {
          throw IllegalArgumentException("Argument \"textValues\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"textValues\" is missing and does not have an android:defaultValue")
      }
      return ImportCollectionTypeSelectorBottomSheetFragmentArgs(__collectionTypeKeys, __textValues)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ImportCollectionTypeSelectorBottomSheetFragmentArgs {
      // Follows the same checks and order as fromBundle, with contains in place of containsKey.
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
      return ImportCollectionTypeSelectorBottomSheetFragmentArgs(__collectionTypeKeys, __textValues)
    }
  }
}
