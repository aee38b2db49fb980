/*
 * Abstract BroadcastReceiver base whose onReceive does nothing, so subclasses supply the handling.
 */
package org.valnoria.medialibrary.inject

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class DaggerBroadcastReceiver : BroadcastReceiver() {

    open override fun onReceive(context: Context?, intent: Intent?) {

    }
}
