/*
 * Exposes the navigation actions reachable from the entry detail page as NavDirections factories.
 * Each function passes its arguments unchanged and in order to the matching MainNavGraphDirections
 * function and returns its result. Only companion functions are offered, and some optional
 * parameters have defaults.
 */
package org.valnoria.medialibrary.ux.entry.detail

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections

/**
 * The private constructor prevents instances, so callers use the companion functions directly.
 */
class EntryDetailPageFragmentDirections private constructor() {
    companion object {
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
         * mediaType defaults to null, so actionGlobalSearch() with no argument passes null
         * through.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections =
                MainNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalMyMediaFragment()

        /**
         * collectionId, presentationId, playlistId and seoPath may be null but title may not. None
         * of the five has a default, so all must be passed.
         */
        fun actionGlobalBrowseFragment(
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

        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
                MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        /**
         * All five parameters are required and non-null, including the continuePosition Long.
         */
        fun actionGlobalPlaylistEntryDetailFragment(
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

        fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?):
                NavDirections = MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title,
                subTitle)

        /**
         * mediaId and collectionId default to null, while seoPath and assetType default to an
         * empty string, so leaving out the last two passes a non-null value.
         */
        fun globalMediaDetailPagerFragment(
            mediaId: String? = null,
            collectionId: String? = null,
            seoPath: String? = "",
            assetType: String? = "",
        ): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId,
                collectionId, seoPath, assetType)
    }
}
