/*
 * Shows an OAuth2 sign-in page by placing a web sign-in fragment, built from the launching
 * intent's extras, into a layout and container that subclasses supply. onCreate sets the layout
 * and may turn the toolbar into an action bar with an up arrow. On a fresh start it passes the
 * intent to loadFragment, which reads the URL, the redirect scheme and the failure flags, then
 * commits the fragment from getSignInFragment under a fixed tag. The companion holds the extra
 * keys that callers put on the intent.
 */
package org.valnoria.ldsaccount.ux.oauth2.web

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.valnoria.ldsaccount.R

/**
 * This activity handles signing in to an OAuth2 service by wrapping the sign in in a web view.
 */
abstract class BaseOauthWebSignInActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutResourceId())

        setupToolbar()

        // Only a fresh start builds the fragment; on recreation the fragment manager restores the
        // committed one, so nothing is loaded again.
        if (savedInstanceState == null) {
            val fragmentData = intent
            if (fragmentData != null) {
                loadFragment(fragmentData)
            } else {
                // Without a launching intent there is nothing to load, so the activity closes.
                finish()
            }
        }
    }

    private fun setupToolbar() {
        // The back arrow is opt-in: without the extra this is false and the toolbar is never set
        // as the action bar.
        val showBackArrow = intent.getBooleanExtra(EXTRA_SHOW_BACK_ARROW, false)
        if (showBackArrow) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            // A layout with no view of id toolbar is tolerated; the arrow is then not shown.
            if (toolbar != null) {
                setSupportActionBar(toolbar)
                //Add back arrow to toolbar
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    @LayoutRes
    protected abstract fun getLayoutResourceId(): Int

    @IdRes
    protected abstract fun getFragmentContainerId(): Int

    /**
     * Subclasses may override this to supply their own OauthWebSignInFragment; the default passes
     * the arguments straight to newInstance.
     */
    protected open fun getSignInFragment(uri: String, redirectScheme: String, previousSignInFailed: Boolean, @StringRes customSignInFailedMessage: Int): OauthWebSignInFragment {
        return OauthWebSignInFragment.newInstance(uri, redirectScheme, previousSignInFailed, customSignInFailedMessage)
    }

    private fun loadFragment(extras: Intent) {
        val showErrorViewOnLoad = extras.getBooleanExtra(EXTRA_PREVIOUS_SIGN_IN_FAILED, false)
        // This is 0 when the extra is missing, and it is passed on as a string resource id.
        val customSignInFailedMessage = extras.getIntExtra(EXTRA_CUSTOM_SIGN_IN_FAILED_MESSAGE, 0)
        val redirectScheme = extras.getStringExtra(EXTRA_REDIRECT_SCHEME)
        // The redirect scheme and the URL are both required; a missing one throws
        // IllegalStateException out of onCreate.
        if (redirectScheme == null) {
            throw IllegalStateException("Missing EXTRA_REDIRECT_SCHEME")
        } else {
            val url = extras.getStringExtra(EXTRA_URL)
            if (url == null) {
                throw IllegalStateException("Missing EXTRA_URL")
            } else {
                val signInFragment = getSignInFragment(url, redirectScheme, showErrorViewOnLoad, customSignInFailedMessage)

                val fragmentManager = supportFragmentManager

                // Create and commit the transaction to replace the container.
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(getFragmentContainerId(), signInFragment, FRAGMENT_TAG).commit()
            }
        }
    }

    // On API 21-22, skip the override when the ui mode already matches the application's
    public override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT in 21..22
                && this.resources.configuration.uiMode == application.resources.configuration.uiMode) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    companion object {
        private const val FRAGMENT_TAG = "OAUTH_SIGN_IN_FRAGMENT_TAG"

        const val EXTRA_PREVIOUS_SIGN_IN_FAILED = "EXTRA_PREVIOUS_SIGN_IN_FAILED"
        const val EXTRA_CUSTOM_SIGN_IN_FAILED_MESSAGE = "EXTRA_CUSTOM_SIGN_IN_FAILED_MESSAGE"
        const val EXTRA_SHOW_BACK_ARROW = "EXTRA_SHOW_BACK_ARROW"
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_REDIRECT_SCHEME = "EXTRA_REDIRECT_SCHEME"
    }
}
