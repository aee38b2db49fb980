/*
 * Shared helpers for Robolectric runs that start the real app. They include a JUnit rule that
 * launches a local server script and points the config base URL at it, startProviders to redo what
 * Android does at process start, and helpers that run the main looper until the app's background
 * threads have finished. settle and waitFor poll the looper against wall-clock time, because work
 * done on other threads only reaches the UI once the looper runs. texts and clickIfShown walk the
 * shown view tree in child order to read and press the screen.
 */
package org.valnoria.medialibrary

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane

/**
 * Test helpers shared by the launcher (StartApp) and the tests of the app's jobs.
 */

/** The stand-in server of stubs/server for one test (a JUnit rule): started on a free port, the app pointed at it. */
class StandInServer : ExternalResource() {
    private lateinit var process: Process
    lateinit var url: String
        private set

    override fun before() {
        // Port 0 is passed to the script, which must print its base URL as the first line of its
        // stdout; readLine blocks until it does.
        process = ProcessBuilder("python3", "stubs/server/standin_server.py", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        url = process.inputStream.bufferedReader().readLine()
        // after() clears this property before stopping the process, so a later test without the
        // rule does not inherit the URL.
        System.setProperty(NetworkLane.CONFIG_BASE_URL_PROPERTY, url)
    }

    override fun after() {
        System.clearProperty(NetworkLane.CONFIG_BASE_URL_PROPERTY)
        process.destroy()
        // Waiting for exit makes sure the server is gone before the next test starts another one.
        process.waitFor()
    }
}

/**
 * What Android does as the app starts and Robolectric leaves to the run: the manifest's content providers.
 * Firebase's own provider would start FirebaseApp from the google-services values, which this build has not:
 * a local stand-in project (an API key of the form Firebase checks), with nothing to report to.
 */
fun startProviders(app: Application) {
    // Android's own last handler of an uncaught exception, which Crashlytics hands on to: here the test fails with it.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    // Only initializes when no FirebaseApp exists, because initializeApp throws on a second
    // default app in the same JVM.
    if (FirebaseApp.getApps(app).isEmpty()) {
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:0:android:0").setProjectId("local").setApiKey("A" + "0".repeat(38)).build())
    }
    // Android starts each run in a new process; the test JVM keeps the last start's initializers, WorkManager and
    // the file provider's roots (under the last run's folders).
    for ((type, field) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
        WorkManagerImpl::class.java to "sDefaultInstance")) {
        // Nulls these private static singletons by reflection, so that AppInitializer and
        // WorkManager are built anew for this app. The field names must exist in the library on
        // the test classpath, or getDeclaredField throws.
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Registering InitializationProvider under its manifest authority runs the androidx startup
    // initializers, as its onCreate would on a device.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
}

/** Runs the main looper while the app's background work (start-up, network) goes on, until the screen is quiet. */
fun settle(activity: Activity, seconds: Int = 10) {
    // A wall-clock deadline; the default of 10 seconds gives 10 000 ms.
    val end = System.currentTimeMillis() + seconds * 1000
    var last = ""
    var quiet = 0
    // Ends at the deadline, after 8 polls in a row with unchanged text (about 2 s at 250 ms each),
    // or as soon as the app has queued a new activity, which is left for the caller to take.
    while (System.currentTimeMillis() < end && quiet < 8 && shadowOf(activity.application).peekNextStartedActivity() == null) {
        shadowOf(Looper.getMainLooper()).idle()
        val now = texts(activity.window.decorView).joinToString()
        // Any change in the joined texts resets the count; for example, a loading label turning
        // into content starts the 8 quiet polls over.
        quiet = if (now == last) quiet + 1 else 0
        last = now
        Thread.sleep(250)
    }
    // A final idle runs the tasks posted during the last sleep.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs what is due on the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Presses a button that hands its clicks on to an inner view (MediaPlayButton). */
fun press(button: View) {
    // A depth-first search for the first view with a click listener, starting at the button
    // itself; if none has one, the !! below throws a NullPointerException.
    fun find(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    find(button)!!.performClick()
    idle()
}

/** Runs the main looper until the condition holds (the app's database and network work runs on other threads). */
fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    // The condition is tested before the clock, so one that already holds returns at once; a
    // timeout throws IllegalStateException naming what was awaited.
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        idle()
        Thread.sleep(100)
    }
}

/** The texts that a view shows, in layout order. */
fun texts(view: View): List<String> = when {
    // isShown is false when this view or any of its ancestors is not visible, so hidden subtrees
    // add nothing.
    !view.isShown -> emptyList()
    // Buttons are TextViews, so their labels count too; blank texts are dropped and the rest are
    // trimmed.
    view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the first shown view with this text, as a user would; false when none is shown. */
fun clickIfShown(view: View, text: String): Boolean = when {
    !view.isShown -> false
    // Only an exact, untrimmed match counts. performClick returns false when no listener handled
    // the click, so the search moves on past such a view.
    view is TextView && view.text?.toString() == text -> view.performClick()
    // any stops at the first child that reports a click, so at most one view is pressed.
    view is ViewGroup -> (0 until view.childCount).any { clickIfShown(view.getChildAt(it), text) }
    else -> false
}
