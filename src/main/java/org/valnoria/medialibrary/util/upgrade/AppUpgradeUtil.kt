/*
 * Runs one-time migrations of stored preferences after an install or upgrade, using a version code
 * kept in Prefs to decide which steps apply. upgradeApp reads that code. Zero means no version was
 * ever recorded, and legacy keys in the default preferences then mark an old install that needs
 * the initial migration. Any recorded code below 22400, including zero after the initial
 * migration, also runs the 22400 step. 22609 is stored last, so later launches skip the steps
 * already done.
 */
package org.valnoria.medialibrary.util.upgrade

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.medialibrary.model.prefs.Prefs
import timber.log.Timber

@Singleton
class AppUpgradeUtil @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: Prefs,
) {

    fun upgradeApp() {
        val lastInstalledVersionCode = prefs.lastInstalledVersionCode

        // A fresh install and an old install both read 0 here, and only the legacy keys tell them
        // apart.
        if (lastInstalledVersionCode == 0 && isUpgradeTo22000())
            migrateInitialTo22000()
        else if (lastInstalledVersionCode == 0) {
            Timber.d("New install - skipping upgrade")
            // Returning early means a new install also skips the 22400 step below.
            prefs.lastInstalledVersionCode = 22609
            return
        }

        if (lastInstalledVersionCode < 22400) {
            migrateTo22400()
        }

        prefs.lastInstalledVersionCode = 22609
    }

    private fun isUpgradeTo22000(): Boolean {
        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)

        // any of these legacy prefs means an older install is being upgraded
        return defaultPrefs.contains("IS_FIRST_RUN") || defaultPrefs.contains("PREF_LANGUAGE_ID")
    }

    private fun migrateInitialTo22000() {
        Timber.d("Begin Migrate Initial to 22000")

        val oldPrefsFilename = context.packageName + ".mobile_prefs"
        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The old page choice is read before its file is removed below, falling back to
        // PRESENTATIONS when it was never set.
        val myMediaPage = context.getSharedPreferences(oldPrefsFilename, Context.MODE_PRIVATE).getString(
            "PREF_MY_MEDIA_PAGE",
            "PRESENTATIONS",
        )

        // Delete the old prefs file and shared_prefs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // deleteSharedPreferences needs API 24, so older devices can only empty the file and
            // leave it in place.
            context.deleteSharedPreferences(oldPrefsFilename)
        } else {
            context.getSharedPreferences(oldPrefsFilename, Context.MODE_PRIVATE).edit().clear().apply()
        }

        // The core-ktx edit block commits all the changes together when it ends.
        defaultPrefs.edit {
            putString("myMediaPage", myMediaPage)

            remove("PREF_DEV_MODE")
            remove("PREF_ENVIRONMENT")
            remove("PREF_ADMIN_MODE")
        }

        Timber.d("Finished Migrate Initial to 22000")
    }

    private fun migrateTo22400() {
        Timber.d("Begin Migrate to 22400")

        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)

        defaultPrefs.edit {
            remove("PREF_MOVE_CONTENT")
        }

        Timber.d("Finished Migrate to 22400")
    }
}
