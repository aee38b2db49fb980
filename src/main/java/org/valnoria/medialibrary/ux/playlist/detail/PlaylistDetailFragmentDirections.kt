/*
 * Builds the NavDirections that a playlist detail screen navigates with. One action leads to an
 * add browser activity, and the global actions pass straight through to MyMediaNavGraphDirections.
 * Callers use only the companion functions, and each returns a NavDirections whose action ID and
 * argument Bundle the navigation controller reads.
 */
package org.valnoria.medialibrary.ux.playlist.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.R

/**
 * The private constructor prevents instances, so the companion is the only way to get directions.
 */
public class PlaylistDetailFragmentDirections private constructor() {
    /**
     * Kept private so callers see it only as NavDirections; as a data class, two actions with the
     * same IDs compare equal.
     */
    private data class ActionToAddBrowserActivity(val presentationId: String?, val playlistId: String?) : NavDirections {
        override val actionId: Int = R.id.action_to_addBrowserActivity
        /**
         * Builds a new Bundle on every read, and a null ID is stored as null under its key rather
         * than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("presentationId", this.presentationId)
                result.putString("playlistId", this.playlistId)
                return result
            }
    }

    companion object {
        /**
         * Both IDs may be null, and the action carries them as given.
         */
        public fun actionToAddBrowserActivity(presentationId: String?, playlistId: String?): NavDirections {
            return ActionToAddBrowserActivity(presentationId, playlistId)
        }

        /**
         * Each global function below delegates to the nav graph's directions with its arguments in
         * the same order and adds no checks of its own.
         */
        public fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
        }

        public fun showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.showImportCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
        }

        public fun actionGlobalMainBrowseFragment(): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalMainBrowseFragment()
        }

        public fun actionGlobalSearch(mediaType: String? = null): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalSearch(mediaType)
        }

        public fun actionGlobalMyMediaFragment(): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalMyMediaFragment()
        }

        /**
         * Four of the five parameters are nullable Strings passed by position, so swapped
         * arguments still compile; only title must be non-null.
         */
        public fun actionGlobalBrowseFragment(collectionId: String?, title: String, presentationId: String?, playlistId: String?, seoPath: String?): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalBrowseFragment(collectionId, title, presentationId, playlistId, seoPath)
        }

        public fun actionGlobalEntryDetailFragment(entryId: String): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalEntryDetailFragment(entryId)
        }

        public fun actionGlobalPlaylistEntryDetailFragment(entryId: String, playlistId: String, startFullScreen: Boolean, continueFromMini: Boolean, continuePosition: Long): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalPlaylistEntryDetailFragment(entryId, playlistId, startFullScreen, continueFromMini, continuePosition)
        }

        public fun actionGlobalMiniPlayerTitleFragment(title: String?, subTitle: String?): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.actionGlobalMiniPlayerTitleFragment(title, subTitle)
        }

        /**
         * mediaId and collectionId default to null, while seoPath and assetType default to an
         * empty string, so leaving them out passes different values.
         */
        public fun globalMediaDetailPagerFragment(mediaId: String? = null, collectionId: String? = null, seoPath: String? = "", assetType: String? = ""): NavDirections {
            return org.valnoria.medialibrary.MyMediaNavGraphDirections.Companion.globalMediaDetailPagerFragment(mediaId, collectionId, seoPath, assetType)
        }
    }
}
