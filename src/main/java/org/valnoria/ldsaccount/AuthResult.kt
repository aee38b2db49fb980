/*
 * Reports the outcome of an authentication attempt as a credential type and a status. OAuth
 * results may also carry user info. The companion factories fix the type so that callers cannot
 * mismatch it.
 */
package org.valnoria.ldsaccount

import org.valnoria.ldsaccount.oauth2.OauthManager

data class AuthResult(
        val type: AuthType,
        val status: AuthStatus,
        val userInfoResult: OauthManager.UserInfoResult?
) {
    /**
     * Is the result an Oauth MultiFactor Authentication error
     */
    val isOauthMultiFactorError: Boolean
        get() = type == AuthType.NONE && status == AuthStatus.AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST

    companion object {
        /**
         * Only OAuth results can carry user info.
         */
        internal fun oauth(status: AuthStatus, userInfoResult: OauthManager.UserInfoResult?): AuthResult = AuthResult(AuthType.OAUTH, status, userInfoResult)

        /**
         * WAM2 and NONE results always have null user info.
         */
        internal fun wam2(status: AuthStatus): AuthResult = AuthResult(AuthType.WAM2, status, null)

        internal fun none(status: AuthStatus): AuthResult = AuthResult(AuthType.NONE, status, null)
    }
}
