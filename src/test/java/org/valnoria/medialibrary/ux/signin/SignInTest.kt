/*
 * Walks from sign-in to sign-out: it opens the form from the Sign in row, checks what the form
 * shows, sends a wrong password and then the right one, and signs out from the same Settings
 * screen. Dialogs are read with ShadowDialog.getLatestDialog, so each check relies on the dialog
 * just raised being the newest. Settings stays open underneath, which is why it is settled again
 * rather than relaunched.
 */
package org.valnoria.medialibrary.ux.signin

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.auth.SignInActivity
import org.valnoria.medialibrary.ux.settings.launchStarted
import org.valnoria.medialibrary.ux.settings.openSettings
import org.valnoria.medialibrary.ux.settings.tap

/**
 * Sign in from Settings with the form as a user sees it (its hints, a hidden password, the visible sign-in
 * button), against the stand-in server's account, and sign out again.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val server = StandInServer()

    @Test
    fun signInWithTheFormAfterAWrongPasswordThenSignOut() {
        val settings = openSettings()
        assertTrue(tap(settings.window.decorView, settings.getString(R.string.sign_in)))
        // The row's tap starts the form's activity, and launchStarted takes that intent off the
        // queue of started activities and builds it.
        val signIn = launchStarted<SignInActivity>()

        val username = signIn.findViewById<TextInputLayout>(org.valnoria.ldsaccount.R.id.ldsaccount_login_username_layout)
        val password = signIn.findViewById<TextInputLayout>(org.valnoria.ldsaccount.R.id.ldsaccount_login_password_layout)
        assertEquals(listOf("Username", "Password"), listOf(username.hint, password.hint).map { it.toString() })
        assertTrue(password.editText!!.transformationMethod is PasswordTransformationMethod)
        val button = signIn.findViewById<View>(org.valnoria.ldsaccount.R.id.ldsAccountSignInButton)
        // A nonzero height shows that the button was laid out, not merely present in the view
        // tree.
        assertTrue(button.height > 0)

        fun send(user: String, pass: String) {
            username.editText!!.setText(user)
            password.editText!!.setText(pass)
            // tap(view, text) searches only within the button, so it succeeds only if the button
            // or a view inside it shows exactly that text.
            assertTrue(tap(button, signIn.getString(R.string.signin)))
            settle(signIn)
        }

        send("pat.doe", "wrong-password")
        // A wrong password must raise an AlertDialog with the failure message. Its positive button
        // closes it before the retry.
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        assertEquals(signIn.getString(R.string.signin_failure), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        send("pat.doe", "Sunrise-2024")
        // A successful sign-in finishes the activity with RESULT_OK.
        assertTrue(signIn.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)

        // back in Settings, the account row offers to sign out, which asks first
        settle(settings)
        assertTrue(tap(settings.window.decorView, settings.getString(R.string.sign_out)))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // After the confirmation, the row must show Sign in again and no longer show Sign out.
        settle(settings)
        assertTrue(texts(settings.window.decorView).contains(settings.getString(R.string.sign_in)))
        assertFalse(texts(settings.window.decorView).contains(settings.getString(R.string.sign_out)))
    }
}
