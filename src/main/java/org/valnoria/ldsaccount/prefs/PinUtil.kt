/*
 * Reports a PIN as set only when the stored pin is non-blank, and passes clearing on to clearAll.
 */
package org.valnoria.ldsaccount.prefs

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PinUtil @Inject constructor(
    application: Application
) {

    private val pinPrefs = PinPrefs(application)

    fun clearPin() = pinPrefs.clearAll()

    fun hasPinSet(): Boolean = pinPrefs.pin.isNotBlank()

}
