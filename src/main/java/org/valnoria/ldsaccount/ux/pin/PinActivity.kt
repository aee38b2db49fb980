/*
 * Abstract PIN entry screen whose keypad buttons and hardware number keys all go to PinViewModel,
 * which holds the entered digits, the lock state and the validation. The activity only draws what
 * the view model's LiveData emits, and it reacts to one-shot events read from the view model's
 * event channel. Subclasses supply the outcome callbacks and the biometric prompt text. onCreate
 * must inflate the binding before setupView and the observers run, because both use it. The
 * companion builds the argument bundle of configuration keys.
 */
package org.valnoria.ldsaccount.ux.pin

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.Executors
import org.valnoria.ldsaccount.R
import org.valnoria.ldsaccount.databinding.PinActivityBinding
import org.valnoria.mobile.util.LdsTimeUtil
import timber.log.Timber

abstract class PinActivity : AppCompatActivity() {

    private lateinit var binding: PinActivityBinding

    /**
     * The view model is scoped to this activity through the viewModels delegate, so it and its
     * entered digits survive configuration changes while the view is rebuilt.
     */
    @Suppress("LeakingThis")
    private val viewModel: PinViewModel by viewModels()

    /**
     * Used only to turn the lock countdown in seconds into display text.
     */
    private val timeUtil = LdsTimeUtil()

    abstract fun onSuccess()
    abstract fun onSignOut()
    abstract fun onPinRemoved()
    /**
     * Read each time a prompt is built; BiometricPrompt.PromptInfo.Builder.build() rejects an
     * empty title, so subclasses must return a non-empty string.
     */
    abstract val promptTitle: String

    open val promptSubtitle: String = ""

