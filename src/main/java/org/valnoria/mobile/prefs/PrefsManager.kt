/*
 * Holds the Application given to init and opens SharedPreferences by namespace for PrefsContainer.
 * Reaching context or any preferences before init throws, because application is lateinit.
 */
package org.valnoria.mobile.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Keeps the application so that preference containers (and the key of EncryptUtil) can reach the
 * app's private storage; init runs once, as the app is constructed.
 */
object PrefsManager {
    private lateinit var application: Application

    /**
     * Calling again replaces the stored application.
     */
    fun init(application: Application) {
        this.application = application
    }

    /**
     * Internal, so only this module reaches the application context through here.
     */
    internal val context: Context
        get() = application

    /**
     * The common namespace is the app's default preferences file, the one its preference screens
     * read and write; any other namespace is a private file of its own name.
     */
    internal fun getSharedPreferences(namespace: String): SharedPreferences =
        if (namespace == COMMON_NAMESPACE) PreferenceManager.getDefaultSharedPreferences(application)
        else application.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    /**
     * Matched by string equality, so only a namespace spelled exactly like this gets the default
     * file.
     */
    private const val COMMON_NAMESPACE = "COMMON_NAMESPACE"
}
