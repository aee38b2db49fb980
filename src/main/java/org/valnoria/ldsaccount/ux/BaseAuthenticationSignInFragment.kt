/*
 * A reusable sign-in screen: subclasses supply only the AuthenticationManager, and this class
 * builds the UI, validates input and reports the outcome. Options come in through an arguments
 * Bundle, usually made by ArgsBuilder. onCreate reads the options and checks the theme,
 * onCreateView looks up the views, onViewCreated wires the buttons, and onActivityCreated applies
 * the toolbar, focus and message, then loads the legal text in the background. A sign-in shows a
 * progress dialog and calls the manager off the main thread. Success marks the host activity's
 * intent and finishes the activity; failure shows an alert.
 */
package org.valnoria.ldsaccount.ux

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.text.parseAsHtml
import androidx.core.util.Pair
import androidx.fragment.app.Fragment

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.valnoria.ldsaccount.AuthResult
import org.valnoria.ldsaccount.AuthStatus
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.ldsaccount.R
import org.valnoria.ldsaccount.ux.dialog.SignInDialogFragment
import org.valnoria.ldsaccount.util.LegalUtil

import timber.log.Timber

/**
 * Being a CoroutineScope lets launch run on the main thread under signInFragmentJob, so onDestroy
 * can stop every coroutine started here.
 */
abstract class BaseAuthenticationSignInFragment : Fragment(), CoroutineScope {

    /**
     * These lateinit fields are set only when arguments exist, so the fragment needs an arguments
     * Bundle before onActivityCreated reads message and toolbarTitle.
     */
    private lateinit var createUrl: String
    private lateinit var forgotUrl: String
    private lateinit var message: String
    private lateinit var toolbarTitle: String
    private var disableUsername: Boolean = false
    private var requestFocus: Boolean = false
    private var showToolbar: Boolean = false
    /**
     * Runs after the progress dialog is dismissed and before the activity result is set; the
     * default does nothing.
     */
    var onSignInSuccessListener: () -> Unit = {}

    private var ldsAccountLoginCreateAccountButton: Button? = null
    private var ldsAccountLoginForgotCredentialsButton: Button? = null
    private var ldsAccountSignInButton: FrameLayout? = null
    private var signInMessageTextView: TextView? = null
    private var signInToolbar: Toolbar? = null
    /**
     * Views are looked up by id in findViews and may be null, so every use goes through a safe
     * call.
     */
    internal var usernameEditText: TextView? = null
    internal var passwordEditText: TextView? = null
    internal var legalDatesTextView: TextView? = null

    /**
     * Set in onSaveInstanceState and read in onActivityCreated to pick which field gets focus.
     */
    private var passwordHasFocus: Boolean = false

    /**
     * This is a getter, so signInFragmentJob being declared below it causes no problem: it is
     * first read at launch time, after construction.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + signInFragmentJob

    /**
     * A plain Job: cancelling it stops a running sign-in or legal-dates load, and an uncaught
     * failure in any child would cancel it too.
     */
    private val signInFragmentJob: CompletableJob = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is checked only on first creation, not on restore, and validateTheme throws if
        // an attribute is missing.
        if (savedInstanceState == null) {
            context?.theme?.let { theme ->
                validateTheme(theme)
            } ?: Timber.e("Failed to theme the SignInFragment")
        }

