/*
 * Converts the four optional arguments of the media detail pager between a typed data class and a
 * navigation Bundle or SavedStateHandle, using the keys mediaId, collectionId, seoPath and
 * assetType in both directions. No argument is required, so reading never throws. A missing key
 * falls back to the constructor's default: null for mediaId and collectionId, and an empty string
 * for seoPath and assetType.
 */
package org.valnoria.medialibrary.ux.media

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MediaDetailPagerFragmentArgs(
  public val mediaId: String? = null,
  public val collectionId: String? = null,
  public val seoPath: String? = "",
  public val assetType: String? = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // putString also stores nulls, so a null mediaId round-trips as a present key holding null,
    // and fromBundle reads it back as null.
    result.putString("mediaId", this.mediaId)
    result.putString("collectionId", this.collectionId)
    result.putString("seoPath", this.seoPath)
    result.putString("assetType", this.assetType)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mediaId", this.mediaId)
    result.set("collectionId", this.collectionId)
    result.set("seoPath", this.seoPath)
    result.set("assetType", this.assetType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MediaDetailPagerFragmentArgs {
      // The class loader is set before reading, as in MediaDetailFragmentArgs.fromBundle.
      bundle.setClassLoader(MediaDetailPagerFragmentArgs::class.java.classLoader)
      val __mediaId : String?
      if (bundle.containsKey("mediaId")) {
        __mediaId = bundle.getString("mediaId")
      } else {
        __mediaId = null
      }
      val __collectionId : String?
      if (bundle.containsKey("collectionId")) {
        __collectionId = bundle.getString("collectionId")
      } else {
        __collectionId = null
      }
      val __seoPath : String?
      if (bundle.containsKey("seoPath")) {
        // A present key yields whatever it holds, including null. A Bundle with seoPath mapped to
        // null therefore gives null here, and the default applies only when the key is absent.
        __seoPath = bundle.getString("seoPath")
      } else {
        __seoPath = ""
      }
      val __assetType : String?
      if (bundle.containsKey("assetType")) {
        __assetType = bundle.getString("assetType")
      } else {
        __assetType = ""
      }
      return MediaDetailPagerFragmentArgs(__mediaId, __collectionId, __seoPath, __assetType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediaDetailPagerFragmentArgs {
      val __mediaId : String?
      if (savedStateHandle.contains("mediaId")) {
        // These use the same defaults as fromBundle, so both sources give equal args for the same
        // set of keys.
        __mediaId = savedStateHandle["mediaId"]
      } else {
        __mediaId = null
      }
      val __collectionId : String?
      if (savedStateHandle.contains("collectionId")) {
        __collectionId = savedStateHandle["collectionId"]
      } else {
        __collectionId = null
      }
      val __seoPath : String?
      if (savedStateHandle.contains("seoPath")) {
        __seoPath = savedStateHandle["seoPath"]
      } else {
        __seoPath = ""
      }
      val __assetType : String?
      if (savedStateHandle.contains("assetType")) {
        __assetType = savedStateHandle["assetType"]
      } else {
        __assetType = ""
      }
      return MediaDetailPagerFragmentArgs(__mediaId, __collectionId, __seoPath, __assetType)
    }
  }
}
