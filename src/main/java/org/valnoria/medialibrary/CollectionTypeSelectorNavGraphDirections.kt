/*
 * Provides the NavDirections for the global action that opens the collection type selector bottom
 * sheet. The action carries an int array of collection type keys and an array of text values as
 * its arguments.
 */
package org.valnoria.medialibrary

import android.os.Bundle
import androidx.navigation.NavDirections

class CollectionTypeSelectorNavGraphDirections private constructor() {
    private data class GlobalToCollectionTypeSelectorBottomSheetFragment(
        val collectionTypeKeys: IntArray,
        val textValues: Array<kotlin.String>
    ) : NavDirections {
        /**
         * These Bundle keys must match the argument names that the bottom sheet destination reads.
         */
        override val arguments get() = Bundle().apply {
                this.putIntArray("collectionTypeKeys", collectionTypeKeys)
                this.putStringArray("textValues", textValues)
            }

        override val actionId get() = R.id.global_toCollectionTypeSelectorBottomSheetFragment
    }

    companion object {
        fun globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys: IntArray,
            textValues: Array<kotlin.String>
        ) = GlobalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues) as NavDirections
    }
}
