/*
 * Carries the two required string arguments of the media detail screen, assetId and collectionId,
 * between a typed data class and a navigation Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write both values under the keys "assetId" and "collectionId". fromBundle and
 * fromSavedStateHandle read them back under the same keys, so the key strings on both sides must
 * match exactly. Reading throws IllegalArgumentException for a missing key or a stored null,
 * because neither argument has a default.
 */
package org.valnoria.medialibrary.ux.media

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MediaDetailFragmentArgs(
  public val assetId: String,
  public val collectionId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("assetId", this.assetId)
    result.putString("collectionId", this.collectionId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("assetId", this.assetId)
    result.set("collectionId", this.collectionId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MediaDetailFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(MediaDetailFragmentArgs::class.java.classLoader)
      val __assetId : String?
      if (bundle.containsKey("assetId")) {
        __assetId = bundle.getString("assetId")
        // A key that is present but holds null is rejected separately from an absent key, so each
        // message names the exact cause.
        if (__assetId == null) {
          throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
      }
      val __collectionId : String?
      if (bundle.containsKey("collectionId")) {
        __collectionId = bundle.getString("collectionId")
        if (__collectionId == null) {
          throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
      }
      // Both values are known to be non-null here, so they can go into the non-null constructor
      // parameters.
      return MediaDetailFragmentArgs(__assetId, __collectionId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediaDetailFragmentArgs {
      // Unlike fromBundle, no class loader is set; the values come from the handle's indexed get,
      // and the same two checks apply in the same order.
      val __assetId : String?
      if (savedStateHandle.contains("assetId")) {
        __assetId = savedStateHandle["assetId"]
        if (__assetId == null) {
          throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
      }
      val __collectionId : String?
      if (savedStateHandle.contains("collectionId")) {
        __collectionId = savedStateHandle["collectionId"]
        if (__collectionId == null) {
          throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
      }
      return MediaDetailFragmentArgs(__assetId, __collectionId)
    }
  }
}
