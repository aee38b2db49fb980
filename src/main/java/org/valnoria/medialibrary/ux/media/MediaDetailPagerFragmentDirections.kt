/*
 * Lists the navigation actions reachable from the media detail pager. Each function returns the
 * NavDirections that MediaDetailPagerNavGraphDirections builds for the same action, passing its
 * arguments through unchanged and in the same order. The constructor is private and every function
 * is in the companion, so callers use the class name directly and never create an instance.
 */
package org.valnoria.medialibrary.ux.media

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MediaDetailPagerNavGraphDirections

public class MediaDetailPagerFragmentDirections private constructor() {
  public companion object {
    public fun globalToCollectionTypeSelectorBottomSheetFragment(
      collectionTypeKeys: IntArray,
      textValues: Array<String>
    ): NavDirections = MediaDetailPagerNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)

    /**
     * This takes the same two arrays as globalToCollectionTypeSelectorBottomSheetFragment but maps
     * to a separate import action.
     */
    public fun showImportCollectionTypeSelectorBottomSheetFragment(
      collectionTypeKeys: IntArray,
      textValues: Array<String>
    ): NavDirections = MediaDetailPagerNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)

    public fun actionGlobalMainBrowseFragment(): NavDirections = MediaDetailPagerNavGraphDirections.actionGlobalMainBrowseFragment()

    /**
     * mediaType defaults to null, so a call without arguments opens search with no type.
     */
    public fun actionGlobalSearch(mediaType: String? = null): NavDirections =
        MediaDetailPagerNavGraphDirections.actionGlobalSearch(mediaType)

    public fun actionGlobalMyMediaFragment(): NavDirections = MediaDetailPagerNavGraphDirections.actionGlobalMyMediaFragment()

    /**
     * title is the only non-null parameter here; collectionId, presentationId, playlistId and
     * seoPath may each be null.
     */
    public fun actionGlobalBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections = MediaDetailPagerNavGraphDirections.actionGlobalBrowseFragment(collectionId,
        title, presentationId, playlistId, seoPath)

    public fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
        MediaDetailPagerNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

    /**
     * The two flags and the Long continuePosition are passed along with the ids, unchanged.
     */
    public fun actionGlobalPlaylistEntryDetailFragment(
      entryId: String,
      playlistId: String,
      startFullScreen: Boolean,
      continueFromMini: Boolean,
      continuePosition: Long
    ): NavDirections = MediaDetailPagerNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(
        entryId, playlistId, startFullScreen, continueFromMini, continuePosition)

    public fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections
        = MediaDetailPagerNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

    /**
     * These defaults match MediaDetailPagerFragmentArgs: null ids and an empty seoPath and
     * assetType. A call without arguments therefore yields the same values that fromBundle
     * produces for missing keys.
     */
    public fun globalMediaDetailPagerFragment(
      mediaId: String? = null,
      collectionId: String? = null,
      seoPath: String? = "",
      assetType: String? = ""
    ): NavDirections = MediaDetailPagerNavGraphDirections.globalMediaDetailPagerFragment(mediaId,
        collectionId, seoPath, assetType)
  }
}
