/*
 * Gives the media detail pager graph its global navigation actions by passing each call to the
 * function of the same name on MainNavGraphDirections. Arguments go across unchanged and in the
 * same order, and the NavDirections that comes back is returned as is. Nothing is stored between
 * calls, so the functions can be called in any order.
 */
package org.valnoria.medialibrary

import androidx.navigation.NavDirections

/**
 * The private constructor stops anyone creating an instance, so callers reach these actions only
 * through the companion functions.
 */
class MediaDetailPagerNavGraphDirections private constructor() {
    companion object {
        fun globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>
        ): NavDirections = MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys,
            textValues
        )

        fun showImportCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>
        ): NavDirections = MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys,
            textValues
        )

        fun actionGlobalMainBrowseFragment():
                NavDirections = MainNavGraphDirections.actionGlobalMainBrowseFragment()

        /**
         * mediaType defaults to null when omitted, and that null is forwarded as given.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections =
            MainNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment():
                NavDirections = MainNavGraphDirections.actionGlobalMyMediaFragment()

        fun actionGlobalBrowseFragment(
            collectionId: String?,
            title: String,
            presentationId: String?,
            playlistId: String?,
            seoPath: String?
        ): NavDirections = MainNavGraphDirections.actionGlobalBrowseFragment(
            collectionId,
            title,
            presentationId,
            playlistId,
            seoPath
        )

        fun actionGlobalEntryDetailFragment(entryId: String):
                NavDirections = MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        /**
         * The five values are forwarded by position in their declared order. Swapping the two
         * Boolean flags or the two String ids here would still compile but would fill the wrong
         * arguments.
         */
        fun actionGlobalPlaylistEntryDetailFragment(
            entryId: String,
            playlistId: String,
            startFullScreen: Boolean,
            continueFromMini: Boolean,
            continuePosition: Long
        ): NavDirections = MainNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(
            entryId,
            playlistId,
            startFullScreen,
            continueFromMini,
            continuePosition
        )

        fun actionGlobalMiniPlayerTitleFragment(
            title: String?,
            subTitle: String?
        ): NavDirections = MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(
            title,
            subTitle
        )

        /**
         * Defaults are applied here, before forwarding. An omitted mediaId or collectionId becomes
         * null, while an omitted seoPath or assetType becomes the empty string rather than null.
         */
        fun globalMediaDetailPagerFragment(
            mediaId: String? = null,
            collectionId: String? = null,
            seoPath: String? = "",
            assetType: String? = ""
        ): NavDirections = MainNavGraphDirections.globalMediaDetailPagerFragment(
            mediaId,
            collectionId,
            seoPath,
            assetType
        )
    }
}
