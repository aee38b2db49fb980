/*
 * Collects the navigation actions available from the search screen. Each one passes its arguments
 * unchanged to the matching function in MainNavGraphDirections. The private constructor leaves
 * only the companion functions callable.
 */
package org.valnoria.medialibrary.ux.search

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections

class SearchFragmentDirections private constructor() {
  companion object {
    public fun globalToCollectionTypeSelectorBottomSheetFragment(
      collectionTypeKeys: IntArray,
      textValues: Array<String>
    ): NavDirections =
        MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
            textValues)

    public fun showImportCollectionTypeSelectorBottomSheetFragment(
      collectionTypeKeys: IntArray,
      textValues: Array<String>
    ): NavDirections =
        MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
            textValues)

    public fun actionGlobalMainBrowseFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMainBrowseFragment()

    /**
     * With no argument, null is passed on, so no media type is preset for the new search.
     */
    public fun actionGlobalSearch(mediaType: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalSearch(mediaType)

    public fun actionGlobalMyMediaFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyMediaFragment()

    /**
     * Only the title must be non-null; the three ids and seoPath may be null and are forwarded
     * exactly as given.
     */
    public fun actionGlobalBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections =
        MainNavGraphDirections.actionGlobalBrowseFragment(collectionId, title, presentationId,
            playlistId, seoPath)

    public fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
        MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

    public fun actionGlobalPlaylistEntryDetailFragment(
      entryId: String,
      playlistId: String,
      startFullScreen: Boolean,
      continueFromMini: Boolean,
      continuePosition: Long
    ): NavDirections =
        MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId, playlistId,
            startFullScreen, continueFromMini, continuePosition)

    public fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections
        = MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

    /**
     * Both ids default to null, but seoPath and assetType default to an empty string, so callers
     * that rely on the defaults pass different values for the two groups.
     */
    public fun globalMediaDetailPagerFragment(
      mediaId: String? = null,
      collectionId: String? = null,
      seoPath: String? = "",
      assetType: String? = ""
    ): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId,
        seoPath, assetType)
  }
}
