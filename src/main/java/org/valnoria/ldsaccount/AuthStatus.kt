/*
 * Lists authentication outcomes: success, or a specific cause of failure.
 */
package org.valnoria.ldsaccount

enum class AuthStatus {
    SUCCESS,
    NO_CREDENTIALS,
    NO_INTERNET,
    NO_BROWSER,
    INVALID_CREDENTIALS,
    AUTH_SERVICE_UNAVAILABLE,
    AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST,
    UNKNOWN_FAILURE
}
