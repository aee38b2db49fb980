/*
 * Provides the navigation actions available from the playlist entry detail screen, each declared
 * on the main navigation graph. Every method forwards its arguments unchanged to the matching
 * MainNavGraphDirections method and returns the NavDirections that call builds. No state is kept,
 * and the private constructor leaves the companion as the only way to reach these methods.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections

class PlaylistEntryDetailFragmentDirections private constructor() {
    companion object {
        /**
         * The two arrays are handed on as given, and their lengths are not compared here.
         */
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
         * mediaType defaults to null, so callers can omit it entirely.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections =
                MainNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalMyMediaFragment()

        /**
         * Every parameter except title is nullable, but none has a default, so callers must pass
         * each one explicitly, even when the value is null.
         */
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
                    seoPath)

        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
                MainNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        /**
         * The five parameters match the properties of PlaylistEntryDetailFragmentArgs in name,
         * type and order.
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
            continuePosition)

        fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections =
                MainNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title,
                subTitle)

        /**
         * mediaId and collectionId default to null, while seoPath and assetType default to an
         * empty string, so callers that omit them pass different values.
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
            assetType)
    }
}
