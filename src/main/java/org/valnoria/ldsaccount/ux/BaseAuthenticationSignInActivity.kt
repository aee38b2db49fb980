/*
 * Hosts a sign-in fragment supplied by subclasses inside a layout they name, and sends back
 * presses to that fragment first. On a fresh start onCreate inflates the layout, asks
 * createSignInFragment for a fragment and commits it under a fixed tag. After recreation it looks
 * up the restored fragment by that tag instead of creating another. Subclasses read the held
 * fragment through getSignInFragment.
 */
package org.valnoria.ldsaccount.ux

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * This activity handles signing in to authentication services, providing the UI to login.
 */
abstract class BaseAuthenticationSignInActivity : AppCompatActivity() {
    private var signInFragment: BaseAuthenticationSignInFragment? = null

    @LayoutRes
    protected abstract fun getLayoutResourceId(): Int

    /**
     * A null result leaves the container empty and the field null.
     */
    protected abstract fun createSignInFragment(): BaseAuthenticationSignInFragment?

    @IdRes
    protected abstract fun getFragmentContainerId(): Int

    protected fun getSignInFragment() = signInFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutResourceId())

        if (savedInstanceState == null) {
            signInFragment = createSignInFragment()
            signInFragment?.let { fragmentTransaction -> supportFragmentManager.beginTransaction()
                .replace(getFragmentContainerId(), fragmentTransaction, FRAGMENT_TAG)
                .commit() }
        } else {
            // The fragment is automatically restored. The fragment instance needs to be saved here
            signInFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as BaseAuthenticationSignInFragment?
        }
    }

    override fun onBackPressed() {
        val fragment = signInFragment
        // Default back handling runs only when there is no fragment or its onBackPressed returns
        // false.
        if (fragment == null || !fragment.onBackPressed()) {
            //Normal back press behavior
            super.onBackPressed()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "SIGN_IN_FRAGMENT_TAG"
    }
}
