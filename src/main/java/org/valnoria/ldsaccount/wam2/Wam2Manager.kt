/*
 * Signs a user in by chaining three network steps: load a service config, obtain a client id
 * token, then post the username and password. The config comes from the network, which falls back
 * to an on-disk HTTP cache, and then from a raw resource for the lane if that fails. The id token
 * comes from a client-credentials form post and is sent as a bearer token on the credential post.
 * A successful reply becomes the shared `session`, which `checkAuthenticatedConnection` reuses
 * until it expires and otherwise rebuilds from the stored credentials.
 */
package org.valnoria.ldsaccount.wam2

import android.app.Application
import android.net.ConnectivityManager
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.ldsaccount.AuthStatus
import org.valnoria.ldsaccount.oauth2.dto.DtoTokenResponse
import org.valnoria.mobile.io.LdsStandardCharset
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

class Wam2Manager(
    application: Application,
    private val credentialsManager: Wam2CredentialsManager,
    private val networkUtil: NetworkUtil = NetworkUtil(ContextCompat.getSystemService(application, ConnectivityManager::class.java)
        ?: throw IllegalArgumentException("Missing Connectivity Manager")),
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(),
) {
    /**
     * Null until the first successful `authenticate`, and set back to null by `invalidateSession`.
     * A failed `authenticate` returns early and leaves any earlier session unchanged.
     */
    var session: Wam2Session? = null
        private set

    private val application: Application = application

    /**
     * Checks run in a fixed order: connectivity, blank credentials, config, client token, then the
     * credential post. Expected failures come back as an AuthStatus. IOExceptions from the
     * credential post are not caught here and reach the caller.
     */
    @Synchronized
    @Throws(IOException::class)
    fun authenticate(
        env: Wam2Environment,
        username: String?,
        password: String?,
    ): AuthStatus {
        Timber.d("Performing authentication: (${env.lane})...")
        if (!networkUtil.isConnected()) {
            return AuthStatus.NO_INTERNET
        }

        if (username.isNullOrBlank() || password.isNullOrBlank()) {
            return AuthStatus.NO_CREDENTIALS
        }

        // Network first, then the bundled resource. Only when both yield null does this return
        // AUTH_SERVICE_UNAVAILABLE.
        val config = loadConfigFromNetwork(env.configUrl, env.userAgent)
            ?: loadConfigFromResources(env.lane)
        ?: return AuthStatus.AUTH_SERVICE_UNAVAILABLE

        // A null token skips this block and ends at the AUTH_SERVICE_UNAVAILABLE return below.
        getIdToken(env, config)?.let { clientIdToken ->
            val request = Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader(USER_AGENT_HEADER, env.userAgent)
                .addHeader(AUTHORIZATION_HEADER, "Bearer $clientIdToken")
                .addHeader(ACCEPT_CHARSET, CHARSET)
                .post(JSON.encodeToString(DtoWam2Request.serializer(), DtoWam2Request(username, password)).toRequestBody(MEDIA_TYPE_JSON))
                .url(config.wamEndpoint)
                .build()

            // This client has no cache, so each credential post goes to the server.
            val response = OkHttpClient.Builder()
                .addNetworkInterceptor(loggingInterceptor)
                .build()
                .newCall(request)
                .execute()

            // The body is read once here, before the status check, because it can only be consumed
            // once.
            val responseBody: String? = response.body?.string()

            // Every non-2xx code, server errors included, is reported as INVALID_CREDENTIALS.
            if (!response.isSuccessful) {
                Timber.w("Authentication FAILED")

                return AuthStatus.INVALID_CREDENTIALS
            }

            if (responseBody == null) {
                "Failed to auth. Code: [${response.code}] message: [${response.message}]".let {
                    Timber.e(IllegalStateException(it), it)
                }

                return AuthStatus.UNKNOWN_FAILURE
            }

            // kotlinx.serialization's SerializationException extends IllegalArgumentException, so
            // malformed JSON is caught here.
            val wamResponse = try {
                JSON.decodeFromString(DtoWam2Response.serializer(), responseBody)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Failed to parse auth response")
                return AuthStatus.UNKNOWN_FAILURE
            }

            wamResponse.let {
                if (it.name.isNullOrBlank() || it.value.isNullOrBlank()) {
                    Timber.e("Response is Empty")

                    return AuthStatus.UNKNOWN_FAILURE
                }
            }

            // The clock starts when the request was sent, not when the reply arrived. For example,
            // sent at 1,000,000 ms with maxAge 3600 gives an expiry at 4,600,000 ms.
            val expiration = Instant.ofEpochMilli(response.sentRequestAtMillis).plusSeconds(config.maxAge)
            session = Wam2Session(
                cookie = wamResponse.cookie,
                expiration = expiration
            )

            return AuthStatus.SUCCESS
        }

        return AuthStatus.AUTH_SERVICE_UNAVAILABLE
    }

    /**
     * The session is cleared before the stored credentials are reset.
     */
    fun invalidateCredentials() {
        invalidateSession()
        credentialsManager.reset()
    }

    fun invalidateSession() {
        session = null
    }

    @VisibleForTesting
    internal fun checkAuthenticatedConnection(env: Wam2Environment): AuthStatus {
        if (!networkUtil.isConnected()) {
            return AuthStatus.NO_INTERNET
        } else if (!credentialsManager.hasCredentials()) {
            return AuthStatus.NO_CREDENTIALS
        }
        return try {
            // The test is true only for a non-null session that has not expired. A null session
            // compares null to false and falls through to a fresh `authenticate`.
            if (session?.isExpired() == false) {
                AuthStatus.SUCCESS
            } else {
                authenticate(env, credentialsManager.username, credentialsManager.password)
            }
        } catch (e: UnknownHostException) {
            Timber.w("Unknown Host Exception [${e.message}]")
            AuthStatus.UNKNOWN_FAILURE
        } catch (e: SSLHandshakeException) {
            Timber.w("SSLHandshakeException [${e.message}]")
            AuthStatus.UNKNOWN_FAILURE
        } catch (e: SocketTimeoutException) {
            Timber.w("SocketTimeoutException [${e.message}]")
            AuthStatus.UNKNOWN_FAILURE
        } catch (e: IOException) {
            Timber.e(e, "authenticate failed")
            AuthStatus.UNKNOWN_FAILURE
        }
    }

    /**
     * Returns the id token, or null for any failure: non-2xx status, a null body, an error field,
     * a blank token, or any thrown exception.
     */
    private fun getIdToken(env: Wam2Environment, config: DtoWam2Config): String? {
        val url = config.tokenEndpoint
        val requestBody = FormBody.Builder()
            .add(CLIENT_ID, env.clientId)
            .add(CLIENT_SECRET, env.clientSecret)
            .add(GRANT_TYPE, CLIENT_CREDENTIALS)
            .add(SCOPE, OPEN_ID)
            .build()

        val request = Request.Builder()
            .url(url)
            .addHeader(ACCEPT_CHARSET, CHARSET)
            .addHeader(CONTENT_TYPE, X_WWW_FORM_URLENCODED)
            .addHeader(USER_AGENT_HEADER, env.userAgent)
            .post(requestBody)
            .build()

        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(loggingInterceptor)
            .build()

        return try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val tokenResponse = response.body?.let {
                    JSON.decodeFromString(DtoTokenResponse.serializer(), it.string())
                }
                validateClientTokenResponse(tokenResponse)
            } else {
                var errorMessage = "Failed to get client id token. " +
                        "Code ${response.code}: ${response.message}"
                // Verbose logging reports only whether the client id and secret are present, never
                // their values.
                if (env.enableVerboseLogging) {
                    errorMessage += """, Url: $url
                        |Has Client ID: ${env.clientId.isNotBlank()}
                        |Has Client Secret: ${env.clientSecret.isNotBlank()}
                        |Current Time: ${System.currentTimeMillis()}
                        |Response Body: ${response.body?.string()}
                        """.trimMargin()
                }
                Timber.e(errorMessage)
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get client id token")
            null
        }
    }

    /**
     * Returns null if the URL does not parse, the call throws, the status is not 2xx, or the body
     * is null.
     */
    private fun loadConfigFromNetwork(configUrl: String, userAgent: String): DtoWam2Config? {
        val url = parseUrl(configUrl) ?: return null
        // max-age=0 makes the cache revalidate with the server instead of serving a stored copy
        // while the network works.
        val request = Request.Builder()
            .cacheControl(CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build())
            .addHeader(USER_AGENT_HEADER, userAgent)
            .url(url)
            .get()
            .build()
        val cacheDirectory = File(application.cacheDir, WAM_CACHE)
        cacheDirectory.mkdirs()
        val cache = Cache(cacheDirectory, CACHE_SIZE)
        // The application interceptors run logging first, then the cache fallback. The network
        // interceptor strips caching headers before OkHttp's cache sees the response, so server
        // directives such as no-store do not keep the config out of the cache.
        val okClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(NetworkCacheInterceptor())
            .addNetworkInterceptor(RewriteCacheControlInterceptor())
            .cache(cache)
            .build()
        try {
            val response = okClient.newCall(request).execute()
            if (response.isSuccessful) {
                val wam2Config = response.body?.let {
                    JSON.decodeFromString(DtoWam2Config.serializer(), it.string())
                }
                if (wam2Config != null) {
                    return wam2Config
                }
                Timber.w("Failed to refresh wam2 config")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to refresh wam2 config")
        }
        return null
    }

    private fun loadConfigFromResources(lane: Wam2Lane): DtoWam2Config? {
        Timber.d("Reading config from resources")
        try {
            // Any failure, whether a missing resource or invalid JSON, is logged and yields null.
            val inputStream = application.resources.openRawResource(lane.rawResId)
            return InputStreamReader(inputStream, Charsets.UTF_8).use { streamReader ->
                JSON.decodeFromString(DtoWam2Config.serializer(), streamReader.readText())
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to read config from Assets")
        }
        return null
    }

    /**
     * A malformed URL is logged and gives null, which makes `loadConfigFromNetwork` return null.
     */
    private fun parseUrl(url: String) = url.toHttpUrlOrNull().also {
        if (it == null) {
            Timber.e("Unable to parse url: $url")
        }
    }

    /**
     * An error field wins even when an id token is also present. A blank error with a blank token
     * also gives null.
     */
    private fun validateClientTokenResponse(dtoTokenResponse: DtoTokenResponse?): String? {
        return if (dtoTokenResponse != null) {
            when {
                dtoTokenResponse.error.isNotBlank() -> {
                    Timber.e("ERROR: ${dtoTokenResponse.error}: ${dtoTokenResponse.errorDescription}")
                    return null
                }

                dtoTokenResponse.idToken.isBlank() -> {
                    Timber.e("ERROR: Missing id token")
                    return null
                }

                else -> dtoTokenResponse.idToken
            }
        } else {
            null
        }
    }

    /**
     * When the network call throws, the same request is replayed with FORCE_CACHE. If nothing is
     * cached, OkHttp answers 504, which is not successful, so the caller falls back to the bundled
     * config.
     */
    private class NetworkCacheInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            return try {
                chain.proceed(request)
            } catch (e: Exception) {
                Timber.w(e, "Failed to hit network falling back to cache")
                chain.proceed(getCacheRequest(request))
            }
        }

        private fun getCacheRequest(request: Request): Request {
            return request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
    }

    private class RewriteCacheControlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Cache-Control")
                .removeHeader("Pragma")
                .build()
        }
    }

    companion object {
        private const val USER_AGENT_HEADER: String = "User-Agent"
        private const val AUTHORIZATION_HEADER: String = "Authorization"
        private const val ACCEPT_CHARSET: String = "Accept-Charset"
        private val CHARSET: String = LdsStandardCharset.UTF_8.name()
        private const val CONTENT_TYPE: String = "Content-Type"
        private val X_WWW_FORM_URLENCODED: String = "application/x-www-form-urlencoded;charset=$CHARSET"
        private val MEDIA_TYPE_JSON: MediaType = "application/json;charset=$CHARSET".toMediaType()
        /**
         * ignoreUnknownKeys lets the server add fields without breaking decoding of the DTOs.
         */
        private val JSON: Json = Json {
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = true
        }
        private const val CLIENT_ID: String = "client_id"
        private const val CLIENT_SECRET: String = "client_secret"
        private const val GRANT_TYPE: String = "grant_type"
        private const val CLIENT_CREDENTIALS: String = "client_credentials"
        private const val SCOPE: String = "scope"
        private const val OPEN_ID: String = "openid"
        private const val WAM_CACHE = "wam"
        /**
         * 1 × 1024 × 1024 = 1,048,576 bytes for the config cache.
         */
        private const val CACHE_SIZE: Long = 1 * 1024 * 1024.toLong()
    }
}
