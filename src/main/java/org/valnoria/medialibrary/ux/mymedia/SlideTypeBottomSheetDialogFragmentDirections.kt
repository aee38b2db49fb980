/*
 * Builds the NavDirections used to leave the slide type bottom sheet. Two private data classes
 * hold the local actions: each pairs a fixed action id with a Bundle of string arguments, rebuilt
 * every time arguments is read. The companion object's factory functions are the only way to get
 * directions, since the private constructor blocks instances. Local actions wrap the data classes,
 * while the global ones forward their arguments unchanged to MyMediaNavGraphDirections.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.MyMediaNavGraphDirections
import org.valnoria.medialibrary.R

class SlideTypeBottomSheetDialogFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same presentationId and playlistId are equal. A
     * null id is still written to the Bundle, stored under its key as a null value.
     */
    private data class ActionToAddBrowserActivity(
        val presentationId: String?,
        val playlistId: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_to_addBrowserActivity

        /**
         * Inside apply, plain this means the new Bundle, so this@ActionToAddBrowserActivity is
         * needed to reach the action's own properties.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("presentationId", this@ActionToAddBrowserActivity.presentationId)
            putString("playlistId", this@ActionToAddBrowserActivity.playlistId)
        }
    }

    /**
     * presentationId is non-null here, unlike the browser action, so this action always carries a
     * presentation string.
     */
    private data class ActionToTextSlideActivity(
        val presentationId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_to_textSlideActivity

        override val arguments: Bundle get() = Bundle().apply {
            putString("presentationId", this@ActionToTextSlideActivity.presentationId)
        }
    }

    companion object {
        fun actionToAddBrowserActivity(presentationId: String?, playlistId: String?):
                NavDirections = ActionToAddBrowserActivity(presentationId, playlistId)

        fun actionToTextSlideActivity(presentationId: String): NavDirections =
            ActionToTextSlideActivity(presentationId)

        fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
                textValues: Array<String>): NavDirections =
                MyMediaNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
                        textValues)

        fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
                textValues: Array<String>): NavDirections =
                MyMediaNavGraphDirections.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
                        textValues)

        fun actionGlobalMainBrowseFragment(): NavDirections =
                MyMediaNavGraphDirections.actionGlobalMainBrowseFragment()

        /**
         * The null default lets callers open search without naming a media type.
         */
        fun actionGlobalSearch(mediaType: String? = null): NavDirections =
                MyMediaNavGraphDirections.actionGlobalSearch(mediaType)

        fun actionGlobalMyMediaFragment(): NavDirections =
                MyMediaNavGraphDirections.actionGlobalMyMediaFragment()

        fun actionGlobalBrowseFragment(collectionId: String?, title: String,
                presentationId: String?, playlistId: String?, seoPath: String?): NavDirections =
                MyMediaNavGraphDirections.actionGlobalBrowseFragment(collectionId, title,
                        presentationId, playlistId, seoPath)

        fun actionGlobalEntryDetailFragment(entryId: String): NavDirections =
                MyMediaNavGraphDirections.actionGlobalEntryDetailFragment(entryId)

        fun actionGlobalPlaylistEntryDetailFragment(entryId: String, playlistId: String,
                startFullScreen: Boolean, continueFromMini: Boolean, continuePosition: Long):
                NavDirections = MyMediaNavGraphDirections.actionGlobalPlaylistEntryDetailFragment(entryId,
                playlistId, startFullScreen, continueFromMini, continuePosition)

        fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections =
                MyMediaNavGraphDirections.actionGlobalMiniPlayerTitleFragment(title, subTitle)

        /**
         * seoPath and assetType default to an empty string while mediaId and collectionId default
         * to null. The return type is taken from the forwarded call rather than declared as
         * NavDirections.
         */
        fun globalMediaDetailPagerFragment(mediaId: String? = null,
                collectionId: String? = null, seoPath: String? = "", assetType: String? = "") =
                MyMediaNavGraphDirections.globalMediaDetailPagerFragment(mediaId, collectionId,
                        seoPath, assetType)
    }
}
