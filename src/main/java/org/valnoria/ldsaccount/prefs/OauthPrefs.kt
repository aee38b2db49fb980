/*
 * Keeps the OAuth session in one private preferences file: tokens plus account name and id are
 * stored encrypted through EncryptUtil, and expiration times are stored as ISO offset date-time
 * strings. The set*Expiration methods turn a lifetime in seconds into an absolute time. The
 * access, id and client token getters return an empty string once that time has passed. Nonce and
 * state live only in memory. migrate() should run before the expirations are read, so version-0
 * data is converted first, and signOut() wipes everything synchronously.
 */
package org.valnoria.ldsaccount.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import org.valnoria.ldsaccount.oauth2.AbstractOauthPrefs
import org.valnoria.mobile.util.EncryptUtil
import timber.log.Timber

class OauthPrefs(application: Application, private val encryptUtil: EncryptUtil) :
    AbstractOauthPrefs() {
    /**
     * Holds every persisted value in this class, including prefsVersion. Nonce and state are not
     * stored here.
     */
    private val sharedPrefs: SharedPreferences =
        application.getSharedPreferences(OAUTH_CONFIG, Context.MODE_PRIVATE)

    /**
     * Kept only in memory, so it does not survive process death. genNonce() sets it and signOut()
     * clears it.
     */
    override var nonce: String = ""
        protected set

    override var state: String = ""
        protected set

    /**
     * ************************************************************ *
     * PREFERENCES version
     */
    override var prefsVersion: Int
        get() = sharedPrefs.getInt(OAUTH_PREF_VERSION, 0)
        set(value) {
            // apply() writes to disk in the background, but the in-memory preferences update at
            // once, so an immediate read returns the new value.
            val editor = sharedPrefs.edit()
            editor.putInt(OAUTH_PREF_VERSION, value)
            editor.apply()
        }

    /**
     * ************************************************************ *
     * TOKEN EXPIRATION VALUES
     */
    override var accessTokenExpiration: OffsetDateTime
        get() {
            // A missing key or a missing value falls back to DAWN_OF_TIME. That time is always in
            // the past, so a token with no recorded expiration counts as expired.
            val timeStr = sharedPrefs.getString(ACCESS_TOKEN_EXPIRATION, null)
            return timeStr?.let { parseOffsetDateTimeString(it) } ?: DAWN_OF_TIME
        }
        set(value) {
            val editor = sharedPrefs.edit()
            // Formatting keeps the offset in the string, so parseOffsetDateTimeString reads the
            // same instant back no matter what the device's offset is later.
            editor.putString(
                ACCESS_TOKEN_EXPIRATION,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
            )
            editor.apply()
        }

    override var idTokenExpiration: OffsetDateTime
        get() {
            val timeStr = sharedPrefs.getString(ID_TOKEN_EXPIRATION, null)
            return timeStr?.let { parseOffsetDateTimeString(it) } ?: DAWN_OF_TIME
        }
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(
                ID_TOKEN_EXPIRATION,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
            )
            editor.apply()
        }

    override var refreshTokenExpiration: OffsetDateTime
        get() {
            val timeStr = sharedPrefs.getString(REFRESH_TOKEN_EXPIRATION, null)
            return timeStr?.let { parseOffsetDateTimeString(it) } ?: DAWN_OF_TIME
        }
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(
                REFRESH_TOKEN_EXPIRATION,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
            )
            editor.apply()
        }

    override var refreshTokenMaxExpiration: OffsetDateTime
        get() {
            val timeStr = sharedPrefs.getString(REFRESH_TOKEN_MAX_EXPIRATION, null)
            return timeStr?.let { parseOffsetDateTimeString(it) } ?: DAWN_OF_TIME
        }
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(
                REFRESH_TOKEN_MAX_EXPIRATION,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
            )
            editor.apply()
        }

    override var clientTokenExpiration: OffsetDateTime
        get() {
            val timeStr = sharedPrefs.getString(CLIENT_TOKEN_EXPIRATION, null)
            return timeStr?.let { parseOffsetDateTimeString(it) } ?: DAWN_OF_TIME
        }
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(
                CLIENT_TOKEN_EXPIRATION,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
            )
            editor.apply()
        }

    /**
     * ************************************************************ *
     * TOKENS
     */
    override var accessToken: String
        get() = if (isAccessTokenValid()) {
            // An expired token reads as "" even though its ciphertext stays in the file. A null
            // from decrypt also becomes "".
            encryptUtil.decrypt(sharedPrefs.getString(ACCESS_TOKEN, ""))
                ?: ""
        } else ""
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(ACCESS_TOKEN, encryptUtil.encrypt(value))
            editor.apply()
        }

    override var idToken: String
        get() = if (isIdTokenValid()) {
            // Guarded by isIdTokenValid(), so after expiration this returns "" rather than the
            // stored value.
            encryptUtil.decrypt(sharedPrefs.getString(ID_TOKEN, ""))
                ?: ""
        } else ""
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(ID_TOKEN, encryptUtil.encrypt(value))
            editor.apply()
        }

    override var clientToken: String
        get() = if (isClientTokenValid()) {
            // Guarded by isClientTokenValid(), so after expiration this returns "" rather than the
            // stored value.
            encryptUtil.decrypt(sharedPrefs.getString(CLIENT_TOKEN, ""))
                ?: ""
        } else ""
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(CLIENT_TOKEN, encryptUtil.encrypt(value))
            editor.apply()
        }

    /**
     * Unlike the other tokens, no expiration check guards this getter, even though
     * refreshTokenExpiration is stored.
     */
    override var refreshToken: String
        get() = encryptUtil.decrypt(sharedPrefs.getString(REFRESH_TOKEN, ""))
            ?: ""
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(REFRESH_TOKEN, encryptUtil.encrypt(value))
            editor.apply()
        }

    override var name: String
        get() = encryptUtil.decrypt(sharedPrefs.getString(NAME, ""))
            ?: ""
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(NAME, encryptUtil.encrypt(value))
            editor.apply()
        }

    override var accountId: String
        get() = encryptUtil.decrypt(sharedPrefs.getString(ACCOUNT_ID, ""))
            ?: ""
        set(value) {
            val editor = sharedPrefs.edit()
            editor.putString(ACCOUNT_ID, encryptUtil.encrypt(value))
            editor.apply()
        }

    /**
     * ************************************************************ *
     * NONCE / STATE
     */
    override fun genNonce(): String {
        // Each call replaces the previous value with a fresh random UUID, so only the most recent
        // nonce is remembered.
        nonce = UUID.randomUUID().toString()
        return nonce
    }

    override fun genState(): String {
        state = UUID.randomUUID().toString()
        return state
    }

    /**
     * ************************************************************ *
     * SIGN OUT
     */
    override fun signOut() {
        // commit() is synchronous, unlike the setters' apply(), so the file is empty when signOut
        // returns. Because prefsVersion is cleared too, the next migrate() sees version 0.
        val editor = sharedPrefs.edit()
        editor.clear()
        editor.commit()

        // Clear nonce and state
        state = ""
        nonce = ""
    }

    /**
     * ************************************************************ *
     * EXPIRATIONS
     */
    override fun setAccessTokenExpiration(expiresIn: Long) {
        // The lifetime is cut by EXPIRATION_OFFSET. For example, expiresIn = 3600 stores now +
        // 3300 s. Any expiresIn of 300 or less gives a time that is not in the future, so the
        // token is invalid at once.
        val expiry = OffsetDateTime.now().plusSeconds(expiresIn - EXPIRATION_OFFSET)
        accessTokenExpiration = expiry
    }

    override fun setIdTokenExpiration(expiresIn: Long) {
        val expiry = OffsetDateTime.now().plusSeconds(expiresIn - EXPIRATION_OFFSET)
        idTokenExpiration = expiry
    }

    override fun setRefreshTokenExpiration(refreshTokenExpirationSeconds: Long) {
        // Refresh lifetimes are stored as given, with no EXPIRATION_OFFSET taken off.
        val expiry = OffsetDateTime.now().plusSeconds(refreshTokenExpirationSeconds)
        refreshTokenExpiration = expiry
    }

    override fun setRefreshTokenMaxAge(refreshTokenMaxExpirationSeconds: Long) {
        val expiry = OffsetDateTime.now().plusSeconds(refreshTokenMaxExpirationSeconds)
        refreshTokenMaxExpiration = expiry
    }

    override fun setClientTokenExpiration(expiresIn: Long) {
        // Same 300-second reduction as the access token. For example, expiresIn = 600 yields now +
        // 300 s.
        val expiry = OffsetDateTime.now().plusSeconds(expiresIn - EXPIRATION_OFFSET)
        clientTokenExpiration = expiry
    }

    /**
     * ************************************************************ *
     * CHECK TOKEN VALIDITY
     */
    override fun isAccessTokenValid(): Boolean =
        OffsetDateTime.now().isBefore(accessTokenExpiration)

    /**
     * Blank and unparseable strings both map to DAWN_OF_TIME, so bad data reads as expired rather
     * than throwing. Parse failures are also logged.
     */
    private fun parseOffsetDateTimeString(s: String): OffsetDateTime {
        if (s.isBlank()) {
            return DAWN_OF_TIME
        }

        return try {
            OffsetDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse time string: $s")
            DAWN_OF_TIME
        }
    }

    override fun migrate() {
        // Returns early when the stored version already matches, so repeated calls do nothing.
        if (prefsVersion == CURRENT_PREFS_VERSION) return

        // Version 0 is the getInt default, so it covers both a never-written version and a file
        // cleared by signOut.
        if (prefsVersion == 0) {
            Timber.d("Migrating to OAuth Prefs version 1")

            // Version-0 data stored the access expiration as a local date-time with no offset.
            // Only this key is converted, and the other expirations are left as they are.
            val parser = DateTimeFormatter.ISO_LOCAL_DATE_TIME
            val timeStr = sharedPrefs.getString(ACCESS_TOKEN_EXPIRATION, "")
            if (timeStr != null && timeStr.isNotBlank()) {
                val expirationTime = try {
                    // The device's offset at migration time is attached to the parsed local time.
                    // A failed parse stores DAWN_OF_TIME, which makes the access token expired.
                    LocalDateTime.parse(timeStr, parser).atOffset(OffsetDateTime.now().offset)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to parse access token expiration during pref migration")
                    DAWN_OF_TIME
                }

                accessTokenExpiration = expirationTime
            }

            // Set even when nothing was converted or the parse failed, so the migration runs at
            // most once per version-0 state.
            prefsVersion = CURRENT_PREFS_VERSION
        }
    }

    companion object {
        /**
         * Used as the "expired" result whenever an expiration is missing, blank or unreadable,
         * because the current time is always after it.
         */
        private val DAWN_OF_TIME =
            OffsetDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC)
        private const val OAUTH_CONFIG = "OauthConfig"
        private const val OAUTH_PREF_VERSION = "OAUTH_PREF_VERSION"
        private const val ACCESS_TOKEN_EXPIRATION = "ACCESS_TOKEN_EXPIRATION"
        private const val ID_TOKEN_EXPIRATION = "ID_TOKEN_EXPIRATION"
        private const val REFRESH_TOKEN_EXPIRATION = "REFRESH_TOKEN_EXPIRATION"
        private const val REFRESH_TOKEN_MAX_EXPIRATION = "REFRESH_TOKEN_MAX_EXPIRATION"
        private const val CLIENT_TOKEN_EXPIRATION = "CLIENT_TOKEN_EXPIRATION"
        private const val ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val ID_TOKEN = "ID_TOKEN"
        private const val CLIENT_TOKEN = "CLIENT_TOKEN"
        private const val REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val NAME = "NAME"
        private const val ACCOUNT_ID = "ACCOUNT_ID"
        private const val CURRENT_PREFS_VERSION = 1
        private const val EXPIRATION_OFFSET = 300L // 5 minutes before actual expiration
    }
}