        val args = arguments
        if (args != null) {
            // A missing string falls back to empty; a missing boolean falls back to false, unlike
            // ArgsBuilder, which defaults requestFocus to true.
            createUrl = args.getString(ARG_CREATE_URL) ?: ""
            forgotUrl = args.getString(ARG_FORGOT_URL) ?: ""
            message = args.getString(ARG_MESSAGE) ?: ""
            toolbarTitle = args.getString(ARG_TOOLBAR_TITLE) ?: ""
            requestFocus = args.getBoolean(ARG_REQUEST_FOCUS, false)
            showToolbar = args.getBoolean(ARG_SHOW_TOOLBAR, false)
            disableUsername = args.getBoolean(ARG_DISABLE_USERNAME, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        return inflater.inflate(R.layout.ldsaccount_sign_in, container, false).apply {
            findViews(this)
        }
    }

    private fun findViews(view: View) {
        ldsAccountLoginCreateAccountButton = view.findViewById(R.id.ldsAccountLoginCreateAccountButton)
        ldsAccountLoginForgotCredentialsButton = view.findViewById(R.id.ldsAccountLoginForgotCredentialsButton)
        ldsAccountSignInButton = view.findViewById(R.id.ldsAccountSignInButton)
        usernameEditText = view.findViewById(R.id.usernameEditText)
        passwordEditText = view.findViewById(R.id.passwordEditText)
        signInMessageTextView = view.findViewById(R.id.signInMessageTextView)
        legalDatesTextView = view.findViewById(R.id.legalDatesTextView)
        signInToolbar = view.findViewById(R.id.signInToolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ldsAccountLoginForgotCredentialsButton?.setOnClickListener {
            openSite(forgotUrl)
        }
        ldsAccountLoginCreateAccountButton?.setOnClickListener {
            openSite(createUrl)
        }
        ldsAccountSignInButton?.setOnClickListener {
            onSignIn()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activityForResult = activity
        // The result starts as false, so the host sees false unless successLogin later overwrites
        // it with true.
        activityForResult?.intent?.putExtra(RESULT_EXTRA_SIGNING_RESULT, false)

        if (showToolbar) {
            signInToolbar?.visibility = View.VISIBLE
            signInToolbar?.title = toolbarTitle
        } else {
            signInToolbar?.visibility = View.GONE
        }

        // Give focus back to the field that had it when the state was saved
        val focusView = if (passwordHasFocus) passwordEditText else usernameEditText
        if (requestFocus && focusView != null) {
            focusView.requestFocus()
        }

        // Keeps the keyboard hidden when the sign-in screen is shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // A whitespace-only message counts as blank and hides the text view.
        if (message.isNotBlank()) {
            signInMessageTextView?.text = message
            signInMessageTextView?.visibility = View.VISIBLE
        }
        else {
            signInMessageTextView?.visibility = View.GONE
        }

        // The listener's Boolean tells the field whether the action was consumed.
        passwordEditText?.setOnEditorActionListener { _, actionId, _ -> onPasswordEditorAction(actionId) }

        showLegalDates()
    }

    /**
     * The legal dates are read on Dispatchers.Default. The attachment check comes before
     * requireContext, which would throw on a detached fragment, and views are touched only back on
     * Main.
     */
    private fun showLegalDates() = launch(Dispatchers.Default) {
        val legalDates = LegalUtil.readLegalDates()
        if (isDetached || !isAdded) return@launch

        val legalHtml = LegalUtil.createLegalDatesText(requireContext(), legalDates)

        withContext(Dispatchers.Main) {
            legalDatesTextView?.text = legalHtml.parseAsHtml()
            legalDatesTextView?.isClickable = true
            legalDatesTextView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops pending coroutines from touching views or the context
        // during teardown.
        signInFragmentJob.cancel()
        super.onDestroy()
    }

    private fun onPasswordEditorAction(actionId: Int): Boolean {
        // Only the Done key starts sign-in; other actions return false so the default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSignIn()
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The focus is recorded before super so it reflects the field state at save time.
        passwordHasFocus = passwordEditText?.hasFocus() ?: false
        super.onSaveInstanceState(outState)
    }

    /**
     * Meant to be called by the host activity. It returns true when a child back-stack entry is
     * popped, so the activity should not handle the press itself.
     */
    fun onBackPressed(): Boolean {
        val fragmentManager = childFragmentManager
        return if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    /**
     * Called inside withContext(Dispatchers.Default), so the manager must work off the main
     * thread.
     */
    abstract fun getAuthenticationManager(): AuthenticationManager

    private fun onSignIn() = launch {

        // Only the username is trimmed; spaces in the password are kept and count as input.
        val username = usernameEditText?.text.toString().trim()
        val password = passwordEditText?.text.toString()

        // The username is checked first, so at most one field shows an error per attempt.
        if (username.isEmpty()) {
            usernameEditText?.error = getString(R.string.signin_required_field)
            return@launch
        }

        if (password.isEmpty()) {
            passwordEditText?.error = getString(R.string.signin_required_field)
            return@launch
        }

        Timber.d("Signing in...")
        // show dialog
        val signInDialogFragment = SignInDialogFragment.instance
        // The tag must match the one dismissDialog searches for.
        signInDialogFragment.show(parentFragmentManager, "SignInDialogFragment")

        // sign in
        val signInResult = withContext(Dispatchers.Default) {
            // Any exception becomes UNKNOWN_FAILURE, so the coroutine still reaches errorLogin,
            // which dismisses the dialog and shows an alert.
            try {
                getAuthenticationManager().signIn(username, password)
            } catch (e: Exception) {
                Timber.w(e, "Signin Failure")
                AuthResult.none(AuthStatus.UNKNOWN_FAILURE)
            }
        }

        // handle result
        when (signInResult.status) {
            AuthStatus.SUCCESS -> successLogin()
            else -> errorLogin(signInResult.status)
        }
    }

    /**
     * Shared by both outcomes so subclasses can add cleanup in one place.
     */
    protected open fun endLogin() {
        dismissDialog()
    }

    /**
     * The order is: dismiss the dialog, notify the listener, then set the result extra to true and
     * finish with RESULT_OK.
     */
    protected open fun successLogin() {
        endLogin()
        onSignInSuccessListener()
        activity?.run {
            intent?.putExtra(RESULT_EXTRA_SIGNING_RESULT, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Also called by openSite with NO_BROWSER when no sign-in dialog is open; dismissDialog then
     * simply finds nothing.
     */
    protected open fun errorLogin(authStatus: AuthStatus) {
        endLogin()

        // For example, NO_INTERNET maps to signin_no_internet, while UNKNOWN_FAILURE, or any
        // status not listed, maps to signin_failure.
        val errResId = when (authStatus) {
            AuthStatus.NO_BROWSER -> R.string.no_browser
            AuthStatus.NO_INTERNET -> R.string.signin_no_internet
            AuthStatus.AUTH_SERVICE_UNAVAILABLE -> R.string.unable_to_signin
            else -> R.string.signin_failure
        }

        // With no activity attached, the alert is skipped.
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.signin_error)
                .setMessage(errResId)
                .setPositiveButton(R.string.signin_ok) { _, _ -> }
                .show()
        }
    }

    /**
     * Finds the dialog by tag. dismissAllowingStateLoss lets this run even after state has been
     * saved, and any exception is logged and swallowed.
     */
    protected open fun dismissDialog() {
        (fragmentManager?.findFragmentByTag("SignInDialogFragment") as? SignInDialogFragment)?.let {
            try {
                it.dismissAllowingStateLoss()
            } catch (e: Exception) {
                Timber.w(e, "ignore")
            }
        }
    }

    /**
     * Every attribute is checked, but only the first missing one is reported. If signinTextColor
     * and signinLinkTextColor are both absent, the message names signinTextColor.
     */
    private fun validateTheme(
        theme: Resources.Theme,
        attrs: List<Pair<Int, String>> = listOf(
            Pair(R.attr.signinBackgroundColor, "signinBackgroundColor"),
            Pair(R.attr.signinTextColor, "signinTextColor"),
            Pair(R.attr.signinButtonBackgroundColor, "signinButtonBackgroundColor"),
            Pair(R.attr.signinButtonTextColor, "signinButtonTextColor"),
            Pair(R.attr.signinLinkTextColor, "signinLinkTextColor"),
            Pair(R.attr.signinHintTextColor, "signinHintTextColor")
        )
    ) {
        val typedValue = TypedValue()

        val errors = attrs.filter {
            // androidx Pair exposes first as nullable, hence the non-null assertion.
            !theme.resolveAttribute(it.first!!, typedValue, true)
        }

        if (errors.isNotEmpty()) {
            val message = errors.first().second
            throw Resources.NotFoundException("Couldn't find attribute \"$message\" in theme")
        }
    }

    private fun openSite(url: String) {
        try {
            val siteIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(siteIntent)
        } catch (e: ActivityNotFoundException) {
            // If no app can handle ACTION_VIEW for the URL, the user gets the no-browser alert
            // instead of a crash.
            errorLogin(AuthStatus.NO_BROWSER)
        }
    }

    companion object {
        const val ARG_CREATE_URL = "CREATE_URL"
        const val ARG_FORGOT_URL = "FORGOT_URL"
        const val ARG_MESSAGE = "ARG_MESSAGE"
        const val ARG_REQUEST_FOCUS = "ARG_REQUEST_FOCUS"
        const val ARG_SHOW_TOOLBAR = "ARG_SHOW_TOOLBAR"
        const val ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE"
        const val ARG_DISABLE_USERNAME = "ARG_DISABLE_USERNAME"
        const val ARG_LDSACCOUNT_ENV = "LDSACCOUNT_ENV"
        /**
         * This key is written as a Boolean extra on the host activity's intent, not into the
         * arguments.
         */
        const val RESULT_EXTRA_SIGNING_RESULT = "SIGNING_RESULT"
    }


    /**
     * A fluent builder: each setter returns the builder, and build writes all seven options, so a
     * Bundle made here never relies on the fragment's fallbacks.
     */
    class ArgsBuilder {
        private var createUrl: String = "https://account.signin.example/register"
        private var forgotUrl: String = "https://account.signin.example/recovery"
        private var message: String = ""
        private var requestFocus: Boolean = true
        private var showToolbar: Boolean = false
        private var toolbarTitle: String = ""
        private var disableUsername: Boolean = false

        fun createUrl(createUrl: String) = apply {
            this.createUrl = createUrl
        }

        fun forgotUrl(forgotUrl: String) = apply {
            this.forgotUrl = forgotUrl
        }

        fun message(message: String) = apply {
            this.message = message
        }

        fun requestFocus(requestFocus: Boolean) = apply {
            this.requestFocus = requestFocus
        }

        fun showToolbar(showToolbar: Boolean) = apply {
            this.showToolbar = showToolbar
        }

        fun toolbarTitle(toolbarTitle: String) = apply {
            this.toolbarTitle = toolbarTitle
        }

        fun disableUsername(disableUsername: Boolean) = apply {
            this.disableUsername = disableUsername
        }

        /**
         * A new Bundle is made on every call, so one builder can produce several argument sets.
         */
        fun build(): Bundle {
            return Bundle().apply {
                putString(ARG_CREATE_URL, createUrl)
                putString(ARG_FORGOT_URL, forgotUrl)
                putString(ARG_MESSAGE, message)
                putBoolean(ARG_REQUEST_FOCUS, requestFocus)
                putBoolean(ARG_SHOW_TOOLBAR, showToolbar)
                putString(ARG_TOOLBAR_TITLE, toolbarTitle)
                putBoolean(ARG_DISABLE_USERNAME, disableUsername)
            }
        }
    }
}
