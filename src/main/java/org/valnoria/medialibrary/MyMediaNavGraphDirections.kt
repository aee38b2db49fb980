/*
 * Exposes the main graph's global actions under the my-media graph, with each function a one-line
 * pass-through to the function of the same name on MainNavGraphDirections. Parameter lists,
 * defaults and order match the target calls one to one, and the resulting NavDirections is
 * returned untouched. No state is kept, so calls are independent of each other.
 */
package org.valnoria.medialibrary

import androidx.navigation.NavDirections

/**
 * With the constructor private, the class cannot be instantiated and serves only as a holder for
 * its companion functions.
 */
class MyMediaNavGraphDirections private constructor() {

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
         * When the caller leaves out mediaType, null is passed on to the main graph's search
         * action.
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
         * All arguments go through positionally. Reordering same-typed parameters, such as
         * startFullScreen and continueFromMini, would not be caught by the compiler.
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
         * The defaults are resolved in this signature. mediaId and collectionId fall back to null,
         * but seoPath and assetType fall back to the empty string, so the callee sees those two as
         * non-null unless a caller passes null explicitly.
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
