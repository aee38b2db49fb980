/*
 * Defines the storage contract for OAuth tokens, their expiry times and per-request state and
 * nonce values, leaving persistence to subclasses. Validity checks compare the current time
 * against the stored expirations. checkSignInState combines the refresh token with both refresh
 * limits to classify the session. genState and genNonce write a fresh random UUID to the
 * protected-set property before returning it, so the returned and stored values match.
 */
package org.valnoria.ldsaccount.oauth2

import java.time.OffsetDateTime
import java.util.UUID

abstract class AbstractOauthPrefs {

    abstract var refreshToken: String

    abstract var accessToken: String
    abstract var idToken: String
    abstract var clientToken: String
    abstract var name: String

    abstract var accountId: String

    abstract var state: String
        protected set
    open fun genState(): String {
        state = UUID.randomUUID().toString()
        return state
    }

    abstract var nonce: String
        protected set
    open fun genNonce(): String {
        nonce = UUID.randomUUID().toString()
        return nonce
    }

    protected abstract var prefsVersion: Int

    protected abstract var refreshTokenExpiration: OffsetDateTime

    protected abstract var refreshTokenMaxExpiration: OffsetDateTime

    protected abstract var accessTokenExpiration: OffsetDateTime

    protected abstract var idTokenExpiration: OffsetDateTime

    protected abstract var clientTokenExpiration: OffsetDateTime

    open fun migrate() {
        // Nothing to do here
    }

    /**
     * A blank refresh token yields SIGNED_OUT regardless of dates. Otherwise the session is
     * SIGNED_IN only while now is before both the sliding and the maximum expiration; an
     * expiration of tomorrow with a maximum of yesterday gives EXPIRED.
     */
    open fun checkSignInState(): SignInState {
        val now = OffsetDateTime.now()
        return when {
            refreshToken.isBlank() -> SignInState.SIGNED_OUT
            now.isBefore(refreshTokenExpiration) && now.isBefore(refreshTokenMaxExpiration) -> SignInState.SIGNED_IN
            else -> SignInState.EXPIRED
        }
    }

    /**
     * Returns false, if the access token has expired
     */
    open fun isAccessTokenValid(): Boolean {
        // isBefore is strict, so a token is already invalid at the exact expiry instant; the same
        // holds for the id and client checks.
        return OffsetDateTime.now().isBefore(accessTokenExpiration)
    }

    /**
     * Returns false, if the id token has expired
     */
    open fun isIdTokenValid(): Boolean {
        return OffsetDateTime.now().isBefore(idTokenExpiration)
    }

    /**
     * Returns false, if the client token has expired
     */
    open fun isClientTokenValid(): Boolean {
        return OffsetDateTime.now().isBefore(clientTokenExpiration)
    }

    abstract fun setAccessTokenExpiration(expiresIn: Long)

    abstract fun setIdTokenExpiration(expiresIn: Long)

    abstract fun setClientTokenExpiration(expiresIn: Long)

    abstract fun setRefreshTokenExpiration(refreshTokenExpirationSeconds: Long)

    abstract fun setRefreshTokenMaxAge(refreshTokenMaxExpirationSeconds: Long)

    abstract fun signOut()
}
