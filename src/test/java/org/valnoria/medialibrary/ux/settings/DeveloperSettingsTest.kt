/*
 * Checks that Settings drops developer mode when the device holds no grant. The flag is set
 * beforehand, and once the screen is idle it must be off and none of the listed developer
 * preferences may exist.
 */
package org.valnoria.medialibrary.ux.settings

import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.startProviders

/**
 * The developer screens are refused without a grant: with no developer grant on the device (here, one that
 * had been given before and is gone now), Settings shows none of the developer settings.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsTest {

    private val app: App = ApplicationProvider.getApplicationContext()

    @Before
    fun start() = startProviders(app)

    @Test
    fun withoutAGrantSettingsShowsNoDeveloperSettings() {
        // The flag is set before launch, so the screen's own check has to clear it; assertFalse
        // then shows that it did.
        app.prefs.developerMode = true
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                val settings = activity.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
                assertFalse(app.prefs.developerMode)
                for (key in listOf("devNetworkEnvironment", "devCastProvider", "devForceUpdateRemoteConfig", "devViewRemoteConfigValues", "devWorkManagerMonitor")) {
                    // The key is the assertion's message, so a failure names the preference that
                    // was still present.
                    assertNull(key, settings.findPreference<Preference>(key))
                }
            }
        }
    }
}
