/*
 * Persists a NetworkLane selection through a property delegate backed by the container's shared
 * preferences. The enum's name is what gets stored. getValue converts it back and substitutes
 * defaultValue whenever conversion fails or nothing usable is stored, while setValue writes the
 * name and then triggers onChange.
 */
package org.valnoria.medialibrary.model.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

open class NetworkLanePref(
    private val key: String? = null,
    private val transformer: PreferenceTransformer<String>? = null,
    private val container: PrefsContainer,
    private val defaultValue: NetworkLane,
    private val onChange: ((NetworkLane) -> Unit)? = null
) : ReadWriteProperty<Any, NetworkLane> {

    override fun getValue(thisRef: Any, property: KProperty<*>): NetworkLane {
        // A null key means the Kotlin property name also serves as the preference key.
        val prefKey = key ?: property.name
        val stored = if (transformer != null) {
            transformer.decode(container.preferenceManager.getString(prefKey, defaultValue.name))
        } else {
            container.preferenceManager.getString(prefKey, defaultValue.name)
        }
        // unknown or unreadable values fall back to the default
        return try {
            // Only valueOf sits inside the try, so the catch covers an unknown name but not a
            // failure in decode or getString above.
            stored?.let { NetworkLane.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: NetworkLane) {
        val prefKey = key ?: property.name
        val editor: SharedPreferences.Editor = container.preferenceManager.edit()
        if (transformer != null) {
            editor.putString(prefKey, transformer.encode(value.name))
        } else {
            editor.putString(prefKey, value.name)
        }
        editor.apply()
        // onChange receives the enum value itself, not its encoded string.
        onChange?.invoke(value)
    }
}
