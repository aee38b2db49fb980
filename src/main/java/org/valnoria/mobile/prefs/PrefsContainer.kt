/*
 * Subclasses pass a namespace and read or write through preferenceManager, which asks PrefsManager
 * on every access, so PrefsManager.init must have run first.
 */
package org.valnoria.mobile.prefs

import android.content.SharedPreferences

/**
 * Base of a preference store: its values live in the private preferences file named [namespace]
 * ("COMMON_NAMESPACE": the app's default preferences file, see PrefsManager).
 */
abstract class PrefsContainer(private val namespace: String) {
    val preferenceManager: SharedPreferences
        get() = PrefsManager.getSharedPreferences(namespace)
}
