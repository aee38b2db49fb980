/*
 * Pairs a sign-in status with optional user info, null when absent.
 */
package org.valnoria.ldsaccount.event

import org.valnoria.ldsaccount.AuthStatus
import org.valnoria.ldsaccount.oauth2.OauthManager

data class SignInResult(val authStatus: AuthStatus, val userInfoResult: OauthManager.UserInfoResult? = null)
