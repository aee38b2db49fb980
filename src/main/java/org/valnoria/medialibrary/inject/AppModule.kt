/*
 * Dagger module that builds app-wide objects from the injected Application. It fetches system
 * services with getSystemService casts and sets CastManager's flags by device type. It also
 * assembles analytics and network helpers from other bindings. Bindings marked @Singleton are
 * built once per component and shared; the unmarked ones are rebuilt on each injection. Some
 * providers consume others: analytics receives the CastManager from provideCastManager, and
 * DownloadManagerHelper wraps the DownloadManager from provideDownloadManager.
 */
package org.valnoria.medialibrary.inject

import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.analytics.DefaultAnalytics
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor
import org.valnoria.medialibrary.sync.SyncIntents
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.helper.ExternalDisplayHelper
import org.valnoria.mobile.util.EncryptUtil
import org.valnoria.mobile.util.LdsDeviceUtil

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideCastManager(
            application: Application,
            deviceUtil: LdsDeviceUtil,
    ): CastManager {
        // Both flags follow isTv together, so a TV gets false and false and every other device
        // gets true and true; no device gets a mixed pair.
        val showUi: Boolean
        val controllerEnabled: Boolean
        if (deviceUtil.isTv) {
            controllerEnabled = false
            showUi = false
        } else {
            controllerEnabled = true
            showUi = true
        }

        // Being @Singleton, this one CastManager is also the instance handed to provideAnalytics.
        return CastManager(application, showUi, controllerEnabled)
    }

    /**
     * Without a scope, every injection gets a fresh AboutPrefs over the application context.
     */
    @Provides
    internal fun provideAboutPreferences(application: Application): AboutPrefs {
        return AboutPrefs(context = application)
    }

    @Provides
    @Singleton
    fun provideExternalDisplayHelper(application: Application): ExternalDisplayHelper {
        // The helper's own getInstance supplies the object, and @Singleton then caches that result
        // in this component.
        return ExternalDisplayHelper.getInstance(application)
    }

    /**
     * Unscoped; it hands back the application's resources on each call.
     */
    @Provides
    fun provideResources(application: Application): Resources {
        return application.resources
    }

    /**
     * No new object is made: the injected InternalIntents is returned as a SyncIntents, so both
     * types resolve to that same object.
     */
    @Provides
    @Singleton
    fun provideSyncIntents(internalIntents: InternalIntents): SyncIntents = internalIntents

    @Provides
    @Singleton
    fun provideAppInterceptor(): AppInterceptor {
        // The product name comes from APP_PRODUCT and the version name is a fixed literal.
        return AppInterceptor(
                productName = APP_PRODUCT,
                versionName = "2.5.2 (22609.17)"
        )
    }

    @Provides
    @Singleton
    fun provideAnalytics(
            application: Application,
            authManager: AuthenticationManager,
            castManager: CastManager,
            ldsDeviceUtil: LdsDeviceUtil,
            remoteConfig: RemoteConfig,
            prefs: Prefs
    ): Analytics {
        // Each dependency is forwarded unchanged, and a fixed false is passed in the fifth
        // position.
        return DefaultAnalytics(
                application = application,
                authManager = authManager,
                castManager = castManager,
                deviceUtil = ldsDeviceUtil,
                false,
                remoteConfig = remoteConfig,
                prefs = prefs
        )
    }

    @Provides
    @Singleton
    fun provideAboutRemoteConfig(application: Application): AboutRemoteConfig {
        return AboutRemoteConfig(application)
    }

    @Provides
    @Singleton
    fun provideFeedbackRemoteConfigSync(application: Application): FeedbackRemoteConfigSync {
        return FeedbackRemoteConfigSync(application)
    }

    @Provides
    fun provideDownloadManager(application: Application): DownloadManager {
        // The result of getSystemService is cast with as, so a null service would make this cast
        // throw rather than return null.
        return application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    @Provides
    fun provideNotificationManager(application: Application): NotificationManager {
        return application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    fun provideWindowManager(application: Application): WindowManager {
        return application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    @Provides
    fun provideInputMethodManager(application: Application): InputMethodManager {
        return application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    @Provides
    @Singleton
    fun provideEncryptUtil(): EncryptUtil {
        return EncryptUtil()
    }

    @Provides
    @Singleton
    fun provideDownloadManagerHelper(downloadManager: DownloadManager): DownloadManagerHelper {
        // Receives the unscoped DownloadManager from provideDownloadManager, but keeps only the
        // first one, because this helper is a singleton.
        return DownloadManagerHelper(downloadManager)
    }

    companion object {
        /**
         * The product identifier handed to AppInterceptor.
         */
        private const val APP_PRODUCT = "GOSPEL_MEDIA"
    }
}
