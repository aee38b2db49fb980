/*
 * Property delegates that look up a SavedStateHandle entry by the delegated property's own name on
 * every read, so renaming the property changes the key; a stored null counts as missing.
 */
package org.valnoria.mobile.delegate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadOnlyProperty

/**
 * Reads the value stored under the property's name (a navigation argument), or [defaultValue].
 */
fun <T> SavedStateHandle.savedState(defaultValue: T): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, property -> get<T>(property.name) ?: defaultValue }

/**
 * Reads the value stored under the property's name; a missing value is an error.
 */
fun <T> SavedStateHandle.requireSavedState(): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, property ->
        get<T>(property.name) ?: throw IllegalStateException("Missing saved state '${property.name}'")
    }

/**
 * JvmName keeps this apart from the extension above, which compiles to the same static signature.
 */
@JvmName("requireSavedStateOf")
fun <T> requireSavedState(savedStateHandle: SavedStateHandle): ReadOnlyProperty<Any?, T> =
    savedStateHandle.requireSavedState()
