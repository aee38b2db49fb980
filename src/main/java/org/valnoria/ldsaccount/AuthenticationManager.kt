/*
 * Routes sign-in, sign-out, sign-in checks and request credentials to either an OAuth manager or a
 * WAM2 account utility, depending on the mutable authMode. signIn checks connectivity and
 * non-empty credentials before dispatching on the mode. WAM2 paths throw IllegalStateException
 * when the optional WAM2 dependencies were not supplied. signIn, isSignedIn and getAuthData
 * serialize on one string lock. migrateWamToOauth reuses the WAM credentials saved by a successful
 * WAM2 sign-in to sign in with OAuth, and it signs out of WAM2 only after OAuth succeeds.
 */
package org.valnoria.ldsaccount

import android.content.Context
import android.content.Intent
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.valnoria.ldsaccount.oauth2.OauthManager
import org.valnoria.ldsaccount.oauth2.OauthRefreshUtil
import org.valnoria.ldsaccount.prefs.WamPrefs
import org.valnoria.ldsaccount.ux.oauth2.web.BaseOauthWebSignInActivity
import org.valnoria.ldsaccount.ux.oauth2.web.DefaultOauthWebSignInActivity
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil
import org.valnoria.ldsaccount.wam2.Wam2Environment
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

class AuthenticationManager(
    var authMode: AuthType,
    private val networkUtil: NetworkUtil,
    private val oauthManager: OauthManager,
    private val oauthRefreshUtil: OauthRefreshUtil,
    private val wam2AccountUtil: Wam2AccountUtil? = null,
    private val wamPrefs: WamPrefs? = null,
    private val wam2Environment: Wam2Environment? = null,
) {

    @Throws(IOException::class)
    fun signIn(username: String?, password: String?): AuthResult {
        // The early returns inside this inline lambda return from signIn itself and release the
        // lock. The checks run in order, so a missing network is reported as NO_INTERNET even when
        // the credentials are also empty.
        return synchronized(LOCK) {
            Timber.d("Performing authentication [mode: $authMode]...")

            if (!networkUtil.isConnected()) {
                return AuthResult.none(AuthStatus.NO_INTERNET)
            }

            if (username.isNullOrEmpty()) {
                return AuthResult.none(AuthStatus.NO_CREDENTIALS)
            }

            if (password.isNullOrEmpty()) {
                return AuthResult.none(AuthStatus.NO_CREDENTIALS)
            }

            // Any mode other than OAUTH or WAM2, such as NONE, yields UNKNOWN_FAILURE without
            // contacting a server.
            val authResult = when (authMode) {
                AuthType.OAUTH -> signInOauth(username, password)
                AuthType.WAM2 -> signInWam2(username, password)
                else -> AuthResult.none(AuthStatus.UNKNOWN_FAILURE)
            }

            Timber.d("Sign In result [$authResult]")

            return authResult
        }
    }

    /**
     * User info is attached only on SUCCESS; every other status becomes a result with no account
     * data.
     */
    private fun signInOauth(username: String, password: String): AuthResult {
        val (status, userInfo) = oauthManager.signIn(username, password)
        Timber.d("OAuth Status: $status")

        return if (status == AuthStatus.SUCCESS)
            AuthResult.oauth(status, userInfo)
        else
            AuthResult.none(status)
    }

    @Throws(IOException::class)
    private fun signInWam2(username: String, password: String): AuthResult {
        // A manager is obtained only when both the environment and the account util are present;
        // if either is null, this throws instead of returning a failure status.
        val wam2Manager = wam2Environment
            ?.let { wam2AccountUtil }
            ?.wam2Manager
            ?: errorNoWam2()

        val status = wam2Manager.authenticate(wam2Environment, username, password)
        // A null status from the manager is treated the same as missing WAM2 setup and ends in
        // IllegalStateException.
        if (status != null) {
            Timber.d("WAM2 status: $status")

            return if (status == AuthStatus.SUCCESS) {
                // Credentials are stored only after a successful WAM2 login; getName and
                // migrateWamToOauth later read them back.
                wamPrefs?.saveCredentials(username, password)
                AuthResult.wam2(status)
            } else {
                AuthResult.none(status)
            }
        }

        return errorNoWam2()
    }

    fun signOut() {
        when (authMode) {
            AuthType.OAUTH -> oauthManager.signOut()
            // This is not guarded by the lock, unlike sign-in. In WAM2 mode without an account
            // util it throws.
            AuthType.WAM2 -> wam2AccountUtil?.signOut() ?: errorNoWam()
            else -> Unit
        }
    }

    fun isSignedIn(): Boolean =
        synchronized(LOCK) {
            when (authMode) {
                AuthType.OAUTH -> oauthManager.isSignedIn()
                AuthType.WAM2 -> wam2AccountUtil?.hasCredentials() ?: errorNoWam2()
                else -> false
            }
        }

    fun getAuthData(): AuthData =
        synchronized(LOCK) {
            when (authMode) {
                AuthType.OAUTH -> AuthData(AuthType.OAUTH, getOauthToken())
                AuthType.WAM2 -> AuthData(AuthType.WAM2, getWam2Cookie())
                else -> AuthData(AuthType.NONE, "")
            }
        }

    /**
     * A blank token triggers one refresh. On success the method calls itself to read the new
     * token. Listeners are notified of the refresh outcome whether it succeeded or failed, and a
     * failed refresh leaves the blank token as the result.
     */
    internal fun getOauthToken(): String {
        var token: String = oauthManager.getToken()

        if (token.isBlank()) {
            // Refresh
            val refreshResult = oauthManager.refreshTokens()
            if (refreshResult.isSuccess) {
                // Refresh success - fetch new token
                token = getOauthToken()
            }

            oauthRefreshUtil.notifyListeners(refreshResult)
        }

        return token
    }

    /**
     * Returns null for missing or invalid credentials and an empty string for any other failure,
     * so callers can tell "not signed in" apart from a failed check.
     */
    internal fun getWam2Cookie(): String? {
        val connectionStatus = wam2AccountUtil
            ?.let { util ->
                wam2Environment?.let {
                    util.checkAuthenticatedConnection(wam2Environment)
                } ?: errorNoWam2()
            }
            ?: errorNoWam2()

        return when (connectionStatus) {
            AuthStatus.NO_CREDENTIALS,
            AuthStatus.INVALID_CREDENTIALS,
                -> null

            // An authenticated connection with no session still yields an empty string rather than
            // null.
            AuthStatus.SUCCESS -> wam2AccountUtil.wam2Manager.session?.cookie ?: ""

            else -> {
                Timber.w(" *** Wam2AccountInterceptor FAILED to auth request [$connectionStatus] *** ")

                ""
            }
        }
    }

    /**
     * Reports the configured mode only if that mode currently has a signed-in user; otherwise it
     * reports NONE. Unlike isSignedIn, it does not take the lock.
     */
    fun getAuthType(): AuthType =
        when (authMode) {
            AuthType.OAUTH -> if (oauthManager.isSignedIn()) AuthType.OAUTH else AuthType.NONE
            AuthType.WAM2 -> if (wam2AccountUtil?.hasCredentials() ?: errorNoWam2()) {
                AuthType.WAM2
            } else {
                AuthType.NONE
            }

            else -> AuthType.NONE
        }

    fun getBearerHeader(token: String) = oauthManager.getBearerHeader(token)

    fun getAccountId() = oauthManager.getAccountId()

    /**
     * The name source follows the effective type, so a WAM2 mode with no stored credentials yields
     * an empty string.
     */
    fun getName() = when (getAuthType()) {
        AuthType.OAUTH -> oauthManager.getName()
        AuthType.WAM2 -> wamPrefs?.username ?: ""
        AuthType.NONE -> ""
    }

    fun refreshTokens(): OauthRefreshResult =
        oauthManager.refreshTokens()

    suspend fun migrateWamToOauth(
        returnSuccessOnMultiFactorFailure: Boolean = true,
    ): AuthStatus =
        withContext(Dispatchers.IO) {
            Timber.i("Migrating from Wam to Oauth...")
            return@withContext when (getAuthType()) {
                AuthType.WAM2 -> {
                    if (!networkUtil.isConnected()) {
                        AuthStatus.NO_INTERNET
                    } else {
                        val username = wamPrefs?.username
                        val password = wamPrefs?.password
                        // Blank stored credentials cannot be migrated, so the WAM2 session is
                        // cleared and the user must sign in again.
                        if (username.isNullOrBlank() || password.isNullOrBlank()) {
                            wam2AccountUtil?.signOut()
                            AuthStatus.NO_CREDENTIALS
                        } else {
                            val authResult = signInOauth(username, password)

                            // A multi-factor error leaves WAM2 signed in. With the default flag
                            // the caller receives SUCCESS and stays on WAM; with false it receives
                            // the OAuth status.
                            if (authResult.isOauthMultiFactorError) {
                                Timber.e("Failed to Migrate from Wam to Oauth..." +
                                        " remain on Wam ([$authResult]"
                                )
                                if (returnSuccessOnMultiFactorFailure) {
                                    return@withContext AuthStatus.SUCCESS
                                } else {
                                    return@withContext authResult.status
                                }
                            }

                            when (authResult.status) {
                                AuthStatus.SUCCESS -> {
                                    Timber.i("SUCCESS Migrating from Wam to Oauth")
                                    // The WAM2 sign-out happens only after OAuth succeeded, so a
                                    // failed migration never leaves the user with neither session.
                                    wam2AccountUtil?.signOut()
                                    AuthStatus.SUCCESS
                                }

                                else -> authResult.status
                            }
                        }
                    }
                }

                // With no signed-in user there is nothing to migrate. Any other type, which is
                // already OAUTH, is reported as SUCCESS.
                AuthType.NONE -> AuthStatus.NO_CREDENTIALS

                else -> AuthStatus.SUCCESS
            }
        }

    fun createSignInAuthorizationIntent(
        context: Context,
        activityClass: Class<out BaseOauthWebSignInActivity> = DefaultOauthWebSignInActivity::class.java,
        previousSignInFailed: Boolean = false,
        customSignInFailedMessage: Int = 0,
        showBackArrow: Boolean = false,
    ): Intent =
        oauthManager.createSignInAuthorizationIntent(
            context,
            activityClass,
            previousSignInFailed,
            customSignInFailedMessage,
            showBackArrow,
        )

    private fun errorNoWam(): Nothing = throw IllegalStateException("WAM not initialized")

    private fun errorNoWam2(): Nothing = throw IllegalStateException("WAM2 not initialized")

    fun getClientToken(): String =
        oauthManager.authenticateClient()

    companion object {
        // These custom status codes are exposed to callers; this class does not reference them
        // itself.
        const val HTTP_NOT_AUTHENTICATED = 480
        const val HTTP_CLIENT_NOT_AUTHENTICATED = 481
        const val HTTP_NO_CREDENTIALS = 482
        // A compile-time string constant is interned, so every instance of this class locks on the
        // same object.
        private const val LOCK = "AuthenticationManagerLock"
    }
}
