/*
 * Adds three headers to each request that passes through: a User-Agent built from device info, an
 * Accept type of JSON and the client version. It then hands the rebuilt request down the chain.
 */
package org.valnoria.medialibrary.model.webservice.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import org.valnoria.medialibrary.ui.util.DeviceInfo

class AppInterceptor(private val productName: String, private val versionName: String): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder
            .addHeader("User-Agent", DeviceInfo.getUserAgent(productName, versionName))
            .addHeader("Accept", "application/json")
            .addHeader("client-app-version", versionName)
        return chain.proceed(requestBuilder.build())
    }

}
