/*
 * Builds the collection-type selector action itself: the companion wraps both arrays in a private
 * NavDirections data class, which supplies the generated action id and packs the arrays into a
 * Bundle.
 */
package org.valnoria.medialibrary

import android.os.Bundle

import androidx.navigation.NavDirections

class PagerFragmentArgsGraphDirections private constructor() {

    companion object {
        fun globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<String>
        ): NavDirections =
            GlobalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
    }

    private data class GlobalToCollectionTypeSelectorBottomSheetFragment(
        val collectionTypeKeys: IntArray,
        val textValues: Array<String>
    ) :
        NavDirections {
        override val actionId: Int get() = R.id.global_toCollectionTypeSelectorBottomSheetFragment

        /**
         * A fresh Bundle is built on every read. The receiving screen must read the same two keys
         * used here.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putIntArray("collectionTypeKeys", collectionTypeKeys)
            putStringArray("textValues", textValues)
        }
    }
}
