/*
 * Supplies the NavDirections for the entry pager graph's global action that opens the collection
 * type selector bottom sheet. It passes the collection type keys and their text values as
 * arguments.
 */
package org.valnoria.medialibrary

import android.os.Bundle
import androidx.navigation.NavDirections

class EntryPagerNavGraphDirections private constructor() {
    private data class GlobalToCollectionTypeSelectorBottomSheetFragment(
        val collectionTypeKeys: IntArray,
        val textValues: Array<kotlin.String>
    ) : NavDirections {
        /**
         * A fresh Bundle is built on each read, and its keys must match the argument names the
         * destination expects.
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
