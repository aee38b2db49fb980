/*
 * Drives OAuth2 sign-in against a token endpoint and keeps the resulting tokens and user identity
 * in an AbstractOauthPrefs store. User tokens come from a direct password grant (signIn) or from a
 * browser flow. In that flow createSignInAuthorizationIntent builds the authorize URL with a new
 * state and nonce, validateAuthorizationUri checks the redirect and extracts the code, and
 * redeemCode exchanges it; refreshTokens renews them later. authenticateClient separately obtains
 * a client-credentials token. Each request is a blocking OkHttp call on a newly built client, and
 * the prefs object is the shared state that every successful path writes and the getters read
 * back.
 */
package org.valnoria.ldsaccount.oauth2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.URI
import java.net.UnknownHostException
import java.util.Base64
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.ldsaccount.AuthStatus
import org.valnoria.ldsaccount.OauthRefreshResult
import org.valnoria.ldsaccount.OauthRefreshResult.FAIL
import org.valnoria.ldsaccount.event.SignInResult
import org.valnoria.ldsaccount.oauth2.dto.DtoTokenResponse
import org.valnoria.ldsaccount.oauth2.dto.DtoUserInfo
import org.valnoria.ldsaccount.prefs.OauthPrefs
import org.valnoria.ldsaccount.ux.oauth2.web.BaseOauthWebSignInActivity
import org.valnoria.ldsaccount.ux.oauth2.web.DefaultOauthWebSignInActivity
import org.valnoria.mobile.io.LdsStandardCharset
import org.valnoria.mobile.util.EncryptUtil
import timber.log.Timber

/**
 * The primary constructor accepts any AbstractOauthPrefs, so another store can be supplied; the
 * injected constructor below always builds OauthPrefs from the application and EncryptUtil.
 */
