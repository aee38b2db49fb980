/*
 * Reports whether the UI mode service currently says the device is in television mode, so callers
 * can branch on it.
 */
package org.valnoria.mobile.about

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object AboutDeviceUtil {
    fun isTv(context: Context): Boolean {
        val uiModeManager: UiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
