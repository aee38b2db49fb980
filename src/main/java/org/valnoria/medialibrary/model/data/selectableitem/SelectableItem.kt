package org.valnoria.medialibrary.model.data.selectableitem

/**
 * Pairs one item with whether its id is currently selected.
 */
@Deprecated("Use UIKit SelectableItemsProvider")
data class SelectableItem<T>(val item: T, val selected: Boolean)
