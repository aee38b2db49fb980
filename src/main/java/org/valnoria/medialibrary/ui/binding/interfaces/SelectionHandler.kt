/*
 * Callback for receiving a selected value; `in` lets broader handlers stand in.
 */
package org.valnoria.medialibrary.ui.binding.interfaces

interface SelectionHandler<in T> {
    fun onSelection(selection: T)
}
