/*
 * Adds basic client credentials to the Authorization header, choosing the format by the manager's
 * authentication mode. In OAUTH mode it reads the bearer value already placed on the request by an
 * earlier interceptor. It then rewrites the header as that value, a comma and the basic
 * credentials. In any other mode it appends a basic Authorization header alone, so interceptor
 * order matters only for the OAUTH path.
 */
package org.valnoria.ldsaccount.oauth2

import java.io.IOException

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

import org.valnoria.ldsaccount.AuthType
import org.valnoria.ldsaccount.AuthenticationManager

import timber.log.Timber

/**
 * Adds Esf client credentials to the Authorization header.
 */
class EsfInterceptor(private val authenticationManager: AuthenticationManager, private val clientUsername: String, private val clientPassword: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (authenticationManager.authMode) {
            AuthType.OAUTH -> processOauth(chain)
            else -> processNonOauth(chain)
        }
    }

    @Throws(IOException::class)
    private fun processOauth(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()

        val bearerToken = originalRequest.header("Authorization")

        if (bearerToken.isNullOrBlank()) {
            // A missing bearer is only logged, and the request still proceeds with the combined
            // header.
            Timber.e("Missing 'bearerToken' Oauth token.  NOTE: EsfInterceptor MUST be added AFTER OauthInterceptor")
        }

        // The existing header is removed first so the request carries a single combined
        // Authorization value.
        builder.removeHeader("Authorization")
        builder.addHeader("Authorization", "$bearerToken,${Credentials.basic(clientUsername, clientPassword)}")
        return chain.proceed(builder.build())
    }

    @Throws(IOException::class)
    private fun processNonOauth(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        builder.addHeader("Authorization", Credentials.basic(clientUsername, clientPassword))
        return chain.proceed(builder.build())
    }
}
