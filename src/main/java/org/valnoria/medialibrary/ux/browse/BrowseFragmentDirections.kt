/*
 * Builds the navigation actions reachable from the browse screen, each returned as NavDirections.
 * The private ActionToBrowseFragmentSelf pairs the self-navigation action id with a Bundle of the
 * five browse arguments under the keys BrowseFragmentArgs reads, so a browse screen can open
 * another browse screen. Every other companion factory forwards its arguments to the same-named
 * MainNavGraphDirections function and returns that result unchanged.
 */
package org.valnoria.medialibrary.ux.browse

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R

/**
 * The private constructor keeps this class from being instantiated; it is used only through its
 * companion.
 */
class BrowseFragmentDirections private constructor() {
    private data class ActionToBrowseFragmentSelf(
        val collectionId: String?,
        val title: String,
        val presentationId: String?,
        val playlistId: String?,
        val seoPath: String?
    ) : NavDirections {
        /**
         * The action id is fixed for every instance; only the arguments vary.
         */
        override val actionId: Int = R.id.action_to_browseFragment_self

        /**
         * A new Bundle is built on every access, so changes a caller makes to a returned Bundle do
         * not reach later reads.
         */
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Every key is written even when its value is null, which keeps
                // BrowseFragmentArgs.fromBundle from throwing on the receiving side.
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
         * title is typed non-null here, matching the null check BrowseFragmentArgs applies when
         * reading it.
         */
        fun actionToBrowseFragmentSelf(
            collectionId: String?,
            title: String,
            presentationId: String?,
            playlistId: String?,
            seoPath: String?
        ): NavDirections = ActionToBrowseFragmentSelf(collectionId, title, presentationId,
                playlistId, seoPath)

        fun globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>
        ):
                NavDirections = MainNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
                textValues)

        fun showImportCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>
        ):
                NavDirections = MainNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
                textValues)

        fun actionGlobalMainBrowseFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalMainBrowseFragment()

        /**
         * mediaType defaults to null, so a call with no argument passes null on.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections =
                MainNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections =
                MainNavGraphDirections.actionGlobalMyMediaFragment()

        /**
         * Takes the same five arguments as actionToBrowseFragmentSelf but obtains its
         * NavDirections from MainNavGraphDirections instead of the local data class.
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
         * All five values, including the Long position and both flags, are handed on unchanged.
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
         * Defaults differ by parameter: mediaId and collectionId default to null, while seoPath
         * and assetType default to an empty string, so omitting them does not pass null.
         */
        fun globalMediaDetailPagerFragment(
            mediaId: String? = null,
            collectionId: String? = null,
            seoPath: String? = "",
            assetType: String? = ""
        ): NavDirections =
                MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId, seoPath,
                assetType)
    }
}
