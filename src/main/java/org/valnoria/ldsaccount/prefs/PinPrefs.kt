package org.valnoria.ldsaccount.prefs

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.Instant
import org.valnoria.mobile.util.EncryptUtil

/**
 * Shared Preferences storage for the app security Pin
 */
class PinPrefs(application: Application) {
    private val preferences: SharedPreferences =
        application.getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE)
    private val encryptUtil = EncryptUtil()
    private val _unlockTimeLiveData = MutableLiveData<Instant>()
    val unlockTimeLiveData: LiveData<Instant> = _unlockTimeLiveData

    init {
        // The initial unlock time is posted asynchronously, so observers can see no value until
        // the main thread runs the post.
        _unlockTimeLiveData.postValue(getUnlockTime())
    }

    /**
     * Gets the current app pin, or empty if not set.
     */
    val pin: String get() {
        val str = encryptUtil.decrypt(preferences.getString(PREF_APP_PIN, ""))

        return str ?: ""
    }

    private fun setPin(value: String?) {
        preferences.edit {
            putString(PREF_APP_PIN, encryptUtil.encrypt(value))
        }
    }

    val oldPin: String get() {
        val str = encryptUtil.decrypt(preferences.getString(PREF_OLD_PIN, ""))
        return str ?: ""
    }

    private fun setOldPin(value: String?) {
        preferences.edit {
            putString(PREF_OLD_PIN, encryptUtil.encrypt(value))
        }
    }

    val tryCount: Int
        /**
         * Return the number of incorrect tries
         */
        get() {
            // A missing, undecryptable or non-numeric value counts as 0 tries.
            val str = encryptUtil.decrypt(preferences.getString(PREF_PIN_TRY_COUNT, null))
            var value = 0
            str?.toIntOrNull()?.let {
                value = it
            }

            return value
        }

    private fun setTryCount(value: Int) {
        preferences.edit {
            putString(PREF_PIN_TRY_COUNT, encryptUtil.encrypt("$value"))
        }
    }

    val failCount: Int
        /**
         * Return the number of failed tries
         */
        get() {
            val str = encryptUtil.decrypt(preferences.getString(PREF_FAIL_COUNT, null))

            return str?.toIntOrNull() ?: 0
        }

    private fun setFailCount(value: Int) {
        preferences.edit {
            putString(PREF_FAIL_COUNT, encryptUtil.encrypt("$value"))
        }
    }

    /**
     * Gets the current time that the app can be unlocked
     */
    fun getUnlockTime(): Instant {
        // An absent or unreadable value yields Instant.EPOCH, which is in the past, so the app
        // counts as unlockable.
        val str = encryptUtil.decrypt(preferences.getString(PREF_UNLOCK_TIME, null))

        if (str != null) {
            str.toLongOrNull()?.also {
                return Instant.ofEpochMilli(it)
            }
        }

        return Instant.EPOCH
    }

    /**
     * Set the time that the app can be unlocked.
     *
     * @param value the time that the app can be unlocked
     */
    fun setUnlockTime(value: Instant) {
        val timeStr = "${value.toEpochMilli()}"
        preferences.edit {
            // The new value is posted to LiveData before it is written to preferences. The edit
            // block applies asynchronously, so observers may see the value before it is stored.
            _unlockTimeLiveData.postValue(value)
            putString(PREF_UNLOCK_TIME, encryptUtil.encrypt(timeStr))
        }
    }

    fun resetTryCount() {
        synchronized(PIN_LOCK) {
            setTryCount(0)
        }
    }

    fun resetFailCount() {
        synchronized(PIN_LOCK) {
            setFailCount(0)
        }
    }

    fun resetUnlockTime() {
        synchronized(PIN_LOCK) {
            setUnlockTime(Instant.EPOCH)
        }
    }

    /**
     * The read and the write happen under PIN_LOCK, so concurrent increments cannot lose a count
     * within this process.
     */
    fun incrementTryCount(): Int {
        synchronized(PIN_LOCK) {
            val newTryCount = tryCount + 1
            setTryCount(newTryCount)

            return newTryCount
        }
    }

    fun incrementFailCount(): Int {
        synchronized(PIN_LOCK) {
            val newFailCount = failCount + 1
            setFailCount(newFailCount)

            return newFailCount
        }
    }

    /**
     * Set the pin to unlock the app. Resets try count and unlock.
     */
    fun setAppPin(pin: String) {
        synchronized(PIN_LOCK) {
            setPin(pin)
            setTryCount(0)
            setFailCount(0)
            setUnlockTime(Instant.EPOCH)
        }
    }

    /**
     * Stores the current pin in case of revert and clears current pin.
     */
    fun removePin() {
        synchronized(PIN_LOCK) {
            // Saves the current pin as the old pin before clearing, so revertPin can restore it. A
            // second removePin overwrites the saved pin with "".
            val pin = this.pin
            setOldPin(pin)
            setPin("")
        }
    }

    /**
     * Reverts the pin to the old saved pin
     */
    fun revertPin() {
        synchronized(PIN_LOCK) {
            val oldPin = this.oldPin
            setPin(oldPin)
            setOldPin("")
        }
    }

    /**
     * Clear all pin-related values
     */
    fun clearAll() {
        synchronized(PIN_LOCK) {
            setPin("")
            setOldPin("")
            setTryCount(0)
            setFailCount(0)
            setUnlockTime(Instant.EPOCH)
        }
    }

    companion object {
        private const val PREFS_FILENAME = "Pin"
        private const val PREF_APP_PIN = "appPin"
        private const val PREF_OLD_PIN = "oldPin"
        private const val PREF_PIN_TRY_COUNT = "pinTryCount"
        private const val PREF_FAIL_COUNT = "failCount"
        private const val PREF_UNLOCK_TIME = "unlockTime"
        /**
         * A string literal used as a monitor. Interned constants are shared, so this lock is the
         * same object wherever this literal is used.
         */
        private const val PIN_LOCK = "PIN_LOCK"
    }
}
