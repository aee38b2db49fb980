/*
 * Gathers the app's stored settings into one injected object, where each setting is a property
 * delegated to an entry in the "COMMON_NAMESPACE" container. Enum settings use this package's
 * typed Pref delegates and the rest use SharedPref. The four sort settings also mirror every write
 * into a LiveData, which the init block first fills from storage. setMobileDevPrefs fetches
 * developer info for an application id and uses it to set developerMode and the log level of the
 * shared HttpLoggingInterceptor.
 */
package org.valnoria.medialibrary.model.prefs

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.dev.library.MobileDevUtil
import org.valnoria.medialibrary.model.data.favorite.FavoriteSort
import org.valnoria.medialibrary.model.data.media.DownloadSort
import org.valnoria.medialibrary.model.data.playlist.PlaylistSort
import org.valnoria.medialibrary.model.data.presentation.PresentationsSort
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane
import org.valnoria.medialibrary.ux.main.NavItem
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.mobile.media.cast.CastApplication
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer
import timber.log.Timber

/**
 * Every enum delegate below takes this object as its container, so they all read and write through
 * the same preferences.
 */
@Singleton
class Prefs @Inject constructor(
        @ApplicationContext private val context: Context,
        private val httpLoggingInterceptor: HttpLoggingInterceptor
) : PrefsContainer("COMMON_NAMESPACE") {

    /**
     * Each sort setting has a private mutable LiveData and a public read-only view, and the
     * delegate's onChange posts every write into it.
     */
    private val _presentationSortLiveData = MutableLiveData<PresentationsSort>()
    /**
     * postValue works from any thread and delivers on the main thread, so a quick series of writes
     * may reach observers only as the last one.
     */
    var presentationSort by PresentationSortPref(PREF_PRESENTATION_SORT, container = this, defaultValue = PresentationsSort.ALPHA, onChange = {
        _presentationSortLiveData.postValue(it)
    })
    val presentationSortLiveData: LiveData<PresentationsSort>
        get() = _presentationSortLiveData

    private val _downloadSortLiveData = MutableLiveData<DownloadSort>()
    var downloadSort by DownloadSortPref(PREF_DOWNLOAD_SORT, container = this, defaultValue = DownloadSort.TYPE, onChange = {
        _downloadSortLiveData.postValue(it)
    })
    val downloadSortLiveData: LiveData<DownloadSort>
        get() = _downloadSortLiveData

    private val _favoriteSortLiveData = MutableLiveData<FavoriteSort>()
    var favoriteSort by FavoriteSortPref(PREF_FAVORITE_SORT, container = this, defaultValue = FavoriteSort.TYPE, onChange = {
        _favoriteSortLiveData.postValue(it)
    })
    val favoriteSortLiveData: LiveData<FavoriteSort>
        get() = _favoriteSortLiveData

    private val _playlistSortLiveData = MutableLiveData<PlaylistSort>()
    var playlistSort by PlaylistSortPref(PREF_PLAYLIST_SORT, container = this, defaultValue = PlaylistSort.ALPHA, onChange = {
        _playlistSortLiveData.postValue(it)
    })
    val playlistSortLiveData: LiveData<PlaylistSort>
        get() = _playlistSortLiveData

    var cellDataEnabled by SharedPref(false, PREF_CELL_DATA)

    var warnStreamingCellData by SharedPref(true, PREF_CELL_STREAM_WARNING)

    var isFirstRun by SharedPref(true, PREF_IS_FIRST_RUN)

    var initialRemoteConfigComplete by SharedPref(false, PREF_INITIAL_REMOTE_CONFIG_COMPLETE)

    var languageIdSet by SharedPref(false, PREF_HAS_SET_LANGUAGE_ID)
        /**
         * Only code inside Prefs can set this flag; the callback on languageId is what does it.
         */
        private set

    /**
     * The trailing lambda marks languageIdSet true, so the flag separates a chosen language from
     * the DEFAULT_LANGUAGE fallback.
     */
    var languageId by SharedPref(DEFAULT_LANGUAGE, PREF_LANGUAGE_ID) { languageIdSet = true }

    var myMediaPage by MyMediaPagePref(PREF_MY_MEDIA_PAGE, container = this, defaultValue = MyMediaFragment.Page.PRESENTATIONS)

    var navItem by NavItemPref(PREF_CURRENT_NAV_ITEM, container = this, defaultValue = NavItem.BROWSE)

    /**
     * This is stored as an ISO local date-time string through LocalDateTimeTransformer and reads
     * as DAWN_OF_TIME until a time is written.
     */
    var lastContentUpdateTime by SharedPref(DAWN_OF_TIME, PREF_CONTENT_UPDATE, LocalDateTimeTransformer)

    var showIntro by SharedPref(true, PREF_SHOW_INTRO)

    var developerMode by SharedPref(false, DEV_PREF_DEVELOPER_MODE)
    var networkLane by NetworkLanePref(DEV_PREF_NETWORK_LANE, container = this, defaultValue = DEFAULT_NETWORK_LANE)
    var castOptionProvider by CastOptionProviderPref(DEV_PREF_CAST_PROVIDER, container = this, defaultValue = CastApplication.CHURCH_PRODUCTION_RECEIVER)
    var enableAnalyticTestStrategy by SharedPref(false, DEV_PREF_LOG_ANALYTICS)

    var lastInstalledVersionCode by SharedPref(0, PREF_LAST_INSTALLED_VERSION_CODE)

    var workSchedulerVersion by SharedPref(0, PREF_WORK_SCHEDULER_VERSION)

    /**
     * This block must stay after the delegates above, because Kotlin runs initializers in
     * declaration order and earlier reads would hit uninitialized delegates. Setting value
     * directly requires the main thread, so Prefs has to be constructed there.
     */
    init {
        // seed all live data with the stored values
        _presentationSortLiveData.value = presentationSort
        _playlistSortLiveData.value = playlistSort
        _downloadSortLiveData.value = downloadSort
        _favoriteSortLiveData.value = favoriteSort
    }

    // Applies developer mode and the HTTP log level from the dev info of the given application
    fun setMobileDevPrefs(applicationId: String) {
        // A null result means no dev info came back, and the run branch below handles it.
        val dto = MobileDevUtil.requestDevInfo(context, applicationId, false)
        dto?.apply {
            Timber.i("devMode: [$devModeEnabled]  expire: [${Instant.ofEpochMilli(expireTs)}]")
            // Developer mode needs both the enabled flag and an unexpired entry; expireTs is
            // logged as an Instant by reading it as epoch milliseconds.
            developerMode = devModeEnabled && !isExpired
        } ?: kotlin.run {
            developerMode = false
        }
        // This changes the injected interceptor instance for everything that uses it. For example,
        // a level named BODY maps to Level.BODY, while an unknown name or a null dto leaves NONE.
        httpLoggingInterceptor.level =
                dto?.httpLogLevel?.name
                        ?.let { logLevelStr ->
                            @Suppress("TooGenericExceptionCaught")
                            try {
                                HttpLoggingInterceptor.Level.valueOf(logLevelStr)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        ?: HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Converts the timestamp to and from ISO_LOCAL_DATE_TIME text with no zone or offset, so
     * stored text round-trips through the same formatter.
     */
    object LocalDateTimeTransformer : PreferenceTransformer<LocalDateTime>() {
        /**
         * A null input yields DAWN_OF_TIME, while malformed text makes parse throw
         * DateTimeParseException, which is not caught here.
         */
        override fun decode(s: String?): LocalDateTime =
                if (s == null) {
                    DAWN_OF_TIME
                } else {
                    LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                }

        /**
         * A null time is written as DAWN_OF_TIME, so encode never returns null.
         */
        override fun encode(time: LocalDateTime?): String =
                DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(time ?: DAWN_OF_TIME)
    }

    companion object {
        /**
         * The networkLane delegate falls back to this when the stored lane is missing or unknown.
         */
        private val DEFAULT_NETWORK_LANE = NetworkLane.PROD

        /**
         * Each string below names a stored key. Changing one leaves older saved data under the old
         * key, and that setting then reads as its default.
         */
        const val PREF_LAST_INSTALLED_VERSION_CODE = "lastInstalledVersionCode"
        const val PREF_LANGUAGE_ID = "PREF_LANGUAGE_ID"
        const val DEFAULT_LANGUAGE = "eng"
        const val PREF_REPLAY_WALKTHROUGH = "PREF_REPLAY_WALKTHROUGH"

        // cell data preference constants
        const val PREF_CELL_DATA = "PREF_CELL_DATA"
        const val PREF_CELL_STREAM_WARNING = "PREF_CELL_STREAM_WARNING"

        // Remote Config
        private const val PREF_INITIAL_REMOTE_CONFIG_COMPLETE = "initialRemoteConfigComplete"

        // Developer settings
        const val DEV_PREF_LOG_ANALYTICS = "devLogAnalytics"
        const val DEV_PREF_FORCE_UPDATE_REMOTE_CONFIG = "devForceUpdateRemoteConfig"
        const val DEV_PREF_VIEW_REMOTE_CONFIG_VALUES = "devViewRemoteConfigValues"
        const val DEV_PREF_WORK_MANAGER_MONITOR = "devWorkManagerMonitor"
        const val DEV_PREF_NETWORK_ENVIRONMENT = "devNetworkEnvironment"
        const val DEV_PREF_NETWORK_LANE = "remoteConfigLane"
        const val DEV_PREF_CAST_PROVIDER = "devCastProvider"
        const val DEV_PREF_SETTINGS_CATEGORY = "devSettingsCategory"
        private const val DEV_PREF_DEVELOPER_MODE = "developerMode"

        private const val PREF_CURRENT_NAV_ITEM = "PREF_CURRENT_NAV_ITEM"
        private const val PREF_PRESENTATION_SORT = "PREF_PRESENTATION_SORT"
        private const val PREF_DOWNLOAD_SORT = "PREF_DOWNLOAD_SORT"
        private const val PREF_FAVORITE_SORT = "PREF_FAVORITE_SORT"
        private const val PREF_PLAYLIST_SORT = "PREF_PLAYLIST_SORT"
        private const val PREF_IS_FIRST_RUN = "IS_FIRST_RUN"
        private const val PREF_HAS_SET_LANGUAGE_ID = "PREF_HAS_SET_LANGUAGE_ID"
        private const val PREF_MY_MEDIA_PAGE = "myMediaPage"
        private const val PREF_CONTENT_UPDATE = "PREF_CONTENT_UPDATE"
        private const val PREF_SHOW_INTRO = "PREF_SHOW_INTRO"
        private const val PREF_WORK_SCHEDULER_VERSION = "WORK_SCHEDULER_VERSION"
        /**
         * The epoch start as a zoneless LocalDateTime, used both as the default timestamp and as
         * the value decode and encode give for null.
         */
        val DAWN_OF_TIME: LocalDateTime = LocalDateTime.of(1970, 1, 1, 0, 0, 0)
    }
}
