/*
 * Attaches the signed-in user's credentials to each outgoing OkHttp request. intercept reads the
 * AuthData and routes the value by type: OAUTH values go into a bearer Authorization header, and
 * WAM2 values go into a Cookie header. When a credential is missing or blank, or the type is NONE,
 * the chain is not called and a locally built error response is returned instead. Requests made
 * while not signed in pass through unchanged only if allowNotSignedIn is true.
 */
package org.valnoria.ldsaccount

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Adds authorization headers
 */
class AuthenticationInterceptor(private val authenticationManager: AuthenticationManager, private val allowNotSignedIn: Boolean = false) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return if (authenticationManager.isSignedIn()) {
            val data = authenticationManager.getAuthData()

            when (data.type) {
                AuthType.OAUTH -> processOauthRequest(chain, data.value)
                AuthType.WAM2 -> processWam2Request(chain, data.value)
                // Signed in but without usable authorization, so the request is rejected without
                // proceeding.
                AuthType.NONE -> errorResponse(request, AuthenticationManager.HTTP_NOT_AUTHENTICATED, "Not Church-Authorized")
            }
        } else {
            if (allowNotSignedIn) {
                chain.proceed(request)
            } else {
                errorResponse(request, AuthenticationManager.HTTP_NOT_AUTHENTICATED, "No Credentials")
            }

        }
    }

    private fun processOauthRequest(chain: Interceptor.Chain, token: String?): Response {
        val request = chain.request()

        // A null token yields HTTP_NO_CREDENTIALS, while a blank one yields
        // HTTP_NOT_AUTHENTICATED, so callers can tell the two cases apart by code.
        return token?.let {
            if (it.isBlank()) {
                // This return exits processOauthRequest itself, not just the let block.
                return errorResponse(request, AuthenticationManager.HTTP_NOT_AUTHENTICATED, "Token is Blank")
            }

            val bearer = authenticationManager.getBearerHeader(it)

            val newRequest = request.newBuilder()
                .addHeader("Authorization", bearer)
                .build()

            chain.proceed(newRequest)

        } ?: errorResponse(request, AuthenticationManager.HTTP_NO_CREDENTIALS, "Invalid Credentials")
    }

    private fun processWam2Request(chain: Interceptor.Chain, cookie: String?): Response {
        val request = chain.request()
        // Same split between null and blank as the OAuth path, but the raw value becomes the
        // Cookie header.
        return cookie?.let {
            if (it.isBlank()) {
                return errorResponse(request, AuthenticationManager.HTTP_NOT_AUTHENTICATED, "Cookie is Blank")
            }

            val newRequest = request.newBuilder()
                .addHeader("Cookie", it)
                .build()

            chain.proceed(newRequest)
        } ?: errorResponse(request, AuthenticationManager.HTTP_NO_CREDENTIALS, "Invalid Credentials")
    }

    companion object {
        /**
         * Media type given to the bodies of locally built error responses.
         */
        private val TEXT = "plain/text".toMediaTypeOrNull()
    }

    /**
     * Builds a synthetic HTTP/1.1 response so callers get an ordinary failed response; the message
     * is both the status text and the body.
     */
    private fun errorResponse(request: Request, code: Int, message: String = ""): Response {
        val response = Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(message)
            .body(message.toResponseBody(TEXT))
            .build()
        return response
    }
}
