/*
 * Builds the NavDirections that the My Media screens use to navigate. Two actions are defined here
 * as private data classes. Each one packs its id and title into a new Bundle every time arguments
 * is read. Every other factory forwards to MyMediaNavGraphDirections, so these global routes share
 * one definition with the nav graph. The private constructor leaves the companion functions as the
 * only way in.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MyMediaNavGraphDirections
import org.valnoria.medialibrary.R

class MyMediaFragmentDirections private constructor() {
    /**
     * As a data class it compares equal to another instance with the same presentationId and
     * title.
     */
    private data class ActionToPresentationDetailFragment(val presentationId: String, val title: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_presentationDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the argument names declared for the destination in the nav
                // graph, or the target will not find them.
                result.putString("presentationId", this.presentationId)
                result.putString("title", this.title)
                return result
            }
    }

    private data class ActionToPlaylistDetailFragment(val playlistId: String, val title: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_playlistDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same pattern as the presentation action, with "playlistId" in place of
                // "presentationId".
                result.putString("playlistId", this.playlistId)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface, so callers never depend on the private class.
         */
        fun actionToPresentationDetailFragment(presentationId: String, title: String): NavDirections = ActionToPresentationDetailFragment(presentationId, title)

        fun actionToPlaylistDetailFragment(playlistId: String, title: String): NavDirections = ActionToPlaylistDetailFragment(playlistId, title)

        fun globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>,
        ): NavDirections {
            return MyMediaNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(
                collectionTypeKeys,
                textValues,
            )
        }

        fun showImportCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>,
        ): NavDirections = MyMediaNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys,
            textValues,
        )

        fun actionGlobalMainBrowseFragment(): NavDirections = MyMediaNavGraphDirections.actionGlobalMainBrowseFragment()

        /**
         * mediaType defaults to null and is passed on unchanged, so callers may leave it out.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections = MyMediaNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections = MyMediaNavGraphDirections.actionGlobalMyMediaFragment()

        /**
         * Only title is non-null; collectionId, presentationId, playlistId and seoPath may each be
         * null, and all five are forwarded in this order.
         */
        fun actionGlobalBrowseFragment(
            collectionId: String?,
            title: String,
            presentationId: String?,
            playlistId: String?,
            seoPath: String?,
        ): NavDirections = MyMediaNavGraphDirections.actionGlobalBrowseFragment(collectionId, title, presentationId, playlistId, seoPath)

        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections = MyMediaNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        /**
         * All five values, including the Long continuePosition, go to the global action unchanged
         * and in the same order.
         */
        fun actionGlobalPlaylistEntryDetailFragment(
            entryId: String,
            playlistId: String,
            startFullScreen: Boolean,
            continueFromMini: Boolean,
            continuePosition: Long,
        ): NavDirections = MyMediaNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(
            entryId,
            playlistId,
            startFullScreen,
            continueFromMini,
            continuePosition,
        )

        fun actionGlobalMiniPlayerTitleFragment(
            title: String?,
            subTitle: String?,
        ): NavDirections = MyMediaNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

        /**
         * Every parameter has a default, so a call with no arguments passes null for both ids and
         * empty strings for seoPath and assetType.
         */
        fun globalMediaDetailPagerFragment(
            mediaId: String? = null,
            collectionId: String? = null,
            seoPath: String = "",
            assetType: String = "",
        ): NavDirections = MyMediaNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId, seoPath, assetType)
    }
}
