/*
 * Sets up the application once Hilt has injected its fields: it runs the app upgrade, uploads
 * analytics, registers lifecycle callbacks and notification channels, and supplies the image
 * loader for image requests. Injected fields can be used only after super.onCreate(), while
 * PrefsManager is initialized earlier, during construction. A nested tracker counts started
 * activities and stops the playlist playback service when that count falls back to zero.
 */
package org.valnoria.medialibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.media.service.MediaPlaylistService
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.webservice.LanguageLifecycleCallbacks
import org.valnoria.medialibrary.sync.SyncActivityLifecycleCallback
import org.valnoria.medialibrary.ui.notification.NotificationChannels
import org.valnoria.medialibrary.util.upgrade.AppUpgradeUtil
import org.valnoria.mobile.image.ImageRenditionsInterceptor
import org.valnoria.mobile.prefs.PrefsManager

@HiltAndroidApp
class App : Hilt_App(), ImageLoaderFactory {

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var prefs: Prefs
    @Inject lateinit var appUpgradeUtil: AppUpgradeUtil

    @Inject lateinit var languageLifecycleCallbacks: LanguageLifecycleCallbacks
    @Inject lateinit var syncActivityLifecycleCallback: SyncActivityLifecycleCallback

    /**
     * Runs at construction, before onCreate and before any injected field is set, so PrefsManager
     * is initialized before startup work begins.
     */
    init {
        PrefsManager.init(this)
    }

    override fun onCreate() {
        super.onCreate()

        appUpgradeUtil.upgradeApp()
        analytics.upload()
        registerLifecycleCallbacks()
        NotificationChannels.registerAllChannels(this)
        prefs.setMobileDevPrefs("org.valnoria.medialibrary")
        enableStrictMode()
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
    }

    /**
     * Callbacks are invoked in registration order. The language callbacks see each activity event
     * before the sync callbacks, and AppLifecycleTracker, registered last in onCreate, sees it
     * after both.
     */
    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(languageLifecycleCallbacks)
        registerActivityLifecycleCallbacks(syncActivityLifecycleCallback)
    }

    /**
     * Coil calls this factory to build its singleton ImageLoader, and every request passes through
     * ImageRenditionsInterceptor in its component chain.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                add(ImageRenditionsInterceptor())
            }.build()
    }

    private fun enableStrictMode() {}

    class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

        /**
         * Counts started activities minus stopped ones. For example, A starts (1), B starts (2), A
         * stops (1), B stops (0), and the service is stopped at zero.
         */
        private var numStarted = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            numStarted++
        }

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {
            // Stop playback service once no activity is visible anymore
            if (--numStarted == 0) {
                val intent = Intent(activity, MediaPlaylistService::class.java)
                activity.stopService(intent)
            }
        }
    }
}
