/*
 * Exposes the main graph's global navigation actions from this fragment's scope. Each factory
 * passes its arguments unchanged to the MainNavGraphDirections method of the same name and returns
 * that NavDirections. No instance is ever made; callers use only the companion functions.
 */
package org.valnoria.medialibrary.ux.main

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections

/**
 * The private constructor blocks instances, so the companion is the only way in.
 */
class MiniPlayerTitleFragmentDirections private constructor() {
    companion object {
        /**
         * The two arrays are forwarded as they are, and no length check between them is done here.
         */
        fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections =
                MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)

        fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections =
                MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)

        fun actionGlobalMainBrowseFragment(): NavDirections = MainNavGraphDirections.actionGlobalMainBrowseFragment()

        /**
         * When mediaType is left out, null is passed on.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections = MainNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections = MainNavGraphDirections.actionGlobalMyMediaFragment()

        /**
         * Only title is non-null; the collection, presentation, playlist and SEO values may each
         * be null.
         */
        fun actionGlobalBrowseFragment(
            collectionId: String?,
            title: String,
            presentationId: String?,
            playlistId: String?,
            seoPath: String?
        ): NavDirections = MainNavGraphDirections.actionGlobalBrowseFragment(collectionId, title, presentationId, playlistId, seoPath)

        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections = MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        /**
         * entryId and playlistId must be non-null, and continuePosition is a Long passed through
         * unchanged.
         */
        fun actionGlobalPlaylistEntryDetailFragment(
            entryId: String,
            playlistId: String,
            startFullScreen: Boolean,
            continueFromMini: Boolean,
            continuePosition: Long
        ): NavDirections = MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId, playlistId, startFullScreen, continueFromMini, continuePosition)

        fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections =
                MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

        /**
         * When arguments are left out, mediaId and collectionId become null, while seoPath and
         * assetType become non-null empty strings.
         */
        fun globalMediaDetailPagerFragment(
            mediaId: String? = null,
            collectionId: String? = null,
            seoPath: String? = "",
            assetType: String? = ""
        ): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId, seoPath, assetType)
    }
}
