/*
 * Gives the text-slide player the global action to the collection type selector bottom sheet. It
 * forwards both arrays unchanged to PagerFragmentArgsGraphDirections and returns that call's
 * NavDirections.
 */
package org.valnoria.medialibrary.ux.entry.player

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.PagerFragmentArgsGraphDirections

class EntryTextSlidePlayerFragmentDirections private constructor() {
    companion object {
        fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
                textValues: Array<String>): NavDirections =
                PagerFragmentArgsGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
                textValues)
    }
}
