/*
 * Pairs an item with whether it is currently selected.
 */
package org.valnoria.mobile.ui.selection

data class SelectableItem<T>(val item: T, val selected: Boolean)
