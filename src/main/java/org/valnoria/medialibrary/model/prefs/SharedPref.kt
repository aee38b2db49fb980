/*
 * Property delegate that maps a PrefsContainer property onto its SharedPreferences. getValue and
 * setValue derive the same key and choose the storage call the same way: transformer first, then
 * the runtime type. The read switches on defaultValue's type and the write on the new value's
 * type. So with a null default and no transformer, reading a stored entry ends in error().
 */
package org.valnoria.medialibrary.model.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

/**
 * Stores a Boolean, Int, Long, Float or String in the container's preferences under key, or under the
 * property name when key is null; any other type goes through transformer as a string. A missing entry
 * reads as defaultValue.
 */
open class SharedPref<T>(
    private val defaultValue: T,
    private val key: String? = null,
    private val transformer: PreferenceTransformer<T>? = null,
    private val onChange: ((T) -> Unit)? = null
) : ReadWriteProperty<PrefsContainer, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PrefsContainer, property: KProperty<*>): T {
        val prefKey = key ?: property.name
        val preferences = thisRef.preferenceManager
        // The contains check comes first, so a missing key returns defaultValue before the
        // transformer or the type switch runs, and decode never sees a missing entry.
        if (!preferences.contains(prefKey)) return defaultValue
        // Transformed values are always written with putString, so decode receives exactly what
        // encode produced.
        if (transformer != null) return transformer.decode(preferences.getString(prefKey, null))
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(prefKey, defaultValue)
            is Int -> preferences.getInt(prefKey, defaultValue)
            is Long -> preferences.getLong(prefKey, defaultValue)
            is Float -> preferences.getFloat(prefKey, defaultValue)
            is String -> preferences.getString(prefKey, defaultValue)
            else -> error("No transformer for preference $prefKey")
        } as T
    }

    override fun setValue(thisRef: PrefsContainer, property: KProperty<*>, value: T) {
        val prefKey = key ?: property.name
        val editor: SharedPreferences.Editor = thisRef.preferenceManager.edit()
        when {
            transformer != null -> editor.putString(prefKey, transformer.encode(value))
            value is Boolean -> editor.putBoolean(prefKey, value)
            value is Int -> editor.putInt(prefKey, value)
            value is Long -> editor.putLong(prefKey, value)
            value is Float -> editor.putFloat(prefKey, value)
            value is String -> editor.putString(prefKey, value)
            else -> error("No transformer for preference $prefKey")
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getValue right after already sees the new value.
        editor.apply()
        // onChange runs on the caller's thread after every set, even when the value did not
        // change.
        onChange?.invoke(value)
    }
}
