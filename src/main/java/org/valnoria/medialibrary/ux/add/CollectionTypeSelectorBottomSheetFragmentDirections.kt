/*
 * Forwards to the navigation graph's global action, so this class gives callers a second route to
 * the selector; the private constructor leaves only the companion function usable.
 */
package org.valnoria.medialibrary.ux.add

import androidx.navigation.NavDirections

import org.valnoria.medialibrary.CollectionTypeSelectorNavGraphDirections

public class CollectionTypeSelectorBottomSheetFragmentDirections private constructor() {
  public companion object {
    public fun globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys: IntArray, textValues: Array<String>): NavDirections =
        CollectionTypeSelectorNavGraphDirections.globalToCollectionTypeSelectorBottomSheetFragment(collectionTypeKeys, textValues)
  }
}
