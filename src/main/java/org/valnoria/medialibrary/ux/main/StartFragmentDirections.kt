/*
 * Exposes the navigation graph's global actions under the start screen's name. Each companion
 * method passes its arguments unchanged and in the same order to the matching
 * MainNavGraphDirections method, and returns the NavDirections that method builds. The private
 * constructor leaves the companion as the only entry point.
 */
package org.valnoria.medialibrary.ux.main

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections

class StartFragmentDirections private constructor() {
    companion object {
        fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections = MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,textValues)

        fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections = MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,textValues)

        fun actionGlobalMainBrowseFragment(): NavDirections = MainNavGraphDirections.actionGlobalMainBrowseFragment()

        /**
         * mediaType defaults to null, so a bare call forwards null to the graph action.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections = MainNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyMediaFragment()

        /**
         * Only title is non-null; the other four arguments may be null and are forwarded as given.
         */
        fun actionGlobalBrowseFragment(collectionId: String?, title: String, presentationId: String?, playlistId: String?, seoPath: String?): NavDirections = MainNavGraphDirections.actionGlobalBrowseFragment(collectionId,title,presentationId,playlistId,seoPath)

        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections = MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        fun actionGlobalPlaylistEntryDetailFragment(entryId: String, playlistId: String, startFullScreen: Boolean, continueFromMini: Boolean, continuePosition: Long): NavDirections = MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId,playlistId, startFullScreen, continueFromMini, continuePosition)

        fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections = MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title,subTitle)

        /**
         * The defaults differ: the two ids default to null, but seoPath and assetType default to
         * empty strings, so leaving them out forwards "" rather than null.
         */
        fun globalMediaDetailPagerFragment(mediaId: String? = null, collectionId: String? = null, seoPath: String? = "", assetType: String? = ""): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId,collectionId,seoPath,assetType)
    }
}
