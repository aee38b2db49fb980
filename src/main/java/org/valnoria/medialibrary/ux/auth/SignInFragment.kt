/*
 * Gives the base sign-in fragment its injected authentication manager and installs a success
 * listener once the host activity is created. On success it sets the signed-in flag in sync prefs,
 * posts an analytics event and then runs a sync registration task, in that order.
 */
package org.valnoria.medialibrary.ux.auth

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Provider

import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.medialibrary.analytics.Analytics
import org.valnoria.medialibrary.sync.SyncPrefs
import org.valnoria.medialibrary.sync.SyncRegistrationTask

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment() {

    @Inject
    lateinit var authManager: AuthenticationManager

    @Inject
    lateinit var syncPrefs: SyncPrefs

    @Inject
    lateinit var syncRegistrationTaskProvider: Provider<SyncRegistrationTask>

    @Inject
    lateinit var analytics: Analytics

    override fun getAuthenticationManager(): AuthenticationManager = authManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener asks the provider for a task each time sign-in succeeds, rather than
        // holding a single task instance.
        onSignInSuccessListener = {
            syncPrefs.signedIn = true

            analytics.postEvent("User sign in")

            syncRegistrationTaskProvider.get().run()
        }
    }
}
