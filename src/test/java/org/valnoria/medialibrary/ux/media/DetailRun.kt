/*
 * Helper for Robolectric tests that drive an asset's detail page. openDetail builds MainActivity
 * and navigates to the detail pager; play taps play and confirms the metered-data dialog. runUntil
 * pumps the main looper, and on each step startServices forwards every queued service start to one
 * MediaPlaylistService controller. openDetail must be called first, because it sets activity. The
 * controller is created on the first start and then reused, so every command reaches the same
 * service instance.
 */
package org.valnoria.medialibrary.ux.media

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.clickIfShown
import org.valnoria.medialibrary.media.service.MediaPlaylistService
import org.valnoria.medialibrary.press
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.navHost

/**
 * A user's run through an asset's detail page (for MediaDetailTest, MiniPlayerTest and DownloadsTest): MainActivity
 * under the real App, the detail opened as the app's lists open it, and what Android does meanwhile, which
 * Robolectric leaves to the run: the app's service starts handed to MediaPlaylistService.
 */
class DetailRun(private val app: App) {
    /**
     * Set by openDetail; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity
        private set
    /**
     * Null until the first service start is handed on; after that, every start goes to this same
     * controller.
     */
    private var service: ServiceController<MediaPlaylistService>? = null

    /** MainActivity showing the detail page of [assetId]; returns that page. */
    fun openDetail(assetId: String): MediaDetailFragment {
        // Android names the app's process after its package when the manifest names none (Robolectric leaves
        // it null); WorkManager runs work only in that process.
        app.applicationInfo.processName = app.packageName
        startProviders(app)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity)
        val host = activity.navHost
        // Uses the global navigation action, as the app's lists do, rather than building the
        // fragment directly.
        host.navController.navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId = assetId))
        settle(activity)
        // The detail page sits inside the nav host's primary fragment, the pager. single() fails
        // if zero or several MediaDetailFragment pages are attached.
        return host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<MediaDetailFragment>().single()
    }

    /** Taps the page's play button and OK on the cellular-data prompt (Robolectric's network is metered). */
    fun play(page: MediaDetailFragment) {
        press(page.requireView().findViewById(R.id.playButton))
        // The prompt appears asynchronously after the press, so the looper runs until a dialog
        // exists.
        runUntil { ShadowDialog.getLatestDialog() != null }
        clickIfShown(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
    }

    /** Runs the main looper in steps of 20 ms, handing on service starts, until [done] (at most 20 s). */
    fun runUntil(done: () -> Boolean) {
        // Wall-clock deadline of 20 000 ms. A condition that never comes true ends the loop
        // without failing, and the caller's asserts decide the outcome.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Service starts are handed on before each looper step, so the service's work runs in
            // that same step.
            startServices()
            // idleFor advances Robolectric's clock by 20 ms. The real sleep gives background
            // threads time to work, which caps the loop at about 1000 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Hands each service start of the app to MediaPlaylistService, created on the first, as Android would. */
    fun startServices() {
        while (true) {
            // Each call takes the oldest start not yet consumed; the loop returns once none
            // remains.
            val intent = shadowOf(app).nextStartedService ?: return
            // Built and created only on the first start, as Android creates a service only when it
            // is not already running.
            val controller = service ?: Robolectric.buildService(MediaPlaylistService::class.java).create().also { service = it }
            // Every command is sent with flags 0 and startId 1.
            controller.withIntent(intent).startCommand(0, 1)
        }
    }
}
