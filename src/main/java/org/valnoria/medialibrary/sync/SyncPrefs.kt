/*
 * Stores sync account state in a private SharedPreferences file and mirrors the signed-in and
 * registered flags into LiveData. Each setter writes its key through an applied edit, and the two
 * flag setters also post the new value so observers update. The app instance id is created lazily
 * on first read, and a reset clears it so that the next read generates a fresh one.
 */
package org.valnoria.medialibrary.sync

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.util.UUID
import javax.inject.Inject
import org.valnoria.medialibrary.ui.util.GMDateTimeFormatterUtil

@Reusable
class SyncPrefs @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(SYNC_PREFERENCES, Context.MODE_PRIVATE)

    companion object {
        private const val SYNC_PREFERENCES = "sync_prefs"
        private const val PREF_SYNC_TS = "PREF_SYNC_TS"
        private const val PREF_SIGNED_IN = "PREF_SIGNED_IN"
        private const val PREF_REGISTERED = "PREF_REGISTERED"
        private const val PREF_PREFERRED_NAME = "PREF_PREFERRED_NAME"
        private const val PREF_PERSON_ID = "PREF_PERSON_ID"
        private const val PREF_SYNC_REGISTRATION_VERSION = "PREF_SYNC_REGISTRATION_VERSION"
        private const val APP_INSTANCE_PREFIX = "LML-ANDROID-"
        private const val APP_INSTANCE_ID_KEY = "APP_INSTANCE_ID"
    }

    /**
     * An empty or blank stored value makes the getter build the prefixed random UUID, persist it
     * and return it; later reads return the stored string unchanged.
     */
    val appInstanceId: String
        get() {
            var uuid = preferences.getString(APP_INSTANCE_ID_KEY, "")
            if (uuid.isNullOrBlank()) {
                uuid = "${APP_INSTANCE_PREFIX}${UUID.randomUUID()}"
                preferences.edit {
                    putString(APP_INSTANCE_ID_KEY, uuid)
                }
            }
            return uuid
        }

    /**
     * Writes an empty string rather than removing the key; the appInstanceId getter treats that as
     * absent and creates a new id on its next read.
     */
    fun resetAppInstanceId() {
        preferences.edit {
            putString(APP_INSTANCE_ID_KEY, "")
        }
    }

    /**
     * Reads as an empty string until a value has been saved.
     */
    var personId: String
        get() = preferences.getString(PREF_PERSON_ID, "").orEmpty()
        set(value) {
            preferences.edit {
                putString(PREF_PERSON_ID, value)
            }
        }

    var personName: String
        get() = preferences.getString(PREF_PREFERRED_NAME, "").orEmpty()
        set(value) {
            preferences.edit {
                putString(PREF_PREFERRED_NAME, value)
            }
        }

    private val _signedInLiveData = MutableLiveData<Boolean>()
    private val _registeredLiveData = MutableLiveData<Boolean>()

    val signedInLiveData: LiveData<Boolean>
        get() = _signedInLiveData

    val registeredLiveData: LiveData<Boolean>
        get() = _registeredLiveData

    var registered: Boolean
        get() = preferences.getBoolean(PREF_REGISTERED, false)
        set(value) {
            preferences.edit {
                putBoolean(PREF_REGISTERED, value)
                // postValue may run on any thread; observers receive the value later on the main
                // thread, independent of when the edit is applied.
                _registeredLiveData.postValue(value)
            }
        }

    var syncTs: LocalDateTime
        get() {
            // With no stored timestamp, the default 0 is passed to fromMillis, so a first read
            // still returns a LocalDateTime rather than null.
            return GMDateTimeFormatterUtil.fromMillis(preferences.getLong(PREF_SYNC_TS, 0))
        }
        set(value) {
            preferences.edit {
                putLong(PREF_SYNC_TS, GMDateTimeFormatterUtil.toMillis(value))
            }
        }

    var signedIn: Boolean
        get() = preferences.getBoolean(PREF_SIGNED_IN, false)
        set(value) {
            preferences.edit {
                putBoolean(PREF_SIGNED_IN, value)
            }
            // Posted after the edit block, unlike registered, but with the same asynchronous
            // delivery to observers.
            _signedInLiveData.postValue(value)
        }

    /**
     * Reads as 0 until a version has been saved.
     */
    var syncRegistrationVersion: Int
        get() = preferences.getInt(PREF_SYNC_REGISTRATION_VERSION, 0)
        set(version) {
            preferences.edit {
                putInt(PREF_SYNC_REGISTRATION_VERSION, version)
            }
        }

    /**
     * Seeds both LiveData synchronously from the stored flags; setting value requires the main
     * thread, and without this seeding observers would see nothing until a setter runs.
     */
    init {
        _signedInLiveData.value = signedIn
        _registeredLiveData.value = registered
    }
}
