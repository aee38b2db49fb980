/*
 * Opens Settings on a device set to French after putting two content languages into the database.
 * It then taps the user guide and FAQ rows and reads the intents they start. Each URL must be the
 * remote config's page with the device's three-letter language code appended as a lang query.
 */
package org.valnoria.medialibrary.ux.settings

import android.app.Application
import android.content.Intent
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.idle
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.language.Language
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.waitFor

/**
 * Help and FAQ, on a French device: Settings' user guide and FAQ open the remote config's help and FAQ pages
 * in the device's language (one of the content languages).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class HelpTest {

    @get:Rule val server = StandInServer()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        startProviders(app)
        // runBlocking waits for the inserts, so the languages exist before Settings is launched.
        // French is among them, which the expected lang=fra relies on.
        runBlocking {
            val languages = MainDatabaseWrapper(app).languageDao
            listOf("eng" to "English", "fra" to "Français").forEach { (id, name) -> languages.insert(Language().apply { iso6393 = id; this.name = name }) }
        }
    }

    @Test
    fun userGuideAndFaqOpenTheirPagesInTheDeviceLanguage() {
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                val settings = activity.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
                fun open(key: String): Intent {
                    settings.findPreference<Preference>(key)!!.performClick()
                    // The click may start its activity asynchronously, so peek polls without
                    // consuming the intent. nextStartedActivity then removes it, so the FAQ's open
                    // sees only its own intent.
                    waitFor("the page of $key") { shadowOf(app).peekNextStartedActivity() != null }
                    return shadowOf(app).nextStartedActivity
                }

                val guide = open("PREF_USER_GUIDE")
                assertEquals(Intent.ACTION_VIEW, guide.action)
                // With the device in French the code is fra, so the guide's URL must be
                // getHelpUrl() followed by ?lang=fra.
                assertEquals(settings.remoteConfig.getHelpUrl() + "?lang=fra", guide.dataString)
                assertEquals(settings.remoteConfig.getFaqUrl() + "?lang=fra", open("PREF_FAQ").dataString)
            }
        }
    }
}
