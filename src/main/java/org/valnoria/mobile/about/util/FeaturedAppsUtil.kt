/*
 * Builds an ACTION_VIEW intent for a featured-apps store page, choosing the Amazon Appstore or
 * Play Store URL according to the installer the package manager reports for this app.
 */
package org.valnoria.mobile.about.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object FeaturedAppsUtil {

    private val PLAY_STORE_FEATURED_URL = "https://play.google.com/store/apps/dev?id=8295654346829730257"
    private val AMAZON_APP_STORE_FEATURED_URL = "https://www.amazon.com/s?rh=n%3A2350149011%2Cp_4%3AThe+Church+of+Jesus+Christ+of+Latter-day+Saints&ref=bl_dp_s_web_0"

    /**
     * Returns the intent without starting it, so the caller launches it.
     */
    fun getFeaturedAppsIntent(context: Context) : Intent {
        val uri : Uri

        // Only an Amazon Appstore install selects the Amazon URL; any other installer, or none,
        // falls back to the Play Store page.
        if (appInstalledFromAmazonAppStore(context)) {
            uri = Uri.parse(AMAZON_APP_STORE_FEATURED_URL)
        } else {
            uri = Uri.parse(PLAY_STORE_FEATURED_URL)
        }

        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * Returns false when the context, its package manager or its package name is null.
     */
    private fun appInstalledFromAmazonAppStore(context: Context?): Boolean {
        if (context?.packageManager == null)
            return false

        val packageName = context?.packageName ?: return false

        val installerPackageName = context?.packageManager?.getInstallerPackageName(packageName)
        // True only for com.amazon.venezia; com.android.vending, null or any other name gives
        // false.
        if (installerPackageName != "com.android.vending" &&
            installerPackageName != null &&
            installerPackageName == "com.amazon.venezia") {
            return true
        }

        return false
    }
}
