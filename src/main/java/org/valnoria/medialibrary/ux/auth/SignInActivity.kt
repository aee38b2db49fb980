/*
 * Hosts the sign-in screen as a single-fragment activity with no drawer. It reports its layout and
 * container id to its base class, and builds the sign-in fragment from the intent that launched
 * it. createIntent stores the disable-username flag as an extra, and createSignInFragment reads it
 * back and passes it, with a rationale message, in the fragment's arguments. onCreate binds the
 * layout, pads the app bar and installs the toolbar as the action bar with an up arrow. The up
 * action closes the activity.
 */
package org.valnoria.medialibrary.ux.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.valnoria.ldsaccount.ux.BaseAuthenticationSignInFragment
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ActivitySingleFragmentNoDrawerBinding
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.ui.util.setViewPadding
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.ui.util.LdsUiUtil

@AndroidEntryPoint
class SignInActivity : Hilt_SignInActivity() {

    companion object {
        /**
         * createIntent writes and createSignInFragment reads under this key, so both must use this
         * constant.
         */
        const val ARG_DISABLE_USERNAME = "ARG_DISABLE_USERNAME"

        /**
         * disableUsername defaults to false, so createIntent(context) gives an intent whose flag
         * reads back as false.
         */
        fun createIntent(context: Context, disableUsername: Boolean = false): Intent =
            Intent(context, SignInActivity::class.java).apply {
                putExtra(ARG_DISABLE_USERNAME, disableUsername)
            }
    }

    lateinit var binding: ActivitySingleFragmentNoDrawerBinding

    @Inject
    lateinit var ldsUiUtil: LdsUiUtil

    @Inject
    lateinit var prefs: Prefs

    override fun getLayoutResourceId(): Int = R.layout.activity_single_fragment_no_drawer

    override fun getFragmentContainerId(): Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created from the same getLayoutResourceId() the base class reports, so the
        // toolbar and container ids looked up below resolve in this layout.
        binding = DataBindingUtil.setContentView(this, getLayoutResourceId())

        // Pads the app bar's top by the status bar height from ldsUiUtil, which moves its content
        // below the status bar.
        binding.appBarContainer.appbar.setViewPadding(top = ldsUiUtil.getStatusBarHeight(this))

        findViewById<Toolbar>(R.id.toolbar).apply {
            // The back arrow drawable is tinted gray before it is set as the toolbar's navigation
            // icon.
            navigationIcon = LdsDrawableUtil.tintDrawable(this@SignInActivity, R.drawable.ic_arrow_back_24, R.color.gray_40)
            // Must run before the supportActionBar calls below; until a toolbar is installed,
            // supportActionBar can be null and the ?. calls would do nothing.
            setSupportActionBar(this)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        setTitle(R.string.sign_in)
    }

    override fun createSignInFragment(): BaseAuthenticationSignInFragment {
        val message = getString(R.string.sign_in_rationale)
        // A missing extra reads as false, matching createIntent's default.
        val disableUsername = intent.getBooleanExtra(ARG_DISABLE_USERNAME, false)

        return SignInFragment().apply {
            arguments = BaseAuthenticationSignInFragment.ArgsBuilder()
                .message(message)
                .disableUsername(disableUsername)
                .build()
        }
    }

    /**
     * Up finishes this activity rather than navigating to a parent, and returns true to report the
     * event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
