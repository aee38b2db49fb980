package org.valnoria.medialibrary.model.data.selectableitem

/**
 * selectedCount equals the number of items whose selected flag is true.
 */
@Deprecated("Use UIKit SelectableItemsProvider")
data class SelectableItems<T>(
    val items: List<SelectableItem<T>>,
    val selectedCount: Int
)
