/*
 * Builds the navigation requests the presentation detail screen can issue, each as a NavDirections
 * value for a navigation controller. One action, opening the slide type bottom sheet, is defined
 * here and packs its presentation id into a Bundle. Every other function forwards its arguments
 * unchanged to MyMediaNavGraphDirections, so callers reach the graph-wide actions through this
 * class too.
 */
package org.valnoria.medialibrary.ux.presentation.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MyMediaNavGraphDirections
import org.valnoria.medialibrary.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class PresentationDetailFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same presentationId compare equal and hash alike.
   */
  private data class ActionToSlideTypeBottomSheetFragment(
    val presentationId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_slideTypeBottomSheetFragment

    /**
     * A new Bundle is built on every read, so changing one returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key must match the argument name the destination reads.
        result.putString("presentationId", this.presentationId)
        return result
      }
  }

  companion object {
    /**
     * Returns the interface type, so callers never see the private class.
     */
    public fun actionToSlideTypeBottomSheetFragment(presentationId: String): NavDirections =
        ActionToSlideTypeBottomSheetFragment(presentationId)

    /**
     * The collection keys and text arrays are passed through as-is, without any check that their
     * lengths match.
     */
    public fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        MyMediaNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)

    public fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        MyMediaNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)

    public fun actionGlobalMainBrowseFragment(): NavDirections =
        MyMediaNavGraphDirections.actionGlobalMainBrowseFragment()

    public fun actionGlobalSearch(mediaType: String? = null): NavDirections =
        MyMediaNavGraphDirections.actionGlobalSearch(mediaType)

    public fun actionGlobalMyMediaFragment(): NavDirections =
        MyMediaNavGraphDirections.actionGlobalMyMediaFragment()

    public fun actionGlobalBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections = MyMediaNavGraphDirections.actionGlobalBrowseFragment(collectionId, title,
        presentationId, playlistId, seoPath)

    public fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
        MyMediaNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

    public fun actionGlobalPlaylistEntryDetailFragment(
      entryId: String,
      playlistId: String,
      startFullScreen: Boolean,
      continueFromMini: Boolean,
      continuePosition: Long
    ): NavDirections = MyMediaNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId,
        playlistId, startFullScreen, continueFromMini, continuePosition)

    public fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections
        = MyMediaNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

    /**
     * Omitted arguments take these defaults before being forwarded.
     */
    public fun globalMediaDetailPagerFragment(
      mediaId: String? = null,
      collectionId: String? = null,
      seoPath: String? = "",
      assetType: String? = ""
    ): NavDirections = MyMediaNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId,
        seoPath, assetType)
  }
}
