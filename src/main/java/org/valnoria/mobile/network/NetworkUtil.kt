package org.valnoria.mobile.network

import android.net.ConnectivityManager
import android.net.NetworkInfo
import javax.inject.Inject

/**
 * Answers from the ConnectivityManager at the moment of each call.
 */
@Suppress("DEPRECATION")
class NetworkUtil @Inject constructor(private val connectivityManager: ConnectivityManager) {

    val activeNetworkInfo: NetworkInfo?
        get() = connectivityManager.activeNetworkInfo

    /**
     * True while the active network may charge for data (e.g. cellular); also true with no network.
     */
    val isActiveNetworkMetered: Boolean
        get() = connectivityManager.isActiveNetworkMetered

    fun isConnected(): Boolean = activeNetworkInfo?.isConnected == true
}
