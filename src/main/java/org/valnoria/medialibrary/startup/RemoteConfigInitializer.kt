/*
 * Brings RemoteConfig up to date at startup. It reads RemoteConfig and Prefs through a Hilt entry
 * point, and it runs after LoggingInitializer.
 */
package org.valnoria.medialibrary.startup

import android.content.Context

import androidx.startup.Initializer

import dagger.hilt.EntryPoints

import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig

class RemoteConfigInitializer : Initializer<Unit> {

    interface RemoteConfigInitializerInjector {
        fun getRemoteConfig(): RemoteConfig
        fun getPrefs(): Prefs
    }

    override fun create(context: Context) {
        val appContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(
            appContext,
            RemoteConfigInitializerInjector::class.java,
        )

        val remoteConfig = injector.getRemoteConfig()
        val prefs = injector.getPrefs()

        // Once an earlier initial setup has completed, stored values are activated first, so they
        // are in effect before the new fetch.
        if (prefs.initialRemoteConfigComplete) {
            remoteConfig.activate()
            remoteConfig.fetch()
        }

        // This fetch and activate run on every start, including the very first one when no earlier
        // setup has completed.
        remoteConfig.fetch()
        remoteConfig.activate()
    }

    /**
     * Listing LoggingInitializer makes App Startup create it before this initializer.
     */
    override fun dependencies() = listOf(LoggingInitializer::class.java)
}
