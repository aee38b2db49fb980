/*
 * Follows the launch chain one activity at a time. Each started intent is built into its activity
 * by Robolectric, settled and recorded, and then the activity it started becomes the next intent.
 * The loop stops after six screens, when nothing more is started, or after MainActivity.
 * startProviders must run first, so that the manifest's providers and Firebase exist before the
 * launcher activity is created.
 */
package org.valnoria.medialibrary

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.valnoria.medialibrary.ux.intro.IntroActivity
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.startup.StartupActivity
import java.io.File

/**
 * The start (tools/start.sh, not part of `mvn test`): Robolectric creates the App from the manifest and
 * launches the launcher activity as Android does; each activity that the app starts is launched in turn, the
 * first-run walkthrough is pressed through as a user would, and each screen reached prints its visible texts
 * and saves a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * The screens.dir system property overrides the output folder; mkdirs runs once, when the test
     * instance is built.
     */
    private val folder = File(System.getProperty("screens.dir") ?: "target/screens").apply { mkdirs() }

    @Test
    fun start() {
        startProviders(app)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown = 0
        while (intent != null && shown < 6) {
            // The class named by the intent's component must be an Activity; setup() takes it
            // through create, start and resume with that same intent.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            settle(activity)
            show(activity, "${++shown}-${activity.javaClass.simpleName}")
            if (activity is IntroActivity) {
                // Through the walkthrough as a user would: NEXT until the last slide, then its done button.
                while (clickIfShown(activity.window.decorView, "NEXT")) settle(activity)
                show(activity, "${++shown}-${activity.javaClass.simpleName}-last")
                clickIfShown(activity.window.decorView, activity.getString(R.string.get_started))
                settle(activity)
            }
            // settle returns early once a start is queued without taking it from the queue, so
            // this picks up the activity that the current one launched.
            intent = shadowOf(app).nextStartedActivity
            // Checked after the next intent is read, so MainActivity ends the run even if it
            // started something.
            if (activity is MainActivity) break
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== $name")
        texts(root).forEach { println("   $it") }
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view has not been laid
        // out and has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
