/*
 * Gives this activity's code access to the global navigation actions. Each factory forwards its
 * arguments unchanged to MyMediaNavGraphDirections and returns the NavDirections built there. The
 * class itself is never instantiated, because its constructor is private; callers use the
 * companion functions directly.
 */
package org.valnoria.medialibrary.ux.add

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MyMediaNavGraphDirections

class AddBrowseActivityDirections private constructor() {
    companion object {
        /**
         * The two selector factories both take parallel arrays of keys and display texts, passed
         * through as given.
         */
        fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections =
            MyMediaNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
    
        fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections =
            MyMediaNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
    
        fun actionGlobalMainBrowseFragment(): NavDirections =
            MyMediaNavGraphDirections.actionGlobalMainBrowseFragment()
    
        /**
         * With no argument, the search action is built with a null mediaType.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections =
            MyMediaNavGraphDirections.actionGlobalSearch(mediaType)
    
        fun actionGlobalMyMediaFragment(): NavDirections =
            MyMediaNavGraphDirections.actionGlobalMyMediaFragment()
    
        /**
         * All five values pass through in the same order, and only title is non-null.
         */
        fun actionGlobalBrowseFragment(
            collectionId: String?,
            title: String,
            presentationId: String?,
            playlistId: String?,
            seoPath: String?
        ): NavDirections =
            MyMediaNavGraphDirections.actionGlobalBrowseFragment(collectionId, title, presentationId,
                playlistId, seoPath)
    
        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
            MyMediaNavGraphDirections.actionGlobalEntryDetailFragment(entryId)
    
        /**
         * Carries the playback state of a playlist entry: whether to start full screen, whether to
         * continue from the mini player, and the position to continue from.
         */
        fun actionGlobalPlaylistEntryDetailFragment(
            entryId: String,
            playlistId: String,
            startFullScreen: Boolean,
            continueFromMini: Boolean,
            continuePosition: Long
        ): NavDirections =
            MyMediaNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId, playlistId,
                startFullScreen, continueFromMini, continuePosition)
    
        fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections =
            MyMediaNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)
    
        /**
         * With no arguments, this builds null ids together with empty seoPath and assetType
         * strings.
         */
        fun globalMediaDetailPagerFragment(
            mediaId: String? = null,
            collectionId: String? = null,
            seoPath: String = "",
            assetType: String = ""
        ): NavDirections =
            MyMediaNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId, seoPath,
                assetType)
    }
}
