/*
 * Each activity is created with Robolectric from the intent the app recorded and settled before it
 * is returned, so callers can read its screen at once; startAsNewUser chains such launches and the
 * other helpers build on it.
 */
package org.valnoria.medialibrary.ux.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.clickIfShown
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startup.RemoteConfigInitializer
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.ux.intro.IntroActivity
import org.valnoria.medialibrary.ux.main.MainActivity

/**
 * Helpers of the tests of the screens reached from Settings (sign-in, settings, content language, about,
 * feedback), each tried as a new user would from the start.
 */

/** The activity that the app started last, launched as Android would, once its screen is quiet. */
fun <A : Activity> launchStarted(intent: Intent = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity): A {
    // The class comes from the intent's component, so the intent must be explicit. setup() takes
    // the activity through create, start and resume. By default the intent is taken off the app's
    // queue of started activities, so each call consumes one.
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get() as A
    settle(activity)
    return activity
}

/** The app started from its launcher entry as a new user would, the walkthrough skipped, up to MainActivity. */
fun startAsNewUser(): MainActivity {
    val app = ApplicationProvider.getApplicationContext<App>()
    startProviders(app)
    // The start-up reads the content service's address from that remote config, which comes in the background.
    val prefs = EntryPoints.get(app, RemoteConfigInitializer.RemoteConfigInitializerInjector::class.java).getPrefs()
    val end = System.currentTimeMillis() + 10_000
    // Polls every 100 ms for up to 10 seconds, then goes on even if the config never arrived.
    while (!prefs.initialRemoteConfigComplete && System.currentTimeMillis() < end) Thread.sleep(100)
    var activity = launchStarted<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    // Follows each activity the previous one started until one is MainActivity. An intro screen
    // gets SKIP tapped first. If nothing was started, the next launchStarted has no intent and
    // throws.
    while (true) {
        if (activity is IntroActivity) clickIfShown(activity.window.decorView, "SKIP")
        if (activity is MainActivity) return activity
        activity = launchStarted()
    }
}

/** Settings, opened from MainActivity's menu. */
fun openSettings(main: MainActivity = startAsNewUser()): SettingsActivity {
    main.findViewById<Toolbar>(R.id.mainBrowseToolbar).menu.performIdentifierAction(R.id.menu_settings, 0)
    return launchStarted()
}

/** The preference list that Settings shows. */
val SettingsActivity.preferences: PreferenceFragmentCompat get() = supportFragmentManager.fragments.single() as PreferenceFragmentCompat

/** Settings scrolled down to the row of this preference, as a user would. */
fun SettingsActivity.scrollDownTo(key: String) {
    preferences.scrollToPreference(key)
    settle(this)
}

/** Taps a view as a user would: the tap lands on the nearest clickable view that holds it. */
fun tap(view: View): Boolean = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: false

/** Taps the first shown text that a tap can act on. */
fun tap(view: View, text: String): Boolean = when {
    // Searches depth first in child order and stops at the first tap that succeeds, so a matching
    // text whose tap fails lets the search go on. Hidden views and everything inside them are
    // skipped, and the text must match exactly.
    !view.isShown -> false
    view is TextView && view.text?.toString() == text -> tap(view)
    view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
    else -> false
}
