/*
 * Holds one high-performance Wi-Fi lock built from the application context. When the system
 * service is not a WifiManager, the lock is null and both methods do nothing.
 */
package org.valnoria.mobile.media.playlistcore.util

import android.content.Context
import android.net.wifi.WifiManager
import timber.log.Timber

/**
 * A Wi-Fi lock that keeps Wi-Fi awake while media streams, taken at most once and released safely
 * however often release() is called.
 */
class SafeWifiLock(context: Context) {
    /**
     * The lock is not reference counted, so a single release undoes any number of acquires.
     */
    private val wifiLock: WifiManager.WifiLock? =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
            ?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "playlistcore:wifi_lock")
            ?.apply { setReferenceCounted(false) }

    fun acquire() {
        try {
            wifiLock?.takeIf { !it.isHeld }?.acquire()
        } catch (e: SecurityException) {
            // Without the WAKE_LOCK permission media still plays; Wi-Fi may only sleep sooner.
            Timber.w(e, "Unable to acquire the Wi-Fi lock")
        }
    }

    fun release() {
        // Guarded by isHeld, so a release before any acquire, or a second release, does nothing.
        wifiLock?.takeIf { it.isHeld }?.release()
    }
}
