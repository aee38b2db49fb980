/*
 * A thin wrapper over an injected ConnectivityManager using the deprecated NetworkInfo API. For
 * example, on cellular isConnected() is true, but isConnected(false) is false.
 */
package org.valnoria.mobile.network

import android.net.ConnectivityManager
import android.net.NetworkInfo
import javax.inject.Inject

/**
 * Answers from the ConnectivityManager at the moment of each call.
 */
@Suppress("DEPRECATION")
class NetworkUtil @Inject constructor(private val connectivityManager: ConnectivityManager) {

    /**
     * Null when there is no active network, which isConnected treats as not connected.
     */
    val activeNetworkInfo: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo

    /**
     * True while the active network may charge for data (e.g. cellular); also true with no network.
     */
    val isActiveNetworkMetered: Boolean
        get() = connectivityManager.isActiveNetworkMetered

    /**
     * With allowMetered false, a metered network (e.g. cellular) does not count as connected.
     */
    fun isConnected(allowMetered: Boolean = true): Boolean =
        activeNetworkInfo?.isConnected == true && (allowMetered || !isActiveNetworkMetered)
}
