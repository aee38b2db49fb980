package org.valnoria.medialibrary.analytics

import android.app.Application
import android.os.Build
import com.adobe.marketing.mobile.LoggingMode
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.mobile.analytics.LDSAnalytics
import org.valnoria.mobile.analytics.TestStrategy
import org.valnoria.mobile.analytics.adobe.AdobeStrategy
import org.valnoria.mobile.analytics.google.FirebaseStrategy
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.cast.CastSessionListener
import org.valnoria.mobile.util.LdsDeviceUtil
import timber.log.Timber

private const val EVENT_LANGUAGE_KEY = "language"
private const val DIMENSION_WEEKDAY = "weekday"
private const val DIMENSION_ACCOUNT_STATUS = "account_status"
private const val DIMENSION_DEVICE_TYPE = "device_type"
private const val DIMENSION_SDK_VERSION = "android_sdk"
private const val DIMENSION_INSTALL_SOURCE = "install_source"

class DefaultAnalytics(
    private val application: Application,
    private val authManager: AuthenticationManager,
    castManager: CastManager,
    private val deviceUtil: LdsDeviceUtil,
    private val debug: Boolean,
    private val remoteConfig: RemoteConfig,
    private val prefs: Prefs,
): Analytics
{
    override lateinit var analyticData: AnalyticData
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private val dimensionsInitialized = AtomicBoolean(false)
    // MIN makes the first hourly check pass even without the initialized flag.
    private var lastDimensionUpdate: LocalDateTime = LocalDateTime.MIN

    init {
        // Strategies must be registered before the cast listener can post its first event.
        configure()

        castManager.registerCastSessionListener(object: CastSessionListener {
            override fun onCastDeviceConnected(resumed: Boolean) {
                postEvent("Chromecast")
            }
        })

        // Assigned after configure() and the listener registration, so neither of them may read
        // analyticData.
        analyticData = AnalyticData()
    }

    override fun upload() {
    }

    private fun configure() {
        if (remoteConfig.getEnableAdobeAnalytics()) {
            Timber.d("Registering Adobe Analytics Strategy")
            LDSAnalytics.register(AdobeStrategy(application, application.getString(R.string.adobe_analytics_key), LoggingMode.ERROR))
            AdobeStrategy.sendEventsNow()
        }
        if (remoteConfig.getEnableFirebaseAnalytics()) {
            Timber.d("Registering Firebase Analytics Strategy")
            // The instance is kept in the field so later calls to updateFirebaseUserProperties()
            // can reach it. It stays null when Firebase is disabled, which turns those calls into
            // no-ops.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(application).also {
                this.firebaseAnalytics = it
            }
            // User properties are set before the strategy is registered, so the first Firebase
            // event already carries them.
            updateFirebaseUserProperties()
            LDSAnalytics.register(FirebaseStrategy(firebaseAnalytics))
        }
        LDSAnalytics.setLogLevel(if (debug) LDSAnalytics.LogLevel.VERBOSE else LDSAnalytics.LogLevel.UPLOAD)

        // The test strategy is registered after the log level is set, then gets its own VERBOSE
        // level whatever the debug flag says.
        if (prefs.getEnableAnalyticTestStrategy()) {
            val testStrategy = TestStrategy("GMA", 5)
                .also { LDSAnalytics.register(it) }
            testStrategy.setLogLevel(LDSAnalytics.LogLevel.VERBOSE)
        }
    }

    override fun postEvent(eventId: String, attributes: Map<String, String>) {
        updateDimensions()
        // Copies the map, so the caller's map is never changed by the added language entry.
        val data = attributes.toMutableMap()
        data[EVENT_LANGUAGE_KEY] = prefs.getLanguageId()
        LDSAnalytics.logEvent(eventId, data)
    }

    override fun postScreen(screen: String, attributes: Map<String, String>) {
        updateDimensions()
        val data = attributes.toMutableMap()
        data[EVENT_LANGUAGE_KEY] = prefs.getLanguageId()
        LDSAnalytics.logScreen(screen, data)
    }

    override fun setDimensions(dimensions: MutableList<String>) {
    }

    override fun updateDimensions(force: Boolean) {
        // Runs on the first call ever (the compareAndSet flips the flag once), on any forced call,
        // or when more than an hour has passed since the last refresh. Otherwise each event would
        // re-push every dimension.
        if (force || dimensionsInitialized.compareAndSet(false, true) || LocalDateTime.now().isAfter(lastDimensionUpdate.plusHours(1))) {
            lastDimensionUpdate = LocalDateTime.now()
            updateAdobeDimensions()
            updateFirebaseUserProperties()
        }
    }

    private fun updateFirebaseUserProperties() {
        firebaseAnalytics?.apply {
            setUserProperty(DIMENSION_WEEKDAY, LocalDateTime.now().dayOfWeek.name)
            setUserProperty("is_signed_in", authManager.isSignedIn().toString())
            setUserProperty("isTv", deviceUtil.isTv().toString())
            setUserProperty(DIMENSION_SDK_VERSION, Build.VERSION.SDK_INT.toString())
            setUserProperty(DIMENSION_INSTALL_SOURCE, deviceUtil.getInstallSource())
        }

    }

    private fun updateAdobeDimensions() {
        val dimensionsMap: MutableMap<String?, String?> = LinkedHashMap()
        // Adobe gets only two buckets, Sunday or not, while Firebase gets the exact day name.
        dimensionsMap[DIMENSION_WEEKDAY] = when (LocalDateTime.now().dayOfWeek) {
            DayOfWeek.SUNDAY -> "Sunday"
            else -> "Monday through Saturday"
        }
        dimensionsMap[DIMENSION_ACCOUNT_STATUS] = if (authManager.isSignedIn()) "Signed In" else "Not Signed In"
        dimensionsMap[DIMENSION_DEVICE_TYPE] = when (deviceUtil.isTv()) {
            true -> "TV"
            else -> "Mobile"
        }
        dimensionsMap[DIMENSION_SDK_VERSION] = Build.VERSION.SDK_INT.toString()

        dimensionsMap[DIMENSION_INSTALL_SOURCE] = deviceUtil.getInstallSource()

        // Does nothing when Adobe is disabled by remote config, because no AdobeStrategy is then
        // registered.
        getAdobeStrategy()?.setDimensionsMap(dimensionsMap)
    }

    // Returns the first registered AdobeStrategy, or null if there is none.
    private fun getAdobeStrategy(): AdobeStrategy? {
        LDSAnalytics.getRegistered()
            .filter { it is AdobeStrategy }
            .let {
                return if (it.isNotEmpty()) {
                    it[0] as AdobeStrategy
                } else {
                    null
                }
            }
    }

}
