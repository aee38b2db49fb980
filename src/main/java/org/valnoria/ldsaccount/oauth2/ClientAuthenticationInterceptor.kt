/*
 * Adds a client bearer credential to outgoing requests under a configurable header name, or
 * short-circuits with a local error response when the manager yields a blank client token. The
 * header name is taken from the getHeader lambda on every call. The header value is formatted by
 * the manager's getBearerHeader.
 */
package org.valnoria.ldsaccount.oauth2

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.valnoria.ldsaccount.AuthenticationManager

/**
 * Adds the client bearer header.
 * Default header name: Authorization
 */
class ClientAuthenticationInterceptor(
    private val authenticationManager: AuthenticationManager,
    private val getHeader: () -> String = { "Authorization" }
) : Interceptor {

    companion object {
        private val TEXT: MediaType? = "plain/text".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val clientBearer = authenticationManager.getClientToken()
        // A blank token skips the network entirely, and the caller receives
        // HTTP_CLIENT_NOT_AUTHENTICATED instead.
        if (clientBearer.isBlank()) {
            return errorResponse(originalRequest, AuthenticationManager.HTTP_CLIENT_NOT_AUTHENTICATED, "Unable to authenticate client")
        }

        // addHeader appends rather than replaces, so an existing header with the same name is kept
        // alongside this one.
        val builder = originalRequest.newBuilder().addHeader(getHeader(), authenticationManager.getBearerHeader(clientBearer))
        return chain.proceed(builder.build())
    }

    private fun errorResponse(request: Request, code: Int, message: String = ""): Response =
        Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(message)
            .body(message.toResponseBody(TEXT))
            .build()
}
