package org.valnoria.mobile.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the application so that preference containers (and the key of EncryptUtil) can reach the
 * app's private storage; init runs once, as the app is constructed.
 */
object PrefsManager {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    internal val context: Context
        get() = application

    internal fun getSharedPreferences(namespace: String): SharedPreferences =
        application.getSharedPreferences(namespace, Context.MODE_PRIVATE)
}