@Singleton
class OauthManager(
    var oauthConfiguration: OauthConfiguration,
    private val oauthPrefs: AbstractOauthPrefs
) {
    /**
     * Only signIn and redeemCode consult this flag before adding the shared logging interceptor;
     * the other network methods add that interceptor regardless.
     */
    var enableLogging = false

    @Inject
    constructor(
        oauthConfiguration: OauthConfiguration,
        application: Application,
        encryptUtil: EncryptUtil) : this(oauthConfiguration, OauthPrefs(application, encryptUtil))

    init {
        // Runs once per instance, before any getter or network method reads the prefs.
        oauthPrefs.migrate()
    }

    /**
     * These getters read the prefs on every access, so they reflect whatever the last successful
     * exchange or signOut left there.
     */
    val accessToken: String get() = oauthPrefs.accessToken

    val idToken: String get() = oauthPrefs.idToken

    val clientToken: String get() = oauthPrefs.clientToken

    /**
     * Resource-owner password grant. A 2xx body goes to validateAndStoreTokenAndUserResponse,
     * whose user result maps to SUCCESS or UNKNOWN_FAILURE; a non-2xx response goes to
     * processesErrorResponse. Any exception, including a JSON decoding error or an id-token
     * payload that fails to decode, is reported as AUTH_SERVICE_UNAVAILABLE. An unparseable token
     * URL returns UNKNOWN_FAILURE without sending anything.
     */
    fun signIn(username: String, password: String): SignInResult {
        val authUrl = parseUrl(oauthConfiguration.tokenUrl) ?: return SignInResult(AuthStatus.UNKNOWN_FAILURE)
        val charset = LdsStandardCharset.UTF_8.name()
        val formBody = FormBody.Builder()
            .add(CLIENT_ID, oauthConfiguration.clientId)
            .add(CLIENT_SECRET, oauthConfiguration.clientSecret)
            .add(USERNAME, username)
            .add(PASSWORD, password)
            .add(GRANT_TYPE, GrantType.PASSWORD.value)
            .add(SCOPE, oauthConfiguration.scope)
            .build()
        val request = Request.Builder()
            .url(authUrl)
            .addHeader("Accept-Charset", charset)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=$charset")
            .post(formBody)
            .build()

        val clientBuilder = setOAuthTimeouts(OkHttpClient.Builder())
        if (enableLogging) {
            clientBuilder.addInterceptor(loggingInterceptor)
        }
        val client = clientBuilder.build()

        try {
            val response = client.newCall(request).execute()
            return if (response.isSuccessful) {
                // A missing body gives null, which validateAndStoreTokenAndUserResponse turns into
                // FAILED.
                val parsedResponse = response.body?.string()?.let { JSON.decodeFromString(DtoTokenResponse.serializer(), it) }
                when (validateAndStoreTokenAndUserResponse(parsedResponse)) {
                    UserInfoResult.CURRENT_USER -> SignInResult(AuthStatus.SUCCESS, UserInfoResult.CURRENT_USER)
                    UserInfoResult.NEW_USER -> SignInResult(AuthStatus.SUCCESS, UserInfoResult.NEW_USER)
                    UserInfoResult.FAILED -> SignInResult(AuthStatus.UNKNOWN_FAILURE, UserInfoResult.FAILED)
                }
            } else {
                Timber.e("Failed to redeem access code ${response.code}: ${response.message}")
                processesErrorResponse(response)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to redeem access code")

            return SignInResult(AuthStatus.AUTH_SERVICE_UNAVAILABLE, null)
        }
    }

    /**
     * Reads the error body once and looks for the invalid_grant code, otherwise the status
     * decides. For example a 401 whose body has error invalid_grant gives INVALID_CREDENTIALS, a
     * 400 with a non-JSON body gives AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST, and a 503 gives
     * AUTH_SERVICE_UNAVAILABLE.
     */
    private fun processesErrorResponse(response: Response): SignInResult {
        try {
            val errorResponse = response.body?.string()
            if (errorResponse != null) {
                val parsedResponse = JSON.decodeFromString(DtoTokenResponse.serializer(), errorResponse)
                if (parsedResponse.error == "invalid_grant") {
                    return SignInResult(AuthStatus.INVALID_CREDENTIALS, null)
                }
            }
        } catch (e: Exception) {
            // Parse failures are only logged so the status-code fallback below still runs.
            Timber.e(e, "Failed to parse error response")
        }
        return if (response.code == 400) {
            SignInResult(AuthStatus.AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST, null)
        } else {
            SignInResult(AuthStatus.AUTH_SERVICE_UNAVAILABLE, null)
        }
    }

    /**
     * Building this intent calls getRequestUri, which asks the prefs for a new state and nonce, so
     * it has to happen before validateAuthorizationUri and redeemCode for the same attempt.
     */
    fun createSignInAuthorizationIntent(
        context: Context,
        activityClass: Class<out BaseOauthWebSignInActivity> = DefaultOauthWebSignInActivity::class.java,
        previousSignInFailed: Boolean = false,
        @StringRes customSignInFailedMessage: Int = 0,
        showBackArrow: Boolean = false
    ): Intent {
        return Intent(context, activityClass).apply {
            putExtra("EXTRA_URL", getRequestUri())
            putExtra("EXTRA_REDIRECT_SCHEME", oauthConfiguration.redirectScheme)
            putExtra("EXTRA_PREVIOUS_SIGN_IN_FAILED", previousSignInFailed)
            putExtra("EXTRA_CUSTOM_SIGN_IN_FAILED_MESSAGE", customSignInFailedMessage)
            putExtra("EXTRA_SHOW_BACK_ARROW", showBackArrow)
        }
    }

    /**
     * Returns the authorization code from a web-flow redirect, or an empty string when any check
     * fails. Checks run in the order scheme, host, state, issuer, and the first mismatch logs and
     * returns. A malformed string makes the URI constructor throw URISyntaxException, which is not
     * caught here.
     */
    fun validateAuthorizationUri(uriString: String): String {
        val uri = URI(uriString)

        if (uri.scheme != oauthConfiguration.redirectScheme) {
            Timber.e("Scheme Mismatch: ${uri.scheme}")
            return ""
        }

        if (uri.host != oauthConfiguration.redirectHost) {
            Timber.e("Host Mismatch: ${uri.host}")
            return ""
        }

        val params = getParams(uri.query)

        // The state must equal the one the prefs hold from when getRequestUri built the authorize
        // URL.
        if (params[STATE] != oauthPrefs.state) {
            Timber.e("State mismatch ${params[STATE]}")
            return ""
        }

        // Both sides drop any ':443', so an issuer written with the default HTTPS port matches one
        // written without it.
        if (removePort(params[ISSUER]) != removePort(oauthConfiguration.issuer)) {
            Timber.e("Issuer mismatch ${params[ISSUER]}")
            return ""
        }

        // An absent code also yields an empty string, so the result alone never tells which check
        // failed.
        return params[CODE] ?: ""
    }

    /**
     * Exchanges an authorization code for tokens and returns the new access token, or an empty
     * string on any failure. It shares the instance lock with refreshTokens, so a redemption and a
     * refresh never write the prefs at the same time. HTTP errors and exceptions are logged, not
     * rethrown.
     */
    @Synchronized
    fun redeemCode(authorizationCode: String): String {
        val authUrl = parseUrl(oauthConfiguration.tokenUrl) ?: return ""
        val charset = LdsStandardCharset.UTF_8.name()
        val formBody = FormBody.Builder()
            .add(CLIENT_ID, oauthConfiguration.clientId)
            .add(CLIENT_SECRET, oauthConfiguration.clientSecret)
            .add(REDIRECT_URI, oauthConfiguration.redirectUri)
            .add(GRANT_TYPE, GrantType.AUTHORIZATION_CODE.value)
            .add(CODE, authorizationCode)
            .build()
        val request = Request.Builder()
            .url(authUrl)
            .addHeader("Accept-Charset", charset)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=$charset")
            .post(formBody)
            .build()

        val clientBuilder = setOAuthTimeouts(OkHttpClient.Builder())
        if (enableLogging) {
            clientBuilder.addInterceptor(loggingInterceptor)
        }
        val client = clientBuilder.build()

        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // validateWebTokenResponse compares the nonce with the one generated for the
                // authorize URL before storing anything.
                val parsedResponse = response.body?.let { JSON.decodeFromString(DtoTokenResponse.serializer(), it.string()) }
                return validateWebTokenResponse(parsedResponse)
            } else {
                Timber.e("Failed to redeem access code ${response.code}: ${response.message}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to redeem access code")
        }
        return ""
    }

    /**
     * Uses the stored refresh token to get new tokens. FAIL gets true on each path the logs mark
     * as needing re-auth (blank refresh token, rejected response, null or invalid body, unexpected
     * errors) and false for an unparseable URL and for network failures that leave the tokens in
     * place.
     */
    @Synchronized
    fun refreshTokens(): OauthRefreshResult {
        val refreshUrl = parseUrl(oauthConfiguration.tokenUrl) ?: return FAIL(false)

        val refreshToken = oauthPrefs.refreshToken
        // With no refresh token nothing is sent and the result asks for re-auth.
        if (refreshToken.isBlank()) return FAIL(true)

        val charset = LdsStandardCharset.UTF_8.name()
        val formBody = FormBody.Builder()
            .add(CLIENT_ID, oauthConfiguration.clientId)
            .add(CLIENT_SECRET, oauthConfiguration.clientSecret)
            .add(GRANT_TYPE, GrantType.REFRESH_TOKEN.value)
            .add(REFRESH_TOKEN, refreshToken)
            .build()
        val request = Request.Builder()
            .url(refreshUrl)
            .addHeader("Accept-Charset", charset)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=$charset")
            .post(formBody)
            .build()
        val client = setOAuthTimeouts(OkHttpClient.Builder())
            .addInterceptor(loggingInterceptor)
            .build()

        try {
            val response = client.newCall(request).execute()
            return if (response.isSuccessful) {
                val parsedResponse = response.body?.let { JSON.decodeFromString(DtoTokenResponse.serializer(), it.string()) }
                Timber.d("Token Refresh Success ${System.currentTimeMillis()}")
                // An invalid or missing body (error field set, or no id token when one is
                // required) fails without clearing tokens, unlike the non-2xx branch below.
                if (validateRefreshTokenResponse(parsedResponse)) {
                    OauthRefreshResult.SUCCESS
                } else {
                    FAIL(true)
                }
            } else {
                var errorMessage = "Failed to refresh tokens. Code ${response.code}: ${response.message}"
                // Verbose mode adds diagnostics; the client id and secret are reported only as
                // present or absent.
                if (oauthConfiguration.enableVerboseLogging) {
                    errorMessage += """, Url: $refreshUrl
                        |Has Client ID: ${oauthConfiguration.clientId.isNotBlank()}
                        |Has Client Secret: ${oauthConfiguration.clientSecret.isNotBlank()}
                        |Current Time: ${System.currentTimeMillis()}
                        |Access Token is Valid? ${oauthPrefs.isAccessTokenValid()}
                        |Response Body: ${response.body?.string()}
                    """.trimMargin()
                }
                Timber.e(errorMessage)
                // A rejected refresh clears the tokens but keeps the account id, so a later
                // sign-in of the same account is reported as CURRENT_USER by updateUserInfo.
                clearTokens()
                FAIL(true)
            }
        } catch (e: UnknownHostException) {
            // UnknownHostException is an IOException, so it has to be caught before the general
            // IOException branch; it is treated as a network failure that keeps the tokens.
            Timber.e(e, "Failed to refresh tokens. Re-auth not needed")
            return FAIL(false)
        } catch (e: IOException) {
            // A timeout or a lost connection is a network failure; the tokens may still be good.
            return if (e is InterruptedIOException || e is SocketException) {
                Timber.e(e, "Failed to refresh tokens. Re-auth not needed")
                FAIL(false)
            } else {
                // Other I/O errors, such as a failure while reading the body, are treated as
                // needing re-auth.
                Timber.e(e, "Failed to refresh tokens. Re-auth needed")
                FAIL(true)
            }
        } catch (e: Exception) {
            // Anything else, including a SerializationException from decoding the body, ends in
            // FAIL(true) without clearing tokens.
            Timber.e(e, "Failed to refresh tokens. Re-auth needed")
            return FAIL(true)
        }
    }

    // Signs out but keeps the account id so a later sign-in can be matched against it
    private fun clearTokens() {
        val accountId = oauthPrefs.accountId
        oauthPrefs.signOut()
        oauthPrefs.accountId = accountId
    }

    /**
     * Calls the user-info endpoint with the token as a bearer header and records name and subject
     * through updateUserInfo. Non-2xx responses and missing bodies fall through to FAILED.
     * IOException covers network errors and IllegalArgumentException covers decoding errors, since
     * kotlinx.serialization's SerializationException extends it; other exceptions reach the
     * caller.
     */
    fun updateUserInfoFromAccessToken(accessToken: String): UserInfoResult {
        val userInfoUrl = parseUrl(oauthConfiguration.userInfoUrl) ?: return UserInfoResult.FAILED
        if (accessToken.isBlank()) {
            Timber.e("Access token is missing or expired")
            return UserInfoResult.FAILED
        }

        val charset = LdsStandardCharset.UTF_8.name()
        val request = Request.Builder()
            .url(userInfoUrl)
            .addHeader("Accept-Charset", charset)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=$charset")
            .addHeader(AUTHORIZATION_HEADER, getBearerHeader(accessToken))
            .build()

        val client = setOAuthTimeouts(OkHttpClient.Builder())
            .addInterceptor(loggingInterceptor)
            .build()

        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                response.body?.let {
                    val dtoUser = JSON.decodeFromString(DtoUserInfo.serializer(), it.string())
                    return updateUserInfo(dtoUser)
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "Failed to get userInfo")
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Failed to parse userInfo")
        }
        return UserInfoResult.FAILED
    }

    /**
     * Reads identity from the JWT payload without a network call: the token is split on '.', and
     * the second segment is base64url-decoded to JSON. For 'h.p.s' only 'p' is decoded; a token
     * with no '.' gives FAILED. A payload that is not valid DtoUserInfo JSON throws to the caller.
     */
    private fun updateUserInfoFromIdToken(idToken: String): UserInfoResult {
        var decodedJson = idToken.split(".").let {
            if (it.size > 1) decodeJson(it[1]) else null
        }

        return if (!decodedJson.isNullOrBlank()) {
            val dtoUser = JSON.decodeFromString(DtoUserInfo.serializer(), decodedJson)
            updateUserInfo(dtoUser)
        } else {
            UserInfoResult.FAILED
        }
    }

    /**
     * API 26 and later use java.util.Base64's URL decoder; earlier versions use
     * android.util.Base64 with URL_SAFE, because java.util.Base64 is not available there.
     */
    private fun decodeJson(encodedJson: String) : String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String(Base64.getUrlDecoder().decode(encodedJson))
        }
        else {
            String(android.util.Base64.decode(encodedJson, android.util.Base64.URL_SAFE))
        }
    }

    /**
     * Always overwrites name and account id, and reports NEW_USER when the subject differs from
     * the id stored before. Example: stored 'a1' with sub 'a1' gives CURRENT_USER; stored 'a1'
     * with sub 'b2' gives NEW_USER and stores 'b2'.
     */
    private fun updateUserInfo(dtoUserInfo: DtoUserInfo): UserInfoResult {
        oauthPrefs.name = dtoUserInfo.name
        val previousAccountId = oauthPrefs.accountId
        oauthPrefs.accountId = dtoUserInfo.sub
        return if (dtoUserInfo.sub == previousAccountId) UserInfoResult.CURRENT_USER else UserInfoResult.NEW_USER
    }

    /**
     * Returns the cached client token while the prefs hold a non-blank one; otherwise runs a
     * client-credentials grant with scope openid and caches the response's id token. It is not
     * synchronized, so concurrent callers with an empty cache can each send a request. Any failure
     * returns an empty string.
     */
    fun authenticateClient(): String {
        val currentClientToken = clientToken
        if (currentClientToken.isNotBlank()) return currentClientToken

        val tokenUrl = parseUrl(oauthConfiguration.tokenUrl) ?: return ""

        val charset = LdsStandardCharset.UTF_8.name()
        val formBody = FormBody.Builder()
            .add(CLIENT_ID, oauthConfiguration.clientId)
            .add(CLIENT_SECRET, oauthConfiguration.clientSecret)
            .add(GRANT_TYPE, GrantType.CLIENT_CREDENTIALS.value)
            .add(SCOPE, "openid")
            .build()
        val request = Request.Builder()
            .url(tokenUrl)
            .addHeader("Accept-Charset", charset)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=$charset")
            .post(formBody)
            .build()
        val client = setOAuthTimeouts(OkHttpClient.Builder())
            .addInterceptor(loggingInterceptor)
            .build()

        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val parsedResponse = response.body?.let { JSON.decodeFromString(DtoTokenResponse.serializer(), it.string()) }
                return validateClientTokenResponse(parsedResponse)
            } else {
                var errorMessage = "Failed to refresh tokens. Code ${response.code}: ${response.message}"
                if (oauthConfiguration.enableVerboseLogging) {
                    errorMessage += """, Url: $tokenUrl
                        |Has Client ID: ${oauthConfiguration.clientId.isNotBlank()}
                        |Has Client Secret: ${oauthConfiguration.clientSecret.isNotBlank()}
                        |Current Time: ${System.currentTimeMillis()}
                        |Response Body: ${response.body?.string()}
                    """.trimMargin()
                }
                Timber.e(errorMessage)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to refresh access code")
        }
        return ""
    }

    fun getAccountId() = oauthPrefs.accountId

    fun getName() = oauthPrefs.name

    /**
     * Sign-in state comes from the prefs' own check each time; nothing is cached here.
     */
    fun isSignedIn() = signInState == SignInState.SIGNED_IN

    val signInState get() = oauthPrefs.checkSignInState()

    fun signOut() {
        Timber.d("oauth Sign out requested")
        // Clears through the prefs without restoring the account id as clearTokens does, so the
        // next sign-in compares against whatever signOut leaves.
        oauthPrefs.signOut()
    }

    fun getBearerHeader(token: String): String {
        return "Bearer $token"
    }

    /**
     * Builds the authorize URL from configuration plus a new state and nonce from the prefs; those
     * values are later checked by validateAuthorizationUri and validateWebTokenResponse. lang is
     * the three-letter ISO 639-2 code of the default locale, such as 'eng' for English.
     */
    private fun getRequestUri(): String {
        val clientId = oauthConfiguration.clientId
        val redirectUri = oauthConfiguration.redirectUri
        val responseType = oauthConfiguration.responseType
        val scope = oauthConfiguration.scope
        val state = oauthPrefs.genState()
        val nonce = oauthPrefs.genNonce()

        return oauthConfiguration.authorizationUrl +
            "?client_id=$clientId" +
            "&redirect_uri=$redirectUri" +
            "&response_type=$responseType" +
            "&scope=$scope" +
            "&state=$state" +
            "&nonce=$nonce" +
            "&embedded=true" +
            "&lang=${Locale.getDefault().isO3Language}"
    }

    /**
     * Returns null, after logging, for a string OkHttp cannot parse as an http or https URL; each
     * network method checks this first and returns its failure value before building a request.
     */
    private fun parseUrl(url: String): HttpUrl? {
        val parsedUrl = url.toHttpUrlOrNull()
        if (parsedUrl == null) {
            Timber.e("Unable to parse url: $url")
        }
        return parsedUrl
    }

    /**
     * Validates a sign-in token response and stores the tokens only if every check and the user
     * lookup pass. Checks: no error, access and refresh tokens present, and an id token present
     * when required. The lookup runs before any token is written, so a failed lookup leaves
     * earlier tokens untouched. Null input gives FAILED.
     */
    private fun validateAndStoreTokenAndUserResponse(dtoTokenResponse: DtoTokenResponse?): UserInfoResult {
        dtoTokenResponse?.let { tokenResponse ->
            if (tokenResponse.error.isNotBlank()) {
                Timber.e("Error: ${tokenResponse.error}: ${tokenResponse.errorDescription}")
                return UserInfoResult.FAILED
            }

            if (tokenResponse.accessToken.isBlank()) {
                Timber.e("ERROR: Missing Access token")
                return UserInfoResult.FAILED
            }

            if (tokenResponse.refreshToken.isBlank()) {
                Timber.e("ERROR: Missing Refresh token")
                return UserInfoResult.FAILED
            }

            if (oauthConfiguration.requireIdToken && tokenResponse.idToken.isBlank()) {
                Timber.e("ERROR: Missing id token")
                return UserInfoResult.FAILED
            }

            val userInfoResult: UserInfoResult = if (oauthConfiguration.requireIdToken) {
                updateUserInfoFromIdToken(tokenResponse.idToken)
            } else {
                // Without an id-token requirement the new access token is used for a user-info
                // request before it is stored.
                updateUserInfoFromAccessToken(tokenResponse.accessToken)
            }

            if (userInfoResult == UserInfoResult.FAILED) {
                Timber.e("ERROR: Failed to update user")
                return UserInfoResult.FAILED
            }

            oauthPrefs.accessToken = tokenResponse.accessToken
            // The id token's expiry reuses the access token's expiresIn; the refresh token's
            // lifespan and max age come from configuration, not the response.
            oauthPrefs.setAccessTokenExpiration(tokenResponse.expiresIn)
            oauthPrefs.idToken = tokenResponse.idToken
            oauthPrefs.setIdTokenExpiration(tokenResponse.expiresIn)
            oauthPrefs.refreshToken = tokenResponse.refreshToken
            oauthPrefs.setRefreshTokenExpiration(oauthConfiguration.refreshTokenLifespanSeconds)
            oauthPrefs.setRefreshTokenMaxAge(oauthConfiguration.refreshTokenMaxAgeSeconds)

            return userInfoResult
        }

        return UserInfoResult.FAILED
    }

    /**
     * Validation for code redemption: error field, nonce match, and id token when required. No
     * refresh-token check is made, and the result is the access token read back from the prefs.
     */
    private fun validateWebTokenResponse(dtoTokenResponse: DtoTokenResponse?): String {
        dtoTokenResponse?.let { tokenResponse ->
            if (tokenResponse.error.isNotBlank()) {
                Timber.e("Error: ${tokenResponse.error}: ${tokenResponse.errorDescription}")
                return ""
            }

            if (oauthPrefs.nonce != tokenResponse.nonce) {
                Timber.e("Nonce Mismatch")
                return ""
            }

            if (oauthConfiguration.requireIdToken && tokenResponse.idToken.isBlank()) {
                Timber.e("ERROR: Missing id token")
                return ""
            }

            oauthPrefs.accessToken = tokenResponse.accessToken
            oauthPrefs.setAccessTokenExpiration(tokenResponse.expiresIn)
            oauthPrefs.idToken = tokenResponse.idToken
            oauthPrefs.setIdTokenExpiration(tokenResponse.expiresIn)
            oauthPrefs.refreshToken = tokenResponse.refreshToken
            oauthPrefs.setRefreshTokenExpiration(oauthConfiguration.refreshTokenLifespanSeconds)
            oauthPrefs.setRefreshTokenMaxAge(oauthConfiguration.refreshTokenMaxAgeSeconds)

            return oauthPrefs.accessToken
        }

        return ""
    }

    /**
     * Validation for refresh. It stores new tokens and the refresh expiration but does not call
     * setRefreshTokenMaxAge; only the sign-in and code-redemption paths set that.
     */
    private fun validateRefreshTokenResponse(dtoTokenResponse: DtoTokenResponse?): Boolean {
        dtoTokenResponse?.let { tokenResponse ->
            if (tokenResponse.error.isNotBlank()) {
                Timber.e("Error: ${tokenResponse.error}: ${tokenResponse.errorDescription}")
                return false
            }

            if (oauthConfiguration.requireIdToken && tokenResponse.idToken.isBlank()) {
                Timber.e("ERROR: Missing id token")
                return false
            }

            oauthPrefs.accessToken = tokenResponse.accessToken
            oauthPrefs.setAccessTokenExpiration(tokenResponse.expiresIn)
            oauthPrefs.idToken = tokenResponse.idToken
            oauthPrefs.setIdTokenExpiration(tokenResponse.expiresIn)
            oauthPrefs.refreshToken = tokenResponse.refreshToken
            oauthPrefs.setRefreshTokenExpiration(oauthConfiguration.refreshTokenLifespanSeconds)

            return true
        }

        return false
    }

    /**
     * The client token is the id token of the client-credentials response, stored with its own
     * expiration; an id token is always required here.
     */
    private fun validateClientTokenResponse(dtoTokenResponse: DtoTokenResponse?): String {
        dtoTokenResponse?.let { tokenResponse ->
            if (tokenResponse.error.isNotBlank()) {
                Timber.e("Error: ${tokenResponse.error}: ${tokenResponse.errorDescription}")
                return ""
            }

            if (tokenResponse.idToken.isBlank()) {
                Timber.e("ERROR: Missing id token")
                return ""
            }

            oauthPrefs.clientToken = tokenResponse.idToken
            oauthPrefs.setClientTokenExpiration(tokenResponse.expiresIn)

            return tokenResponse.idToken
        }

        return ""
    }

    /**
     * Drops every ':443' in the string, not only a port; for 'host:443/x' the result is 'host/x'.
     * Null stays null.
     */
    private fun removePort(url: String?): String? {
        return url?.replace(":443", "")
    }

    /**
     * Splits the query on '&' and each pair on the first '='. For 'code=a=b&flag' the map holds
     * code to 'a=b', and 'flag' has no '=' so it is dropped. A repeated key keeps its last value,
     * and a null query gives an empty map.
     */
    private fun getParams(query: String?): Map<String, String> {
        val params = mutableMapOf<String, String>()

        query?.split('&')?.forEach {
            it.split('=', limit = 2).let { param ->
                if (param.size == 2) {
                    params[param.first()] = param.last()
                }
            }
        }

        return params
    }

    /**
     * Picks the token by the same requireIdToken switch that decides where sign-in reads user
     * info.
     */
    fun getToken() = if (oauthConfiguration.requireIdToken) idToken else accessToken

    /**
     * Each network method builds its own client, so these three-minute connect, read and write
     * limits apply per call and a stalled request can block its caller that long per phase.
     */
    private fun setOAuthTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.connectTimeout(3, TimeUnit.MINUTES)
        builder.readTimeout(3, TimeUnit.MINUTES)
        builder.writeTimeout(3, TimeUnit.MINUTES)
        return builder
    }

    /**
     * Each value string is sent as the grant_type form field.
     */
    enum class GrantType(val value: String) {
        AUTHORIZATION_CODE("authorization_code"),
        REFRESH_TOKEN("refresh_token"),
        PASSWORD("password"),
        CLIENT_CREDENTIALS("client_credentials")
    }

    /**
     * CURRENT_USER and NEW_USER compare the response's subject with the previously stored account
     * id; FAILED covers any validation, network or lookup failure.
     */
    enum class UserInfoResult {
        CURRENT_USER,
        NEW_USER,
        FAILED
    }

    companion object {
        const val HTTP_NOT_AUTHENTICATED = 480
        const val AUTHORIZATION_HEADER = "Authorization"

        private const val ISSUER = ""
        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val CLIENT_ID = "client_id"
        private const val CLIENT_SECRET = "client_secret"
        private const val REDIRECT_URI = "redirect_uri"
        private const val GRANT_TYPE = "grant_type"
        private const val CODE = "code"
        private const val STATE = "state"
        private const val SCOPE = "scope"
        private const val REFRESH_TOKEN = "refresh_token"

        /**
         * Shared by all instances; BASIC logs only the request and response lines, not headers or
         * bodies.
         */
        private val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

        /**
         * ignoreUnknownKeys lets token and user-info responses carry fields the DTOs do not
         * declare.
         */
        private val JSON = Json {
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = true
        }
    }
}
