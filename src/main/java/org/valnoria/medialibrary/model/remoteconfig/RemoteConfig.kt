/*
 * Keeps two sets of settings in the app preferences, a fetched set and an active set, each under
 * its own key prefix. fetchValues downloads the lane's JSON, replaces the whole fetched set and
 * records the time and outcome. activate then copies the fetched set over the active set. The
 * getters read only the active set and fall back to built-in defaults. Callers choose the order:
 * fetch alone leaves new values waiting until activate, while fetchAndActivate does both.
 * Credential values are encrypted before they are stored, so readers get the stored form as is or
 * decrypted on read.
 */
package org.valnoria.medialibrary.model.remoteconfig

import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.mobile.util.EncryptUtil
import timber.log.Timber

/**
 * Settings the app takes from the remote config document of the current network lane
 * (NetworkLane.remoteConfigUrl): a flat JSON object whose keys are the property names below, each with a
 * string, number or boolean value. fetch() downloads the document and keeps its values as fetched;
 * activate() makes the fetched values the ones read here, and the first fetch that succeeds activates
 * itself. Values live in the app preferences, so every instance reads the same ones; a key the active
 * document lacks reads as its default. Credentials are stored encrypted with EncryptUtil: the content, sync
 * and feedback ones are handed out encrypted and their users decrypt them, the sign-in client id and
 * secret are handed out decrypted.
 */
