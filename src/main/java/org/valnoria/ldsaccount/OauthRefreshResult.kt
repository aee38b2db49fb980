/*
 * Outcome of an OAuth token refresh; only a failure can require a new sign-in.
 */
package org.valnoria.ldsaccount

sealed class OauthRefreshResult {
    val isSuccess: Boolean get() = this is SUCCESS
    val isFail: Boolean get() = this is FAIL
    fun needsSignIn(): Boolean = this is FAIL && this.needsSignIn

    object SUCCESS : OauthRefreshResult()
    data class FAIL(val needsSignIn: Boolean) : OauthRefreshResult()
}
