/*
 * Declares how callers obtain the Intent that starts sign-in.
 */
package org.valnoria.medialibrary.sync

import android.content.Context
import android.content.Intent

interface SyncIntents {
    fun signInIntent(context: Context, disableUsername: Boolean): Intent
}
