/*
 * Combines an item list and a set of selected ids into SelectableItems exposed as LiveData.
 * Whenever either source emits, its cached value is replaced and every item is remapped with its
 * selected flag and a total selected count, published through updateIfChanged.
 */
package org.valnoria.medialibrary.model.data.selectableitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import org.valnoria.mobile.livedata.updateIfChanged
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.ui.selection.SelectableItems

@Deprecated("Use UIKit SelectableItemsProvider")
class SelectableItemsLiveDataProvider<T, U>(
    itemsLiveData: LiveData<List<T>>,
    selectedIdsLiveData: LiveData<Set<U>>,
    val getId: (T) -> U
) {

    private val mediatorLiveData = MediatorLiveData<SelectableItems<T>>()

    private var selectedIds = emptySet<U>()
    private var items = emptyList<T>()

    val liveData: LiveData<SelectableItems<T>> get() = mediatorLiveData

    init {
        mediatorLiveData.addSource(itemsLiveData) {
            // A null emission keeps the previous items but still triggers a remap.
            if (it != null) {
                items = it
            }
            mapItems()
        }

        mediatorLiveData.addSource(selectedIdsLiveData) {
            if (it != null) {
                selectedIds = it
            }
            mapItems()
        }
    }

    private fun mapItems() {
        // Counted in the same pass, so items A, B, C with selected ids {B} give a count of 1.
        var selectedCount = 0
        val selectableItems = items.map { item ->
            val selected = selectedIds.contains(getId(item))
            if (selected) {
                selectedCount++
            }
            SelectableItem(item, selected)
        }
        mediatorLiveData.updateIfChanged(SelectableItems(selectableItems, selectedCount))
    }
}
