/*
 * Builds NavDirections for the main browse fragment. One action is local, and
 * ActionToBrowseFragment packs its five values into a Bundle. All other actions forward their
 * arguments unchanged to MainNavGraphDirections. The private constructor leaves the companion
 * functions as the only entry points.
 */
package org.valnoria.medialibrary.ux.browse

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R

class MainBrowseFragmentDirections private constructor() {
  /**
   * Private, so callers only see NavDirections; as a data class, two instances with the same five
   * values are equal.
   */
  private data class ActionToBrowseFragment(
    val collectionId: String?,
    val title: String,
    val presentationId: String?,
    val playlistId: String?,
    val seoPath: String?
  ) : NavDirections {
    /**
     * The NavController looks up the destination through this id.
     */
    override val actionId: Int = R.id.action_to_BrowseFragment

    /**
     * A new Bundle is built on every read; each key is the parameter's name, and a null value is
     * still stored under its key.
     */
    override val arguments: Bundle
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

  companion object {
    /**
     * For example, actionToBrowseFragment(null, "All", null, null, null) yields arguments with
     * title "All" and four null entries.
     */
    fun actionToBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections = ActionToBrowseFragment(collectionId, title, presentationId, playlistId, seoPath)

    fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)

    fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)

    fun actionGlobalMainBrowseFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMainBrowseFragment()

    /**
     * mediaType defaults to null, so callers can omit it.
     */
    fun actionGlobalSearch(mediaType: String? = null): NavDirections =
        MainNavGraphDirections.actionGlobalSearch(mediaType)

    fun actionGlobalMyMediaFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalMyMediaFragment()

    /**
     * Takes the same five values as actionToBrowseFragment but goes through the graph-level action
     * instead of the local one.
     */
    fun actionGlobalBrowseFragment(
      collectionId: String?,
      title: String,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections = MainNavGraphDirections.actionGlobalBrowseFragment(collectionId, title,
        presentationId, playlistId, seoPath)

    fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
        MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

    /**
     * The playback flags and continuePosition are forwarded unchanged.
     */
    fun actionGlobalPlaylistEntryDetailFragment(
      entryId: String,
      playlistId: String,
      startFullScreen: Boolean,
      continueFromMini: Boolean,
      continuePosition: Long
    ): NavDirections = MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId,
        playlistId, startFullScreen, continueFromMini, continuePosition)

    fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections =
        MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

    /**
     * The defaults differ: the ids default to null, while seoPath and assetType default to an
     * empty string rather than null.
     */
    fun globalMediaDetailPagerFragment(
      mediaId: String? = null,
      collectionId: String? = null,
      seoPath: String? = "",
      assetType: String? = ""
    ): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId,
        seoPath, assetType)
  }
}
