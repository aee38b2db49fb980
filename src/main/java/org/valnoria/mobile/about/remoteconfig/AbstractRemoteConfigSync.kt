/*
 * Gives remote config syncs two helpers: a connectivity check through NetworkUtil, and a blocking
 * HTTP GET that decodes the JSON body with a given serializer. One OkHttpClient and one lenient
 * Json instance sit in the companion and serve every subclass instance.
 */
package org.valnoria.mobile.about.remoteconfig

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.valnoria.mobile.network.NetworkUtil

/**
 * Base of the remote config syncs: tells whether a network is up and fetches a config file.
 */
abstract class AbstractRemoteConfigSync(context: Context) {

    private val networkUtil = NetworkUtil(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    protected fun isConnected(): Boolean = networkUtil.isConnected()

    /**
     * Downloads the JSON file at [url] and reads it with [serializer]; null when the server answers
     * with an error. Network and parse failures throw, for the caller to handle.
     */
    protected fun <T> requestConfig(url: String, serializer: KSerializer<T>): T? {
        val request = Request.Builder().url(url).build()
        // execute() blocks the calling thread, so callers must run off the main thread. use closes
        // the response on every path, including when decoding throws.
        return httpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                json.decodeFromString(serializer, response.body!!.string())
            } else {
                null
            }
        }
    }

    private companion object {
        val httpClient = OkHttpClient()

        // Config files may carry fields this app does not read.
        val json = Json { ignoreUnknownKeys = true }
    }
}