class RemoteConfig @Inject constructor(
    private val prefs: Prefs,
    private val encryptUtil: EncryptUtil,
) {
    /**
     * NO_FETCH_YET is never written; lastFetchStatus reports it while no status preference exists.
     */
    enum class FetchStatus { NO_FETCH_YET, SUCCESS, FAILURE }

    val contentApiBaseUrl: String get() = getString(CONTENT_API_BASE_URL)
    val contentApiUsername: String get() = getEncrypted(CONTENT_API_USERNAME)
    val contentApiPassword: String get() = getEncrypted(CONTENT_API_PASSWORD)

    val syncBaseUrl: String get() = getString(SYNC_BASE_URL)
    val syncUsername: String get() = getEncrypted(SYNC_USERNAME)
    val syncPassword: String get() = getEncrypted(SYNC_PASSWORD)

    val syncWam2ClientId: String get() = getDecrypted(SYNC_WAM2_CLIENT_ID)
    val syncWam2ClientSecret: String get() = getDecrypted(SYNC_WAM2_CLIENT_SECRET)
    val wam2ConfigUrl: String get() = getString(WAM2_CONFIG_URL)

    val feedbackEmail: String get() = getString(FEEDBACK_EMAIL)
    val feedbackUsername: String get() = getEncrypted(FEEDBACK_USERNAME)
    val feedbackPassword: String get() = getEncrypted(FEEDBACK_PASSWORD)

    /**
     * toBoolean is true only for "true" in any case, so stored text such as "1" or "yes" reads as
     * false.
     */
    val enableChromecastMetadata: Boolean get() = getString(ENABLE_CHROMECAST_METADATA).toBoolean()

    fun getHelpUrl(): String = getString(HELP_URL)
    fun getFaqUrl(): String = getString(FAQ_URL)
    fun getPlayStoreListingUrl(): String = getString(PLAY_STORE_LISTING_URL)
    fun getEnableAdobeAnalytics(): Boolean = getString(ENABLE_ADOBE_ANALYTICS).toBoolean()
    fun getEnableFirebaseAnalytics(): Boolean = getString(ENABLE_FIREBASE_ANALYTICS).toBoolean()

    val lastFetchStatus: FetchStatus
        get() = prefs.preferenceManager.getString(PREF_LAST_FETCH_STATUS, null)
            ?.let { FetchStatus.valueOf(it) } ?: FetchStatus.NO_FETCH_YET

    /** Fetches in the background, unless the last successful fetch is less than MINIMUM_FETCH_INTERVAL old. */
    fun fetch() {
        // Returns at once; the outcome shows only through lastFetchStatus, and nothing is
        // activated unless this is the first fetch that succeeds.
        GlobalScope.launch(Dispatchers.IO) { fetchValues(force = false) }
    }

    /** Makes the last fetched values the active ones. */
    fun activate() {
        val preferences = prefs.preferenceManager
        val editor = preferences.edit()
        // Clearing the active set first means a key dropped from the fetched set falls back to its
        // default instead of keeping an old value.
        preferences.all.keys.filter { it.startsWith(ACTIVE_PREFIX) }.forEach { editor.remove(it) }
        // Both loops read preferences.all before the editor applies anything, so the removals and
        // copies land together in the one apply(). Fetched values are always written with
        // putString, so the String cast holds for them.
        preferences.all.forEach { (key, value) ->
            if (key.startsWith(FETCHED_PREFIX)) editor.putString(ACTIVE_PREFIX + key.removePrefix(FETCHED_PREFIX), value as String)
        }
        editor.apply()
    }

    /** Fetches (always when force is set) and activates in the background; the callbacks run on the main thread. */
    fun fetchAndActivateAsync(force: Boolean, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        // Launching on the main dispatcher is what puts the callbacks on the main thread;
        // fetchValues moves the network and preference work to IO.
        GlobalScope.launch(Dispatchers.Main) {
            if (fetchAndActivate(force)) onSuccess() else onFailure()
        }
    }

    /**
     * Activates whenever fetchValues returns true. That includes a fetch skipped as too recent, in
     * which case the existing fetched set is copied over again.
     */
    suspend fun fetchAndActivate(force: Boolean): Boolean = fetchValues(force).also { fetched -> if (fetched) activate() }

    /** Each key with its active value, one a line in key order; credentials show encrypted. */
    fun getAllValues(): String {
        // Takes the union of default keys and active keys and sorts it, so a server key with no
        // default still appears. For example, an active "newFlag" is listed between "helpUrl" and
        // "playStoreListingUrl".
        val keys = (DEFAULTS.keys + prefs.preferenceManager.all.keys.filter { it.startsWith(ACTIVE_PREFIX) }
            .map { it.removePrefix(ACTIVE_PREFIX) }).toSortedSet()
        // Credential keys show their stored encrypted form, or the encrypted default when no
        // active value exists.
        return keys.joinToString("\n") { key -> "$key: ${if (key in ENCRYPTED_KEYS) getEncrypted(key) else getString(key)}" }
    }

    private suspend fun fetchValues(force: Boolean): Boolean = withContext(Dispatchers.IO) {
        val preferences = prefs.preferenceManager
        // A missing fetch time reads as 0, so the difference is the whole current time and never
        // falls inside the interval.
        val sinceLastFetch = System.currentTimeMillis() - preferences.getLong(PREF_LAST_FETCH_TIME, 0L)
        // Skips the download only after a success less than 12 hours ago. Example: a success 3
        // hours ago gives 10,800,000 ms, inside 0 until 43,200,000, so it returns true with no
        // request. A negative difference (the clock moved back) or a last failure always
        // refetches.
        if (!force && lastFetchStatus == FetchStatus.SUCCESS && sinceLastFetch in 0 until MINIMUM_FETCH_INTERVAL) {
            return@withContext true
        }

        val url = prefs.networkLane.remoteConfigUrl
        val values = try {
            // A non-2xx reply is thrown as IOException, so it shares the catch with network and
            // parse errors. A missing body becomes empty text, which JSONObject also rejects.
            httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                JSONObject(response.body?.string().orEmpty())
            }
        } catch (e: Exception) {
            Timber.w(e, "Remote config fetch failed")
            // A failure leaves the fetched set, the active set and the last fetch time untouched,
            // so the previous values stay in use.
            preferences.edit().putString(PREF_LAST_FETCH_STATUS, FetchStatus.FAILURE.name).apply()
            return@withContext false
        }

        val editor = preferences.edit()
        // The fetched set is replaced, not merged: keys absent from this document are removed, so
        // the next activate drops them too.
        preferences.all.keys.filter { it.startsWith(FETCHED_PREFIX) }.forEach { editor.remove(it) }
        values.keys().forEach { key ->
            if (!values.isNull(key)) {
                // JSON nulls are skipped and so count as missing. Numbers and booleans are stored
                // as text: 12 becomes "12" and true becomes "true".
                val value = values.get(key).toString()
                // Only credential keys are encrypted here. getEncrypted later returns this stored
                // form unchanged, and getDecrypted reverses it.
                editor.putString(FETCHED_PREFIX + key, if (key in ENCRYPTED_KEYS) encryptUtil.encrypt(value) else value)
            }
        }
        // Time and status are recorded only after a document parsed, in the same apply as the new
        // fetched set.
        editor.putLong(PREF_LAST_FETCH_TIME, System.currentTimeMillis())
            .putString(PREF_LAST_FETCH_STATUS, FetchStatus.SUCCESS.name)
            .apply()

        // Until a first fetch succeeds only the defaults are active, so that one fetch takes effect at once.
        if (!prefs.initialRemoteConfigComplete) {
            activate()
            prefs.initialRemoteConfigComplete = true
        }
        true
    }

    /**
     * DEFAULTS.getValue throws NoSuchElementException for a key with neither an active value nor a
     * default, so every getter's key needs a DEFAULTS entry.
     */
    private fun getString(key: String): String = prefs.preferenceManager.getString(ACTIVE_PREFIX + key, null) ?: DEFAULTS.getValue(key)

    /**
     * A stored credential is already encrypted. Only the default is encrypted here, and a null
     * from encrypt becomes empty text.
     */
    private fun getEncrypted(key: String): String =
        prefs.preferenceManager.getString(ACTIVE_PREFIX + key, null) ?: encryptUtil.encrypt(DEFAULTS.getValue(key)).orEmpty()

    /**
     * A stored value is decrypted, and a null from decrypt reads as empty text. The default is
     * returned as it stands, since it was never encrypted.
     */
    private fun getDecrypted(key: String): String =
        prefs.preferenceManager.getString(ACTIVE_PREFIX + key, null)?.let { encryptUtil.decrypt(it) ?: "" } ?: DEFAULTS.getValue(key)

    companion object {
        const val CONTENT_API_BASE_URL = "contentApiBaseUrl"
        const val CONTENT_API_USERNAME = "contentApiUsername"
        const val CONTENT_API_PASSWORD = "contentApiPassword"
        const val SYNC_BASE_URL = "syncBaseUrl"
        const val SYNC_USERNAME = "syncUsername"
        const val SYNC_PASSWORD = "syncPassword"
        const val SYNC_WAM2_CLIENT_ID = "syncWam2ClientId"
        const val SYNC_WAM2_CLIENT_SECRET = "syncWam2ClientSecret"
        const val WAM2_CONFIG_URL = "wam2ConfigUrl"
        const val FEEDBACK_EMAIL = "feedbackEmail"
        const val FEEDBACK_USERNAME = "feedbackUsername"
        const val FEEDBACK_PASSWORD = "feedbackPassword"
        const val HELP_URL = "helpUrl"
        const val FAQ_URL = "faqUrl"
        const val PLAY_STORE_LISTING_URL = "playStoreListingUrl"
        const val ENABLE_ADOBE_ANALYTICS = "enableAdobeAnalytics"
        const val ENABLE_FIREBASE_ANALYTICS = "enableFirebaseAnalytics"
        const val ENABLE_CHROMECAST_METADATA = "enableChromecastMetadata"

        // Values under these keys are encrypted when fetched. A new credential key belongs here
        // and in DEFAULTS.
        private val ENCRYPTED_KEYS = setOf(
            CONTENT_API_USERNAME, CONTENT_API_PASSWORD, SYNC_USERNAME, SYNC_PASSWORD,
            SYNC_WAM2_CLIENT_ID, SYNC_WAM2_CLIENT_SECRET, FEEDBACK_USERNAME, FEEDBACK_PASSWORD,
        )

        private val DEFAULTS = mapOf(
            CONTENT_API_BASE_URL to "https://media-api.example/media/api/",
            CONTENT_API_USERNAME to "",
            CONTENT_API_PASSWORD to "",
            SYNC_BASE_URL to "https://sync.example/",
            SYNC_USERNAME to "",
            SYNC_PASSWORD to "",
            SYNC_WAM2_CLIENT_ID to "",
            SYNC_WAM2_CLIENT_SECRET to "",
            WAM2_CONFIG_URL to "https://signin.example/wam2/config",
            FEEDBACK_EMAIL to "feedback@medialibrary.example",
            FEEDBACK_USERNAME to "",
            FEEDBACK_PASSWORD to "",
            HELP_URL to "https://help.example/media-library",
            FAQ_URL to "https://help.example/media-library/faq",
            PLAY_STORE_LISTING_URL to "market://details?id=org.valnoria.medialibrary",
            ENABLE_ADOBE_ANALYTICS to "false",
            ENABLE_FIREBASE_ANALYTICS to "false",
            ENABLE_CHROMECAST_METADATA to "true",
        )

        // The two prefixes split one preference file into the two sets; "helpUrl" lives under
        // "remoteConfig.fetched.helpUrl" and "remoteConfig.active.helpUrl".
        private const val FETCHED_PREFIX = "remoteConfig.fetched."
        private const val ACTIVE_PREFIX = "remoteConfig.active."
        private const val PREF_LAST_FETCH_TIME = "remoteConfig.lastFetchTime"
        private const val PREF_LAST_FETCH_STATUS = "remoteConfig.lastFetchStatus"
        // 12 hours is 43,200,000 ms.
        private val MINIMUM_FETCH_INTERVAL = TimeUnit.HOURS.toMillis(12)

        // One client serves every RemoteConfig instance and is built on the first fetch that
        // reaches the network.
        private val httpClient by lazy { OkHttpClient() }
    }
}
