/*
 * Base activity that shows a biometric or device-credential prompt once, when first created, and
 * reports the outcome to subclass hooks. Subclasses supply the prompt texts and flags through
 * overridable properties, which promptInfo reads each time it builds. The prompt's callbacks run
 * on a private single-thread executor. They are relayed through lifecycleScope so that
 * onAuthError, onAuthSucceeded and onAuthFailed run on the main thread.
 */
package org.valnoria.ldsaccount.ux.pin

import android.os.Bundle
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class DevicePinActivity : AppCompatActivity() {

    private val authenticationExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    open val promptDescription = ""
    open val promptSubtitle = ""
    open val promptNegativeButtonText = ""
    abstract val promptTitle: String

    open val deviceCredentialAllowed = true
    open val confirmationRequired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The prompt is only started on first creation, so a configuration change does not launch
        // a second one.
        if (savedInstanceState == null) {
            BiometricPrompt(
                this,
                authenticationExecutor,
                authenticationCallback
            ).authenticate(promptInfo)
        }
    }

    // Callbacks arrive on the executor thread; results are forwarded on the lifecycle scope
    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        // errorCode is a BiometricPrompt error constant; an error ends the prompt, unlike
        // onAuthenticationFailed, which fires for an unrecognized attempt while the prompt stays
        // open.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Coroutines on lifecycleScope are cancelled with the activity, so a callback arriving
            // after destruction never reaches the subclass.
            lifecycleScope.launch {
            Timber.w("Device Auth Error: $errorCode")
            onAuthError(errorCode, errString)
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            lifecycleScope.launch {
            Timber.i("Device Auth Succeeded")
            onAuthSucceeded()
            }
        }

        override fun onAuthenticationFailed() {
            lifecycleScope.launch {
            Timber.w("Device Auth Failed")
            onAuthFailed()
            }
        }
    }

    @UiThread
    abstract fun onAuthError(errorCode: Int, errString: CharSequence)

    @UiThread
    abstract fun onAuthSucceeded()

    @UiThread
    abstract fun onAuthFailed()

        private val promptInfo: BiometricPrompt.PromptInfo
        get() {
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(promptTitle)
        builder.setSubtitle(promptSubtitle)
        builder.setDescription(promptDescription)
        builder.setConfirmationRequired(confirmationRequired)
        builder.setDeviceCredentialAllowed(deviceCredentialAllowed)
        // BiometricPrompt requires negative button text when device credentials are not allowed
        // and rejects it when they are, so subclasses that turn deviceCredentialAllowed off must
        // override promptNegativeButtonText.
        if (!deviceCredentialAllowed)
            builder.setNegativeButtonText(promptNegativeButtonText)

        return builder.build()
    }
    }
