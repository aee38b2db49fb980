/*
 * Holds the default account registration and recovery web addresses as compile-time constants.
 */
package org.valnoria.ldsaccount.util

object ChurchAccountUrls {
    const val DEFAULT_CREATE_URL = "https://signin.example/register"
    const val DEFAULT_FORGOT_URL = "https://signin.example/recovery"
}
