/*
 * Starts the app twice from its launcher intent and follows where StartupActivity leads. launch()
 * builds StartupActivity from the package's launch intent, settles it, and returns the intent it
 * started, which Robolectric records on the application shadow. The first start must lead to
 * IntroActivity. Pressing through the intro must start MainActivity and clear prefs.showIntro, and
 * the second start must then go to MainActivity directly.
 */
package org.valnoria.medialibrary.ux.intro

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.clickIfShown
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.startup.StartupActivity

/**
 * The first-run walkthrough: the launcher's start-up screen leads a new user into the walkthrough, which is
 * pressed through to the main screen; the next start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class WalkthroughTest {

    @get:Rule val server = StandInServer()

    private val app: App = ApplicationProvider.getApplicationContext()

    @Before
    fun start() = startProviders(app)

    /** Starts the launcher activity as Android does and returns the activity it goes on to. */
    private fun launch(): Intent {
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the intent
        // carries the same action and category as a start from the home screen.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle(startup)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aNewUserIsWalkedThroughOnceThenStartsOnTheMainScreen() {
        val intent = launch()
        assertEquals(IntroActivity::class.java.name, intent.component!!.className)

        // The recorded intent is replayed, so the intro gets whatever the start-up screen put in
        // it.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        // slides starts at 1 for the first page shown, and each successful NEXT press adds one, so
        // five presses give 6.
        var slides = 1
        // clickIfShown returns false once no NEXT button is shown, which ends the loop on the last
        // page.
        while (clickIfShown(intro.window.decorView, "NEXT")) {
            settle(intro)
            slides++
        }
        assertEquals(6, slides)
        // On the last page the get-started label takes the place of NEXT.
        clickIfShown(intro.window.decorView, intro.getString(R.string.get_started))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(app.prefs.showIntro)

        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }
}
