package org.valnoria.ldsaccount.ux.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import kotlin.jvm.JvmStatic
import org.valnoria.ldsaccount.R

/**
 * A DialogFragment implementation for displaying a blocking progress indicator while an operation is being run.
 * The dialog will not be cancelable.
 */
class SignInDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The trailing true and false mean indeterminate and not cancelable; the empty title
        // leaves only the message.
        val dialog = ProgressDialog.show(activity, "", getString(R.string.signin_authenticating), true, false)

        // Repeated here so back presses and outside taps never dismiss the blocking dialog.
        dialog.setCancelable(false)

        return dialog
    }

    companion object {
        const val TAG = "SignInDialogFragment"

        @JvmStatic
        val instance: SignInDialogFragment
            get() = SignInDialogFragment()
    }
}