    open val promptDescription: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PinActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupView()
        setupViewModelObservers()
    }

    private fun setupView() {
        binding.pinTextView.transformationMethod = PasswordTransformationMethod()

        binding.oneButton.setOnClickListener { viewModel.addDigit(1) }
        binding.twoButton.setOnClickListener { viewModel.addDigit(2) }
        binding.threeButton.setOnClickListener { viewModel.addDigit(3) }
        binding.fourButton.setOnClickListener { viewModel.addDigit(4) }
        binding.fiveButton.setOnClickListener { viewModel.addDigit(5) }
        binding.sixButton.setOnClickListener { viewModel.addDigit(6) }
        binding.sevenButton.setOnClickListener { viewModel.addDigit(7) }
        binding.eightButton.setOnClickListener { viewModel.addDigit(8) }
        binding.nineButton.setOnClickListener { viewModel.addDigit(9) }
        binding.zeroButton.setOnClickListener { viewModel.addDigit(0) }
        binding.deleteButton.setOnClickListener { viewModel.removeDigit() }
        binding.enterButton.setOnClickListener { viewModel.validate() }
        binding.signOutButton.setOnClickListener { viewModel.signOut() }
    }

    private fun setupViewModelObservers() {
        // Updates the masked text in place instead of always replacing it: when the new pin only
        // extends the shown text, just the new characters are appended.
        viewModel.pinLiveData.observe(this) { pin ->
            if (pin != null) {
                val currentPinLength = binding.pinTextView.text.length
                // Covers deletion and equal length, for example shown "123" and new "12", which
                // replaces the whole text.
                if (currentPinLength >= pin.length) {
                    binding.pinTextView.text = pin
                } else {
                    // For example, shown "12" and new "123" appends only "3", while shown "19" and
                    // new "234" replaces the text.
                    if (pin.startsWith(binding.pinTextView.text)) {
                        binding.pinTextView.append(pin.substring(currentPinLength))
                    } else {
                        binding.pinTextView.text = pin
                    }
                }
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        viewModel.lockLiveData.observe(this) { lock ->
            if (lock != null) {
                // Locking disables the keypad and shows the countdown; unlocking reverses both.
                lockPin(lock)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        viewModel.lockTimerLiveData.observe(this) { seconds ->
            if (seconds != null) {
                binding.lockTimerTextView.text = timeUtil.formatMediaInterval(seconds)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // GONE removes the whole keypad area from layout, which leaves only the hint text and the
        // other views visible.
        viewModel.pinStateLiveData.observe(this) { pinState ->
            if (pinState != null) {
                binding.pinHintTextView.setText(pinState.messageId)
                setPinVisibility(pinState.showPinUI)
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        viewModel.pinValidationStatusLiveData.observe(this) { pinValidationStatus ->
            if (pinValidationStatus != null) {
                // Only InvalidSize has a format argument; its size fills the placeholder in the
                // string resource.
                val message = if (pinValidationStatus is PinViewModel.PinValidationStatus.InvalidSize) {
                    getString(pinValidationStatus.messageId, pinValidationStatus.size)
                } else {
                    getString(pinValidationStatus.messageId)
                }
                Timber.d("Status $message Visible ${binding.pinStatusTextView.visibility == View.VISIBLE}")
                binding.pinStatusTextView.text = message
            } else {
                Timber.i("Cannot post null value to a non-null LiveData")
            }
        }

        // launchWhenStarted pauses this loop while the activity is below STARTED, so events that
        // arrive then wait in the channel. Each event is received once. The loop ends when the
        // channel closes or when the lifecycle scope is cancelled at destroy.
        lifecycleScope.launchWhenStarted {
            for (event in viewModel.eventChannel) {
                handleEvent(event)
            }
        }
    }

    private fun handleEvent(event: PinViewModel.Event) {
        // Maps each view model event to UI work or to a subclass callback; the when has no else
        // branch.
        when(event) {
            is PinViewModel.Event.UseBiometric -> { showBiometricPrompt(event.confirmationRequired) }
            is PinViewModel.Event.Valid -> { onSuccess() }
            is PinViewModel.Event.PinCreated -> {
                // A PinCreated event carries its own message resource, and the toast is shown
                // before control passes to onSuccess.
                Toast.makeText(this, event.messageId, Toast.LENGTH_SHORT).show()
                onSuccess()
            }
            is PinViewModel.Event.PinRemoved -> {
                Toast.makeText(this, R.string.pin_removed, Toast.LENGTH_SHORT).show()
                onPinRemoved()
            }
            is PinViewModel.Event.SignOut -> { onSignOut() }
        }
    }

    /**
     * A new prompt and a new single-thread executor are made on every request, so the view model's
     * callback runs on that background thread and not on the main thread.
     */
    private fun showBiometricPrompt(confirmationRequired: Boolean) {
        val biometricPrompt = BiometricPrompt(
            this,
            Executors.newSingleThreadExecutor(),
            viewModel.biometricAuthenticationCallback
        )
        val promptInfo = buildPromptInfo(confirmationRequired)

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Device credentials are turned off, so the builder requires negative button text. That button
     * offers the way back to PIN entry.
     */
    private fun buildPromptInfo(confirmationRequired: Boolean): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptTitle)
            .setSubtitle(promptSubtitle)
            .setDescription(promptDescription)
            .setConfirmationRequired(confirmationRequired)
            .setDeviceCredentialAllowed(false)
            .setNegativeButtonText(getString(R.string.use_pin))
            .build()
    }

    /**
     * The sign-out button is left out, so it stays usable while locked. INVISIBLE keeps the
     * timer's layout space when it is hidden.
     */
    private fun lockPin(lock: Boolean) {
        binding.oneButton.isEnabled = !lock
        binding.twoButton.isEnabled = !lock
        binding.threeButton.isEnabled = !lock
        binding.fourButton.isEnabled = !lock
        binding.fiveButton.isEnabled = !lock
        binding.sixButton.isEnabled = !lock
        binding.sevenButton.isEnabled = !lock
        binding.eightButton.isEnabled = !lock
        binding.nineButton.isEnabled = !lock
        binding.zeroButton.isEnabled = !lock
        binding.enterButton.isEnabled = !lock
        binding.deleteButton.isEnabled = !lock
        binding.pinTextView.isEnabled = !lock

        binding.lockTimerTextView.visibility = if (lock) View.VISIBLE else View.INVISIBLE
    }

    private fun setPinVisibility(showPinUI: Boolean) {
        binding.pinConstraintLayout.visibility = if (showPinUI) View.VISIBLE else View.GONE
    }

    /**
     * When the view model forbids going back, finishAffinity finishes this activity and the
     * activities below it in the task that share its affinity.
     */
    override fun onBackPressed() {
        if (viewModel.canGoBack())
            super.onBackPressed()
        else
            finishAffinity()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handed to the superclass before the lock check, so it always works.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event)
        }

        // The `!= false` test also blocks input while the lock value is still null, for example
        // before the view model first posts it. In that case the key is reported as not handled.
        if (viewModel.lockLiveData.value != false) {
            return false
        }

        // The value each view model call returns becomes the handled flag, so addDigit, validate
        // and removeDigit must return Boolean.
        return when (keyCode) {
            KeyEvent.KEYCODE_0 -> viewModel.addDigit(0)
            KeyEvent.KEYCODE_1 -> viewModel.addDigit(1)
            KeyEvent.KEYCODE_2 -> viewModel.addDigit(2)
            KeyEvent.KEYCODE_3 -> viewModel.addDigit(3)
            KeyEvent.KEYCODE_4 -> viewModel.addDigit(4)
            KeyEvent.KEYCODE_5 -> viewModel.addDigit(5)
            KeyEvent.KEYCODE_6 -> viewModel.addDigit(6)
            KeyEvent.KEYCODE_7 -> viewModel.addDigit(7)
            KeyEvent.KEYCODE_8 -> viewModel.addDigit(8)
            KeyEvent.KEYCODE_9 -> viewModel.addDigit(9)
            KeyEvent.KEYCODE_ENTER -> viewModel.validate()
            KeyEvent.KEYCODE_DEL -> viewModel.removeDigit()
            else -> false
        }
    }

    companion object {
        /**
         * Packs the PIN configuration under fixed string keys; lockTimeouts is copied into a
         * LongArray because Bundle has no list-of-Long put method.
         */
        fun getArgsBundle(
            minPinLength: Int,
            pinLockCount: Int,
            lockTimeouts: List<Long>,
            isResetPin: Boolean = false,
            isRemovePin: Boolean = false,
            allowBiometric: Boolean = true,
            biometricConfirmationRequired: Boolean = true,
            allowSequentialAndRepetitive: Boolean = false
        ): Bundle {
            // Resetting and removing are mutually exclusive, and the check throws before any
            // bundle is created.
            if (isResetPin && isRemovePin) throw IllegalStateException("You can't reset and remove a pin at the same time!")
            val bundle = Bundle()
            bundle.putInt("MIN_PIN_LENGTH", minPinLength)
            bundle.putInt("PIN_LOCK_COUNT", pinLockCount)
            bundle.putLongArray("LOCK_TIMEOUTS", lockTimeouts.toLongArray())
            bundle.putBoolean("RESET_PIN", isResetPin)
            bundle.putBoolean("REMOVE_PIN", isRemovePin)
            bundle.putBoolean("ALLOW_BIOMETRIC", allowBiometric)
            bundle.putBoolean("BIOMETRIC_CONFIRMATION_REQUIRED", biometricConfirmationRequired)
            bundle.putBoolean("ALLOW_CONSECUTIVE_AND_REPETITIVE", allowSequentialAndRepetitive)
            return bundle
        }
    }
}
