/*
 * Sets up logging at app startup. It reads AboutPrefs through a Hilt entry point, tags Crashlytics
 * with the app instance id, plants a ReleaseTree, and outside debug builds also plants a
 * FirebaseCrashlyticsTree.
 */
package org.valnoria.medialibrary.startup

import android.content.Context

import androidx.startup.Initializer

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.EntryPoints

import org.valnoria.medialibrary.BuildConfig
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.log.FirebaseCrashlyticsTree
import org.valnoria.mobile.log.ReleaseTree

import timber.log.Timber

class LoggingInitializer : Initializer<Unit> {

    interface TimberInitializerInjector {
        fun getAboutPrefs(): AboutPrefs
    }

    override fun create(context: Context) {
        // Hilt entry points are looked up from the application, so a missing application context
        // fails fast with an error.
        val appContext = context.applicationContext ?: error("Missing Application Context")
        val injector =
            EntryPoints.get(appContext, TimberInitializerInjector::class.java)

        FirebaseCrashlytics.getInstance().setUserId(injector.getAboutPrefs().getAppInstanceId())
        Timber.plant(ReleaseTree())
        // Debug builds log only through ReleaseTree, and every other build type also sends logs to
        // Crashlytics.
        if (BuildConfig.BUILD_TYPE != "debug") {
            Timber.plant(FirebaseCrashlyticsTree())
        }
    }

    /**
     * With no dependencies, this initializer can run first, so logging is in place for
     * initializers that depend on it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
