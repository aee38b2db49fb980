/*
 * Hands auth checks, sign-out and session calls to the injected manager and credential store
 * through one shared singleton.
 */
package org.valnoria.ldsaccount.wam2

import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.ldsaccount.AuthStatus
import timber.log.Timber

@Singleton
class Wam2AccountUtil @Inject constructor(
    val wam2Manager: Wam2Manager,
    val credentialsManager: Wam2CredentialsManager,
) {

    fun checkAuthenticatedConnection(env: Wam2Environment): AuthStatus =
        wam2Manager.checkAuthenticatedConnection(env)

    /**
     * Stored credentials are cleared before the manager invalidates its own, so both end signed
     * out.
     */
    fun signOut() {
        Timber.d("WAM Sign out requested")
        credentialsManager.reset()
        wam2Manager.invalidateCredentials()
    }

    fun hasCredentials(): Boolean = credentialsManager.hasCredentials()

    fun invalidateSession() = wam2Manager.invalidateSession()

}
