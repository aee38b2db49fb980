/*
 * Keeps one CastApplication setting in the container's shared preferences and acts as a Kotlin
 * property delegate for it. getValue turns the stored name back into a constant and uses
 * defaultValue when that fails. setValue saves the constant's name, encoded by the transformer if
 * there is one, and then calls onChange.
 */
package org.valnoria.medialibrary.model.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.mobile.media.cast.CastApplication
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

open class CastOptionProviderPref(
    private val key: String? = null,
    private val transformer: PreferenceTransformer<String>? = null,
    private val container: PrefsContainer,
    private val defaultValue: CastApplication,
    private val onChange: ((CastApplication) -> Unit)? = null
) : ReadWriteProperty<Any, CastApplication> {

    override fun getValue(thisRef: Any, property: KProperty<*>): CastApplication {
        // With no explicit key, the delegated property's own name becomes the preference key, so
        // renaming that property leaves the saved value behind.
        val prefKey = key ?: property.name
        val stored = if (transformer != null) {
            // When the key is absent, decode receives defaultValue.name. Anything decode throws
            // happens outside the try below and reaches the caller.
            transformer.decode(container.preferenceManager.getString(prefKey, defaultValue.name))
        } else {
            container.preferenceManager.getString(prefKey, defaultValue.name)
        }
        // unknown or unreadable values fall back to the default
        return try {
            stored?.let { CastApplication.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: CastApplication) {
        val prefKey = key ?: property.name
        val editor: SharedPreferences.Editor = container.preferenceManager.edit()
        if (transformer != null) {
            editor.putString(prefKey, transformer.encode(value.name))
        } else {
            editor.putString(prefKey, value.name)
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after this already sees the new name.
        editor.apply()
        onChange?.invoke(value)
    }
}
