/*
 * Builds a one-line user agent from product name, version, Android release and build, and device
 * maker and model.
 */
package org.valnoria.medialibrary.ui.util

import android.os.Build

object DeviceInfo {

    fun getUserAgent(productName: String, versionName: String): String =
        "$productName $versionName / Android ${Build.VERSION.RELEASE} ${Build.VERSION.INCREMENTAL} / ${Build.MANUFACTURER} ${Build.MODEL}"
}
