/*
 * Runs a PIN screen that can unlock the app with a stored PIN, create one, reset it or remove it,
 * and can offer a biometric prompt first. Launch options are read from the SavedStateHandle. The
 * init block either hides the keypad and emits UseBiometric, or calls usePin, which picks the
 * PinState to show. Digits build the pin string, and validate routes to one of four checks. Wrong
 * entries go through onFail, whose counters and unlock time in PinPrefs lead to timed lockouts and
 * then sign-out. Results reach the UI as LiveData and as one-shot events on a channel.
 */
package org.valnoria.ldsaccount.ux.pin

import android.app.Application
import androidx.annotation.StringRes
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.valnoria.ldsaccount.R
import org.valnoria.ldsaccount.prefs.PinPrefs
import org.valnoria.ldsaccount.util.pin.PinValidationUtil
import org.valnoria.mobile.livedata.updateIfChanged
import org.valnoria.mobile.util.LdsDeviceUtil
import timber.log.Timber

class PinViewModel(application: Application, private val savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    private val pinPrefs = PinPrefs(application)
    private val deviceUtil = LdsDeviceUtil(application)

    /**
     * requireNotNull makes these four options and lockTimeouts mandatory: if any key is absent,
     * construction throws IllegalArgumentException.
     */
    private val allowBiometric: Boolean = requireNotNull(savedStateHandle.get<Boolean>(ALLOW_BIOMETRIC))
    private val biometricConfirmationRequired: Boolean = requireNotNull(savedStateHandle.get<Boolean>(BIOMETRIC_CONFIRMATION_REQUIRED))
    private val minPinLength: Int = requireNotNull(savedStateHandle.get<Int>(MIN_PIN_LENGTH))
    private val pinLockCount: Int = requireNotNull(savedStateHandle.get<Int>(PIN_LOCK_COUNT))
    private val lockTimeouts: LongArray = requireNotNull(savedStateHandle.get<LongArray>(LOCK_TIMEOUTS))
    /**
     * This is the number of lockout stages, one per timeout entry.
     */
    private val maxPinLockCount = lockTimeouts.count()

    /**
     * Optional flags default to false, and init rejects the case where resetPin and removePin are
     * both true.
     */
    private val resetPin: Boolean = savedStateHandle[RESET_PIN] ?: false
    private val removePin: Boolean = savedStateHandle[REMOVE_PIN] ?: false
    private val allowConsecutiveAndRepetitive: Boolean = savedStateHandle[ALLOW_CONSECUTIVE_AND_REPETITIVE] ?: false

    // Every change is mirrored into the SavedStateHandle; typing clears any shown validation message
    private var pin by Delegates.observable(savedStateHandle.get<String>(PIN) ?: "") { _, _, newValue ->
        savedStateHandle.set(PIN, newValue)
        // Clearing pin after a failed check leaves the Incorrect or Mismatch message visible,
        // because an empty value skips this branch; only the next typed digit resets the status to
        // None.
        if (newValue.isNotEmpty()) {
            _pinValidationStatusLiveData.updateIfChanged(PinValidationStatus.None)
        }
    }
    /**
     * Holds the first entry of a new PIN in memory only; while it is non-empty, the create flow
     * shows VALIDATE (confirm) instead of CREATE.
     */
    private var tempPin = ""

    /**
     * Reads the same saved-state key the pin delegate writes, so each digit change reaches
     * observers.
     */
    val pinLiveData: LiveData<String> = savedStateHandle.getLiveData(PIN)

    private val _pinValidationStatusLiveData = MutableLiveData<PinValidationStatus>(PinValidationStatus.None)
    val pinValidationStatusLiveData: LiveData<PinValidationStatus> = _pinValidationStatusLiveData

    private val _pinStateLiveData = MutableLiveData<PinState>()
    val pinStateLiveData: LiveData<PinState> = _pinStateLiveData

    val lockTimerLiveData: LiveData<Long> = LockTimerLiveData(pinPrefs.unlockTimeLiveData, pinPrefs)
    /**
     * Any non-negative timer value counts as locked.
     */
    val lockLiveData: LiveData<Boolean> = lockTimerLiveData.map { it >= 0 }

    //Events

    private val _eventChannel = Channel<Event>()
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    sealed class Event {
        data class UseBiometric(val confirmationRequired: Boolean) : Event()
        data class PinCreated(val messageId: Int = R.string.pin_saved) : Event()
        data class PinRemoved(val messageId: Int = R.string.pin_removed) : Event()
        object Valid : Event()
        object SignOut : Event()
    }

    /**
     * Channel() uses the default rendezvous capacity, so send suspends until the UI receives;
     * launching per event keeps callers from blocking.
     */
    private fun sendEvent(event: Event): Job {
        return viewModelScope.launch {
            _eventChannel.apply { send(event) }
        }
    }

    /**
     * The permanent biometric lockout signs out. The temporary lockout sets a 30-second unlock
     * time and falls back to the PIN. Any other error only falls back to the PIN.
     */
    val biometricAuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> signOut()
                BiometricPrompt.ERROR_LOCKOUT -> {
                    onFail(true)
                    usePin()
                }
                else -> {
                    usePin()
                }
            }
        }

        // A biometric success clears the try count, the fail count and the unlock time before
        // signalling Valid.
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            pinPrefs.resetTryCount()
            pinPrefs.resetFailCount()
            pinPrefs.resetUnlockTime()
            sendEvent(Event.Valid)
        }

        // One unrecognised attempt leaves the prompt open and does not count toward PIN lockout.
        override fun onAuthenticationFailed() {
            Timber.i("Biometric authentication failed")
        }
    }

    // Constructor
    init {

        if (resetPin && removePin) {
            throw IllegalStateException("You can't remove and reset a pin at the same time!")
        }

        // Biometrics are offered only when a PIN exists, the flow is plain unlock and any lockout
        // has expired; otherwise the PIN path shows the lock timer.
        val supportsBiometric = !deviceUtil.isARC && deviceUtil.supportsBiometric(application)

        if (allowBiometric && supportsBiometric
            && pinPrefs.pin.isNotBlank()
            && !resetPin
            && !removePin
            && pinPrefs.getUnlockTime().isBefore(Instant.now())
        ) {
            _pinStateLiveData.value = PinState.HIDE
            sendEvent(Event.UseBiometric(biometricConfirmationRequired))
        } else {
            usePin()
        }
    }

    //Functions

    private fun usePin() {
        // Remove mode has a precondition: a stored PIN must exist, otherwise this throws.
        if (removePin) {
            if (pinPrefs.pin.isEmpty()) {
                throw IllegalStateException("Attempt to remove pin, but pin doesn't exist")
            }
        }

        // When no PIN is stored but oldPin is, revertPin runs before the state is chosen, so
        // updateState sees its result.
        if (pinPrefs.pin.isEmpty() && pinPrefs.oldPin.isNotEmpty()) {
            pinPrefs.revertPin()
        }

        // Once the unlock time is now or past, the try count and unlock time are cleared, but the
        // fail count is kept, so the next lockout uses the next timeout stage.
        if (!pinPrefs.getUnlockTime().isAfter(Instant.now())) {
            pinPrefs.resetTryCount()
            pinPrefs.resetUnlockTime()
        }

        updateState()
    }

    private fun updateState() {
        // The order matches validate's routing, so the shown state always describes the check that
        // will run.
        val pinState = when {
            resetPin -> getResetPinState()
            removePin -> PinState.VALIDATE
            pinPrefs.pin.isEmpty() -> getMissingPinState()
            else -> PinState.ENTER
        }

        _pinStateLiveData.postValue(pinState)
    }

    /**
     * The reset flow shows RESET while the old PIN is stored. After validateResetPin removes it,
     * it shows CREATE for the first entry and VALIDATE for the confirmation.
     */
    private fun getResetPinState(): PinState {
        return when {
            pinPrefs.pin.count() > 0 -> PinState.RESET
            tempPin.isEmpty() -> PinState.CREATE
            else -> PinState.VALIDATE
        }
    }

    private fun getMissingPinState(): PinState {
        return when {
            tempPin.isEmpty() -> PinState.CREATE
            else -> PinState.VALIDATE
        }
    }

    sealed class PinValidationStatus(@StringRes val messageId: Int) {
        object None : PinValidationStatus(R.string.empty_string)
        object Mismatch : PinValidationStatus(R.string.pin_error_mismatch)
        object Incorrect : PinValidationStatus(R.string.pin_error_incorrect_title)
        /**
         * Carries minPinLength so the message can name the required size.
         */
        class InvalidSize(val size: Int) : PinValidationStatus(R.string.pin_error_too_short)
        object InvalidType : PinValidationStatus(R.string.pin_error_invalid_pin)
    }

    /**
     * Nothing caps the length here; isValidPinSize only checks a minimum.
     */
    fun addDigit(digit: Int) : Boolean {
        pin += digit.toString()
        return true
    }

    fun removeDigit() : Boolean {
        if (pin.isEmpty())
            return false

        pin = pin.dropLast(1)
        return true
    }

    /**
     * resetPin and removePin take priority over the existence of a stored PIN. The return value is
     * always true; outcomes arrive through LiveData and events.
     */
    fun validate() : Boolean {
        when {
            resetPin -> validateResetPin()
            removePin -> validateRemovePin()
            pinPrefs.pin.isEmpty() -> validateCreatePin()
            else -> validatePin()
        }
        return true
    }

    private fun validateResetPin() {
        when {
            pinPrefs.pin.count() > 0 -> {
                // If the old PIN matches, it is removed, and updateState then moves to the create
                // steps; a mismatch counts as a failed attempt like a wrong unlock.
                if (pinPrefs.pin == pin) {
                    pinPrefs.removePin()
                } else {
                    onFail(false)
                    _pinValidationStatusLiveData.value = PinValidationStatus.Incorrect
                }
                pin = ""
                updateState()
            }
            else -> validateCreatePin()
        }
    }

    private fun validateRemovePin() {
        if (pinPrefs.pin.count() <= 0) {
            throw IllegalStateException("Attempt to remove pin, but pin doesn't exist")
        }
        if (pinPrefs.pin == pin) {
            // If the PIN matches, all PIN data is cleared and PinRemoved is emitted; either way
            // the typed pin is cleared.
            pinPrefs.clearAll()
            sendEvent(Event.PinRemoved())
        } else {
            onFail(false)
            _pinValidationStatusLiveData.value = PinValidationStatus.Incorrect
        }
        pin = ""
        updateState()
    }

    /**
     * Creation takes two passes. Example with minPinLength 4: "123" gives InvalidSize(4) and stays
     * in CREATE. "1357" is kept as tempPin if the type checks pass. A confirm of "1357" saves it;
     * "1358" clears both values and shows Mismatch, back to CREATE.
     */
    private fun validateCreatePin() {
        if (tempPin.isEmpty()) {
            when {
                !isValidPinSize() -> _pinValidationStatusLiveData.value = PinValidationStatus.InvalidSize(minPinLength)
                !isValidPinType() -> _pinValidationStatusLiveData.value = PinValidationStatus.InvalidType
                else -> {
                    tempPin = pin
                    pin = ""
                }
            }
            updateState()
        } else {
            if (tempPin == pin) {
                // On a match the typed pin and tempPin are left as they are, and updateState
                // recomputes from the newly stored PIN.
                pinPrefs.setAppPin(pin)
                sendEvent(Event.PinCreated())
                updateState()
            } else {
                pin = ""
                tempPin = ""
                _pinValidationStatusLiveData.value = PinValidationStatus.Mismatch
                updateState()
            }
        }
    }

    private fun isValidPinSize(): Boolean {
        return (pin.length >= minPinLength)
    }

    private fun isValidPinType(): Boolean {
        // This flag skips both the repetition and the sequence checks; otherwise the PIN must pass
        // both PinValidationUtil tests.
        if (allowConsecutiveAndRepetitive) {
            return true
        }

        if (!PinValidationUtil.validatePinIsNotRepeating(pin)) {
            return false
        }

        if (!PinValidationUtil.validatePinIsNonSequential(pin)) {
            return false
        }

        return true
    }

    private fun validatePin() {
        if (pin == pinPrefs.pin) {
            pinPrefs.resetTryCount()
            pinPrefs.resetFailCount()
            sendEvent(Event.Valid)
        } else {
            onFail(false)
            _pinValidationStatusLiveData.value = PinValidationStatus.Incorrect
            pin = ""
            updateState()
        }
    }

    /**
     * The biometric path sets a fixed 30-second unlock time without touching counters. A wrong PIN
     * raises the try count; once it reaches pinLockCount, every further failure raises the fail
     * count until usePin resets the tries.
     */
    private fun onFail(fromBiometric: Boolean) {
        if (fromBiometric) {
            val unlockTime = Instant.now().plusSeconds(BIOMETRIC_LOCK_TIMEOUT)
            pinPrefs.setUnlockTime(unlockTime)
        } else if (pinPrefs.incrementTryCount() >= pinLockCount) {
            val failCount = pinPrefs.incrementFailCount()
            // The fail count selects the lockout stage, and there is one stage per lockTimeouts
            // entry. When it passes the array size the user is signed out instead of being locked
            // again. With timeouts {30, 60} that means locks at fail counts 1 and 2, and sign-out
            // at count 3.
            if (failCount > maxPinLockCount) {
                signOut()
            } else {
                // Fail count 1 uses lockTimeouts[0], read as seconds; with {30, 60}, the second
                // lock lasts 60 seconds.
                val unlockTime = Instant.now().plusSeconds(getLockTimeout(failCount))
                pinPrefs.setUnlockTime(unlockTime)
            }
        }
    }

    fun signOut() {
        sendEvent(Event.SignOut)
    }

    /**
     * Only the reset and remove flows can be dismissed; unlock and first creation cannot.
     */
    fun canGoBack(): Boolean {
        return resetPin || removePin
    }

    private fun getLockTimeout(failCount: Int): Long {
        val timeouts = lockTimeouts
        return when {
            // -1 means no timeout. From onFail, failCount is always between 1 and maxPinLockCount,
            // so the indexed branch is the one taken there.
            failCount == 0 || timeouts.isEmpty() || timeouts.count() < failCount -> -1L
            else -> timeouts[failCount - 1]
        }
    }

    override fun onCleared() {
        // Closing the channel ends the UI's receive loop.
        _eventChannel.close()

        super.onCleared()
    }

    /**
     * Only HIDE sets showPinUI false; VALIDATE and RESET share the confirm title.
     */
    enum class PinState(@StringRes val messageId: Int, val showPinUI: Boolean) {
        HIDE(R.string.empty_string, false),
        ENTER(R.string.empty_string, true),
        CREATE(R.string.pin_create_title, true),
        VALIDATE(R.string.pin_confirm, true),
        RESET(R.string.pin_confirm, true)
    }

    companion object {
        /**
         * Evaluates to 30 seconds, since a seconds-to-seconds conversion leaves the value
         * unchanged.
         */
        private val BIOMETRIC_LOCK_TIMEOUT = TimeUnit.SECONDS.toSeconds(30)

        /**
         * Argument keys that the caller puts into the SavedStateHandle.
         */
        const val ALLOW_BIOMETRIC = "ALLOW_BIOMETRIC"
        const val BIOMETRIC_CONFIRMATION_REQUIRED = "BIOMETRIC_CONFIRMATION_REQUIRED"

        const val MIN_PIN_LENGTH = "MIN_PIN_LENGTH"
        const val PIN_LOCK_COUNT = "PIN_LOCK_COUNT"
        const val LOCK_TIMEOUTS = "LOCK_TIMEOUTS"

        const val RESET_PIN = "RESET_PIN"
        const val REMOVE_PIN = "REMOVE_PIN"

        const val ALLOW_CONSECUTIVE_AND_REPETITIVE = "ALLOW_CONSECUTIVE_AND_REPETITIVE"

        /**
         * Private key under which the typed pin survives process recreation in saved state.
         */
        private const val PIN = "PIN"
    }
}
