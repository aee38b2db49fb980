/*
 * Pairs an AuthType with its credential: a bearer token for OAUTH, or a cookie for WAM2.
 */
package org.valnoria.ldsaccount

data class AuthData(val type: AuthType, val value: String?)
