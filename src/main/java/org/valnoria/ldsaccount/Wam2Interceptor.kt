/*
 * Attaches a session cookie from the AuthenticationManager to outgoing OkHttp requests, or answers
 * locally with a synthetic error response when no usable cookie is available. The cookie is read
 * while holding a lock on this interceptor. It is then either forwarded through chain.proceed or
 * replaced by a plain-text response carrying an AuthenticationManager status code.
 */
package org.valnoria.ldsaccount

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class Wam2Interceptor(private val authenticationManager: AuthenticationManager) : Interceptor {

    companion object {
        private val TEXT: MediaType? = "plain/text".toMediaTypeOrNull()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The lock is on this interceptor instance, so it only serializes cookie reads among calls
        // made through the same instance.
        val wam2Cookie = synchronized(this) { authenticationManager.getWam2Cookie() }
        return wam2Cookie?.let { cookie ->
            if (cookie.isBlank()) {
                // Cookie is blank; skip this request.
                return errorResponse(originalRequest, AuthenticationManager.HTTP_NOT_AUTHENTICATED, "Cookie is Blank")
            }

            // Cookie is present; run this request.
            val builder = originalRequest.newBuilder().addHeader("Cookie", cookie)
            chain.proceed(builder.build())

        } ?:

        // Cookie is missing; send an error response instead.
        errorResponse(originalRequest, AuthenticationManager.HTTP_NO_CREDENTIALS, "Invalid Credentials")
    }

    /**
     * Builds a response without touching the network, so callers see the given code and message as
     * if a server had sent them.
     */
    private fun errorResponse(request: Request, code: Int, message: String = ""): Response =
        Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(message)
            .body(message.toResponseBody(TEXT))
            .build()
}
