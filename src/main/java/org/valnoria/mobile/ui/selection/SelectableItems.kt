/*
 * Holds selectable items along with a separately stored selected count.
 */
package org.valnoria.mobile.ui.selection

data class SelectableItems<T>(
    val items: List<SelectableItem<T>>,
    val selectedCount: Int
)
