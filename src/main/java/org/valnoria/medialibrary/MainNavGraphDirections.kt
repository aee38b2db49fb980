/*
 * Builds navigation requests for the global actions of the main navigation graph, each pairing an
 * action resource id with a Bundle of named arguments. Callers use only the companion factories,
 * which return the NavDirections interface, so the concrete data classes stay private. Each
 * class's arguments getter builds a new Bundle on every read and copies its constructor properties
 * under fixed string keys. Actions that need no arguments use ActionOnlyNavDirections instead of a
 * class here.
 */
package org.valnoria.medialibrary

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor keeps the outer class from being instantiated, so it serves only as a
 * namespace for the companion factories.
 */
class MainNavGraphDirections private constructor() {
  private data class GlobalToCollectionTypeSelectorBottomSheetFragment(
    val collectionTypeKeys: IntArray,
    public val textValues: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.global_toCollectionTypeSelectorBottomSheetFragment

    /**
     * The getter runs on each access, so a Bundle that a receiver changes does not affect later
     * reads. Keys such as "collectionTypeKeys" must match the argument names the destination
     * declares in the graph, or the destination will not find the values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("collectionTypeKeys", this.collectionTypeKeys)
        result.putStringArray("textValues", this.textValues)
        return result
      }
  }

  /**
   * Same argument shape as the class above, but bound to a different action id, so each of the two
   * sheet actions can be started on its own.
   */
  private data class ShowImportCollectionTypeSelectorBottomSheetFragment(
    val collectionTypeKeys: IntArray,
    public val textValues: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.show_importCollectionTypeSelectorBottomSheetFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("collectionTypeKeys", this.collectionTypeKeys)
        result.putStringArray("textValues", this.textValues)
        return result
      }
  }

  /**
   * mediaType defaults to null, so actionGlobalSearch() with no argument still writes the
   * "mediaType" key, holding null.
   */
  private data class ActionGlobalSearch(
    val mediaType: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_Search

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mediaType", this.mediaType)
        return result
      }
  }

  /**
   * Only title is non-null. The other four strings may be null and are written to the Bundle as
   * given.
   */
  private data class ActionGlobalBrowseFragment(
    val collectionId: String?,
    val title: String,
    val presentationId: String?,
    val playlistId: String?,
    val seoPath: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_BrowseFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("collectionId", this.collectionId)
        result.putString("title", this.title)
        result.putString("presentationId", this.presentationId)
        result.putString("playlistId", this.playlistId)
        result.putString("seoPath", this.seoPath)
        return result
      }
  }

  private data class ActionGlobalEntryDetailFragment(
    val entryId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_EntryDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
      }
  }

  /**
   * Every parameter is required. continuePosition is written with putLong, and startFullScreen and
   * continueFromMini with putBoolean, so the destination must read each one back with the matching
   * type.
   */
  private data class ActionGlobalPlaylistEntryDetailFragment(
    val entryId: String,
    val playlistId: String,
    val startFullScreen: Boolean,
    val continueFromMini: Boolean,
    val continuePosition: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_PlaylistEntryDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putString("playlistId", this.playlistId)
        result.putBoolean("startFullScreen", this.startFullScreen)
        result.putBoolean("continueFromMini", this.continueFromMini)
        result.putLong("continuePosition", this.continuePosition)
        return result
      }
  }

  private data class ActionGlobalMiniPlayerTitleFragment(
    val title: String?,
    val subTitle: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_MiniPlayerTitleFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("subTitle", this.subTitle)
        return result
      }
  }

  /**
   * The defaults differ. mediaId and collectionId default to null, while seoPath and assetType
   * default to an empty string. For example, globalMediaDetailPagerFragment(mediaId = "m1") gives
   * mediaId "m1", collectionId null, and an empty seoPath and assetType.
   */
  private data class GlobalMediaDetailPagerFragment(
    val mediaId: String? = null,
    val collectionId: String? = null,
    val seoPath: String? = "",
    val assetType: String? = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.global_mediaDetailPagerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mediaId", this.mediaId)
        result.putString("collectionId", this.collectionId)
        result.putString("seoPath", this.seoPath)
        result.putString("assetType", this.assetType)
        return result
      }
  }

  /**
   * The factories are the public entry point. Each one passes its parameters unchanged to the
   * matching private class, keeping the same order and defaults.
   */
  public companion object {
    public fun globalToCollectionTypeSelectorBottomSheetFragment(
      collectionTypeKeys: IntArray,
      textValues: Array<String>
    ): NavDirections = GlobalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)

    public fun showImportCollectionTypeSelectorBottomSheetFragment(
      collectionTypeKeys: IntArray,
      textValues: Array<String>
    ): NavDirections = ShowImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)

    /**
     * This action has no arguments, so ActionOnlyNavDirections carries just the action id and an
     * empty argument set.
     */
    public fun actionGlobalMainBrowseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_MainBrowseFragment)

    public fun actionGlobalSearch(mediaType: String? = null): NavDirections =
        ActionGlobalSearch(mediaType)

    public fun actionGlobalMyMediaFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_MyMediaFragment)

    public fun actionGlobalBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections = ActionGlobalBrowseFragment(collectionId, title, presentationId, playlistId,
        seoPath)

    public fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
        ActionGlobalEntryDetailFragment(entryId)

    /**
     * Parameter order matters because entryId and playlistId are both String. Swapping them still
     * compiles, but each value is then sent under the other key.
     */
    public fun actionGlobalPlaylistEntryDetailFragment(
      entryId: String,
      playlistId: String,
      startFullScreen: Boolean,
      continueFromMini: Boolean,
      continuePosition: Long
    ): NavDirections = ActionGlobalPlaylistEntryDetailFragment(entryId, playlistId, startFullScreen,
        continueFromMini, continuePosition)

    public fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections
        = ActionGlobalMiniPlayerTitleFragment(title, subTitle)

    public fun globalMediaDetailPagerFragment(
      mediaId: String? = null,
      collectionId: String? = null,
      seoPath: String? = "",
      assetType: String? = ""
    ): NavDirections = GlobalMediaDetailPagerFragment(mediaId, collectionId, seoPath, assetType)
  }
}
