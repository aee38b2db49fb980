/*
 * Fetches an OAuth discovery document from the subclass's discoveryUri and caches its endpoint
 * URLs in a private SharedPreferences file, so later reads of issuer, tokenUrl and the rest come
 * straight from storage. updateIfNeeded is the entry point: it checks that the cache is complete
 * and under 24 hours old. If it is not, it runs updateConfiguration on the IO dispatcher, which
 * downloads and decodes the document and hands it to saveConfig. Subclasses supply the client
 * settings as abstract properties, and the cache survives restarts until reset clears it.
 */
package org.valnoria.ldsaccount.oauth2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.valnoria.ldsaccount.oauth2.dto.DtoOauthConfig
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

/**
 * Every instance built over the same Application shares the cached endpoints, since all of them
 * open the one preferences file named PREF_NAME.
 */
abstract class OauthConfiguration(
    application: Application,
    private val networkUtil: NetworkUtil
) {
    open val requireIdToken: Boolean = false
    open val enableVerboseLogging: Boolean = false

    abstract val discoveryUri: String
    abstract val clientId: String
    abstract val clientSecret: String
    abstract val redirectHost: String
    abstract val redirectScheme: String
    abstract val responseType: String
    abstract val scope: String
    abstract val refreshTokenMaxAgeSeconds: Long
    abstract val refreshTokenLifespanSeconds: Long

    val redirectUri: String
        get() = "$redirectScheme://$redirectHost"

    /**
     * Set only while updateIfNeeded runs its synchronous part; a call that finds it set returns
     * UPDATING and never calls onComplete.
     */
    private val updatingConfig = AtomicBoolean(false)
    private val sharedPrefs: SharedPreferences = application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Each endpoint property reads its key on every access and yields an empty string when unset;
     * the private setters are written only by saveConfig, each through its own asynchronous edit.
     */
    var issuer: String
        get() = sharedPrefs.getString(PREF_ISSUER, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_ISSUER, value)
        }

    var authorizationUrl: String
        get() = sharedPrefs.getString(PREF_AUTHORIZATION_URL, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_AUTHORIZATION_URL, value)
        }

    var userInfoUrl: String
        get() = sharedPrefs.getString(PREF_USER_INFO_URL, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_USER_INFO_URL, value)
        }

    var jwksUri: String
        get() = sharedPrefs.getString(PREF_JWKS_URI, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_JWKS_URI, value)
        }

    var registrationUrl: String
        get() = sharedPrefs.getString(PREF_REGISTRATION_URL, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_REGISTRATION_URL, value)
        }

    var tokenUrl: String
        get() = sharedPrefs.getString(PREF_TOKEN_URL, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_TOKEN_URL, value)
        }

    var endSessionUrl: String
        get() = sharedPrefs.getString(PREF_END_SESSION_URL, "") ?: ""
        private set(value) = sharedPrefs.edit {
            putString(PREF_END_SESSION_URL, value)
        }

    /**
     * A missing value reads as DAWN_OF_TIME, which makes isValid fail and forces a fetch.
     */
    private var lastUpdated: LocalDateTime
        get() {
            return sharedPrefs.getString(PREF_LAST_UPDATED, null)
                ?.let {
                    LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                } ?: DAWN_OF_TIME
        }
        private set(value) = sharedPrefs.edit {
            putString(PREF_LAST_UPDATED, DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value))
        }

    /**
     * With a valid cache it calls onComplete and returns UP_TO_DATE at once; otherwise it returns
     * UPDATING immediately and onComplete later receives the fetch result on a background thread,
     * or UPDATING if the coroutine ended without setting one.
     */
    fun updateIfNeeded(onComplete: (ConfigUpdateStatus) -> Unit = {}): ConfigUpdateStatus {
        var status = ConfigUpdateStatus.UPDATING
        if (updatingConfig.compareAndSet(false, true)) {
            try {
                if (isValid()) {
                    onComplete(ConfigUpdateStatus.UP_TO_DATE)
                    status = ConfigUpdateStatus.UP_TO_DATE
                } else {
                    var result: ConfigUpdateStatus = ConfigUpdateStatus.UPDATING
                    GlobalScope.launch(Dispatchers.IO) {
                        result = updateConfiguration()
                    }.invokeOnCompletion {
                        onComplete(result)
                    }
                }
            } finally {
                // Released as soon as the coroutine is launched, not when it finishes.
                updatingConfig.set(false)
            }
        }

        return status
    }

    /**
     * Clears every key including lastUpdated and commits synchronously, so the next updateIfNeeded
     * fetches again.
     */
    fun reset() {
        sharedPrefs.edit(commit = true) { clear() }
    }

    /**
     * Every failure (offline, non-2xx status, network or decoding exception, null body) returns
     * FAILED_TO_UPDATE and leaves the cached values as they were.
     */
    private fun updateConfiguration(): ConfigUpdateStatus {
        if (networkUtil.isConnected().not()) {
            return ConfigUpdateStatus.FAILED_TO_UPDATE
        }

        val request = Request.Builder().url(discoveryUri).build()
        // execute() below blocks the calling thread, so this must run off the main thread, as
        // updateIfNeeded arranges.
        val client = OkHttpClient.Builder()
            .build()

        var oauthConfig: DtoOauthConfig? = null
        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                oauthConfig =
                    response.body?.string()?.let { JSON.decodeFromString(DtoOauthConfig.serializer(), it) }
            } else {
                Timber.w("Error getting oauth config: (${response.code}) ${response.message}")
                return ConfigUpdateStatus.FAILED_TO_UPDATE
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to updateConfiguration")
            return ConfigUpdateStatus.FAILED_TO_UPDATE
        }

        if (oauthConfig == null) {
            Timber.w("Failed to update oauth config")
            return ConfigUpdateStatus.FAILED_TO_UPDATE
        }

        saveConfig(oauthConfig)

        return ConfigUpdateStatus.UP_TO_DATE
    }

    /**
     * For example, a cache saved at 10:00 stays valid until 10:00 the next day.
     */
    private fun isValid(): Boolean {
        // If anything is empty or shared prefs is too old, it's not valid
        return (lastUpdated.plus(VALID_TIME, VALID_UNIT).isBefore(LocalDateTime.now()).not() &&
                issuer.isNotBlank() &&
                authorizationUrl.isNotBlank() &&
                userInfoUrl.isNotBlank() &&
                jwksUri.isNotBlank() &&
                registrationUrl.isNotBlank() &&
                tokenUrl.isNotBlank() &&
                endSessionUrl.isNotBlank())
    }

    /**
     * lastUpdated is written last, so the 24-hour window starts only after every endpoint is set;
     * any exception wipes the whole cache through reset.
     */
    private fun saveConfig(config: DtoOauthConfig) {
        try {
            issuer = config.issuer
            authorizationUrl = config.authorizationUrl
            userInfoUrl = config.userInfoUrl
            jwksUri = config.jwksUri
            registrationUrl = config.registrationUrl
            tokenUrl = config.tokenUrl
            endSessionUrl = config.endSessionUrl
            lastUpdated = LocalDateTime.now()
        } catch (e: Exception) {
            Timber.e(e, "Unable to save OAuth config")
            reset()
        }
    }

    enum class ConfigUpdateStatus {
        UP_TO_DATE, FAILED_TO_UPDATE, UPDATING
    }

    companion object {
        private const val PREF_NAME = "oauth"
        private const val PREF_ISSUER = "PREF_ISSUER"
        private const val PREF_AUTHORIZATION_URL = "PREF_AUTHORIZATION_URL"
        private const val PREF_USER_INFO_URL = "PREF_USER_INFO_URL"
        private const val PREF_JWKS_URI = "PREF_JWKS_URI"
        private const val PREF_REGISTRATION_URL = "PREF_REGISTRATION_URL"
        private const val PREF_TOKEN_URL = "PREF_TOKEN_URL"
        private const val PREF_END_SESSION_URL = "PREF_END_SESSION_URL"
        private const val PREF_LAST_UPDATED = "PREF_LAST_UPDATED"

        private val DAWN_OF_TIME: LocalDateTime = LocalDateTime.of(1970, 1, 1, 0, 0)
        private const val VALID_TIME = 24L
        private val VALID_UNIT = ChronoUnit.HOURS
        /**
         * ignoreUnknownKeys lets the discovery document carry fields that DtoOauthConfig does not
         * declare.
         */
        private val JSON = Json {
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = true
            ignoreUnknownKeys = true
        }
    }
}
