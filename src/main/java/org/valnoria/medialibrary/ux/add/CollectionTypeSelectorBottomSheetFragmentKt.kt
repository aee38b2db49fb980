/*
 * Lets a Fragment open the collection type selector and receive its choice. Collection types are
 * sent as ordinals, and label resource ids are resolved to strings before navigating. The choice
 * comes back through the current back stack entry's SavedStateHandle under "selectedListType".
 */
@file:JvmName("CollectionTypeSelectorBottomSheetFragmentKt")

package org.valnoria.medialibrary.ux.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import org.valnoria.medialibrary.model.data.CollectionType

fun Fragment.showAddToCollectionSelector(collectionTypeKeys: List<CollectionType>, labelResIdValues: List<Int>) {
    val navController = findNavController()
    navController.navigate(
        CollectionTypeSelectorBottomSheetFragmentDirections.globalToCollectionTypeSelectorBottomSheetFragment(
            collectionTypeKeys = collectionTypeKeys.map { it.ordinal }.toIntArray(),
            textValues = labelResIdValues.map { requireContext().getString(it) }.toTypedArray()
        )
    )
}

fun Fragment.showAddToCollectionSelector(collectionTypeOptions: CollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions = CollectionTypeSelectorBottomSheetFragment.CollectionTypeOptions.DEFAULT) {
    // unzip splits the entries into parallel key and label lists in the map's iteration order, so
    // index i of each list belongs to the same entry.
    val (keys, labels) = collectionTypeOptions.map.toList().unzip()
    showAddToCollectionSelector(keys, labels)
}

fun Fragment.observeCollectionTypeSelection(closure: (CollectionType) -> Unit) {
    // If there is no current back stack entry, the safe calls skip observing without any error.
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<CollectionType?>("selectedListType")?.let { listTypeLiveData ->
        listTypeLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    // A value that arrives before the view reaches RESUMED is neither passed on
                    // nor cleared.
                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        closure(it)
                        // Clear the result so it is only delivered once
                        listTypeLiveData.value = null
                    }
                }
            }
        )
    }
}
