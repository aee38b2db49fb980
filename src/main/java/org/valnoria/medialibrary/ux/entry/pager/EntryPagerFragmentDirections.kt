/*
 * Forwards the pager graph's global action to the collection type selector bottom sheet, passing
 * both arrays through unchanged.
 */
package org.valnoria.medialibrary.ux.entry.pager

import androidx.navigation.NavDirections
import org.valnoria.medialibrary.EntryPagerNavGraphDirections

class EntryPagerFragmentDirections private constructor() {
  companion object {
    fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray,
        textValues: Array<String>): NavDirections =
        EntryPagerNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys,
        textValues)
  }
}
