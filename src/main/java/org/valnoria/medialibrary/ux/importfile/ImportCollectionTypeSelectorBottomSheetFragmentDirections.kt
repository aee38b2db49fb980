/*
 * Gives this screen's navigation code a local entry point to routes declared on the main
 * navigation graph. Every function forwards its arguments unchanged to the MainNavGraphDirections
 * function of the same name and returns that NavDirections. No state is kept between calls, so the
 * functions can be called in any order. Adding a route means adding one more forwarding function
 * with the same parameter list.
 */
package org.valnoria.medialibrary.ux.importfile

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections

/**
 * The constructor is private, so the class cannot be instantiated and is used only through its
 * companion functions.
 */
public class ImportCollectionTypeSelectorBottomSheetFragmentDirections private constructor() {
  public companion object {
    /**
     * Takes the collection type keys and the text values as two separate arrays and passes them
     * through without checking that their lengths match.
     */
    public fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)

    public fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)

    public fun actionGlobalMainBrowseFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMainBrowseFragment()

    /**
     * A caller that omits mediaType sends null to the target route.
     */
    public fun actionGlobalSearch(mediaType: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalSearch(mediaType)

    public fun actionGlobalMyMediaFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyMediaFragment()

    /**
     * All five values are required here, including the nullable ones, so callers must pass null
     * explicitly where no value applies.
     */
    public fun actionGlobalBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?,
    ): NavDirections = MainNavGraphDirections.actionGlobalBrowseFragment(
      collectionId,
      title,
      presentationId,
      playlistId,
      seoPath
    )

    public fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
        MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

    public fun actionGlobalPlaylistEntryDetailFragment(
      entryId: String,
      playlistId: String,
      startFullScreen: Boolean,
      continueFromMini: Boolean,
      continuePosition: Long,
    ): NavDirections = MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(
      entryId,
      playlistId,
      startFullScreen,
      continueFromMini,
      continuePosition
    )

    public fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections
        = MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

    /**
     * Omitted arguments are filled with these defaults before forwarding: null for mediaId and
     * collectionId, and an empty string for seoPath and assetType.
     */
    public fun globalMediaDetailPagerFragment(
      mediaId: String? = null,
      collectionId: String? = null,
      seoPath: String? = "",
      assetType: String? = "",
    ): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId,
        collectionId, seoPath, assetType)
  }
}
