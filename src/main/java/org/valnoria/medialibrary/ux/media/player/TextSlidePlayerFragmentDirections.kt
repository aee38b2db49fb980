/*
 * Exposes, for the text slide player, the global action to the collection type selector, and
 * passes its keys and labels unchanged to the graph-level directions.
 */
package org.valnoria.medialibrary.ux.media.player

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.PagerFragmentArgsGraphDirections

class TextSlidePlayerFragmentDirections private constructor() {
    companion object {
        fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections =
                PagerFragmentArgsGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
    }
}
