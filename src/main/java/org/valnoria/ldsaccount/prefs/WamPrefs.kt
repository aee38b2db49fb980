/*
 * Keeps a username and password in the private "ldsa" shared preferences, encrypting each value
 * through EncryptUtil, and serves them to callers through the Wam2CredentialsManager contract.
 * saveCredentials encrypts both values and writes them in one asynchronous apply. The getters read
 * and decrypt the values on every access and return an empty string when nothing usable is stored.
 */
package org.valnoria.ldsaccount.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.ldsaccount.wam2.Wam2CredentialsManager
import org.valnoria.mobile.util.EncryptUtil

@Singleton
class WamPrefs @Inject constructor(
    application: Application,
    private val encryptUtil: EncryptUtil
) : Wam2CredentialsManager {

    private val preferences: SharedPreferences = application.getSharedPreferences("ldsa", Context.MODE_PRIVATE)

    override fun reset() {
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Credentials count as present only when both keys exist and the stored password decrypts to a
     * non-empty value; the username's content is not checked.
     */
    override fun hasCredentials(): Boolean =
        preferences.contains(PREF_PASSWORD) && !TextUtils.isEmpty(encryptUtil.decrypt(preferences.getString(PREF_PASSWORD, ""))) &&
                preferences.contains(PREF_USERNAME)

    fun saveCredentials(username: String, password: String) {
        val editor = preferences.edit()
        editor.putString(PREF_USERNAME, encryptUtil.encrypt(username))
        editor.putString(PREF_PASSWORD, encryptUtil.encrypt(password))
        editor.apply()
    }

    /**
     * A blank stored username skips decryption and returns an empty string.
     */
    override val username
        get() = preferences.getString(PREF_USERNAME, "").orEmpty()
            .takeIf { it.isNotBlank() }?.let { encryptUtil.decrypt(it) } ?: ""

    override val password
        get() = encryptUtil.decrypt(preferences.getString(PREF_PASSWORD, "")) ?: ""

    companion object {
        private const val PREF_USERNAME = "data1"
        private const val PREF_PASSWORD = "data2"
    }

}
