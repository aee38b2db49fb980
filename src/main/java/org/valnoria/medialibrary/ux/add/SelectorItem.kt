/*
 * Pairs a value of any type with its display text.
 */
package org.valnoria.medialibrary.ux.add

data class SelectorItem<T>(val item: T, val text: String)
