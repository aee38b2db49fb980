/*
 * Selection state for a list screen. The selected keys live in a StateFlow, and asFlow recomputes
 * each item's selected flag whenever either the item list or that set changes.
 */
package org.valnoria.mobile.ui.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Combines a flow of item lists with a set of selected ids into one selection state. Ids stay
 * selected while their item is absent from the list, but only listed items are counted.
 */
class SelectableItemsProvider<T, K>(
    private val items: Flow<List<T>>,
    private val itemKeySelector: (T) -> K
) {

    private val selectedIdsStateFlow = MutableStateFlow<Set<K>>(emptySet())

    /**
     * combine emits nothing until items has produced its first list, then emits again on every new
     * list or selection.
     */
    fun asFlow(): Flow<SelectableItems<T>> = combine(items, selectedIdsStateFlow) { list, selectedIds ->
        val selectableItems = list.map { SelectableItem(it, itemKeySelector(it) in selectedIds) }
        SelectableItems(selectableItems, selectableItems.count { it.selected })
    }

    fun toggleSelectionById(id: K) {
        // update retries if the value changed concurrently, so two quick toggles from different
        // threads both apply.
        selectedIdsStateFlow.update { ids -> if (id in ids) ids - id else ids + id }
    }

    fun getSelectedIds(): Set<K> = selectedIdsStateFlow.value

    fun setSelectedIds(ids: Collection<K>) {
        // Replaces the whole selection; duplicate ids collapse into one.
        selectedIdsStateFlow.value = ids.toSet()
    }
}
