/*
 * Builds and launches the app's screen intents from one injected singleton, so callers pass a
 * Context and screen arguments instead of building Intents themselves. Most methods start the
 * activity at once. aboutActivityIntent and signInIntent instead return the Intent for the caller
 * to launch, and signInIntent is the SyncIntents contract. Screen arguments travel as extras,
 * packed into a Bundle by each screen's Args class. Startup and downloads share rootActivityFlags
 * so that they replace the current task, while the other launches stack on top of the caller.
 */
package org.valnoria.medialibrary.intent

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.sync.SyncIntents
import org.valnoria.medialibrary.ux.about.AboutActivity
import org.valnoria.medialibrary.ux.about.AboutActivityArgs
import org.valnoria.medialibrary.ux.add.AddToCollectionActivity
import org.valnoria.medialibrary.ux.add.AddToCollectionActivityArgs
import org.valnoria.medialibrary.ux.auth.SignInActivity
import org.valnoria.medialibrary.ux.auth.SignInActivityArgs
import org.valnoria.medialibrary.ux.cast.CastDashboardActivity
import org.valnoria.medialibrary.ux.cast.CastDashboardActivityArgs
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerActivity
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerActivityArgs
import org.valnoria.medialibrary.ux.intro.IntroActivity
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.monitor.WorkManagerMonitorActivity
import org.valnoria.medialibrary.ux.settings.SettingsActivity
import org.valnoria.medialibrary.ux.startup.StartupActivity
import org.valnoria.medialibrary.ux.textslide.EditTextSlideFragmentArgs
import org.valnoria.medialibrary.ux.textslide.TextSlideActivity

@Singleton
class InternalIntents @Inject constructor(
    val prefs: Prefs,
) : SyncIntents {

    /**
     * NEW_TASK with CLEAR_TASK empties the target task before launch, so the started activity
     * becomes its root. NEW_TASK also lets a non-activity Context start it. CLEAR_TOP drops
     * anything above an existing instance.
     */
    private var rootActivityFlags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP


    /**
     * Restarts the app flow with the back stack cleared, so Back from StartupActivity cannot
     * return to earlier screens.
     */
    fun startStartupActivity(context: Context) {
        val intent = Intent(context, StartupActivity::class.java)
        intent.flags = rootActivityFlags
        context.startActivity(intent)
    }

    /**
     * No flags are set, so MainActivity is pushed on top of the caller's task rather than
     * replacing it.
     */
    fun startInitialActivity(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    // Settings -- ---------------------------------------------------------------------------
    fun startSettings(context: Context) {
        context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    /**
     * demoMode defaults to false. Both values are packed with CastDashboardActivityArgs into the
     * extras Bundle.
     */
    fun startCastDashboardActivity(context: Context, presentationId: String, demoMode: Boolean = false) {
        val intent = Intent(context, CastDashboardActivity::class.java)
            .putExtras(CastDashboardActivityArgs(presentationId, demoMode).toBundle())
        context.startActivity(intent)
    }

    // About -----------------------------------------------------------------------------------
    fun startIntroActivity(context: Context) {
        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    fun startSignInActivity(context: Context) {
        context.startActivity(SignInActivity.createIntent(context))
    }

    /**
     * Targets the same MainActivity as startInitialActivity. The custom action string is the only
     * thing that tells the two launches apart, and the root flags reset the task.
     */
    fun showDownloads(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.action = "org.valnoria.medialibrary.MY_DOWNLOADS"
        intent.flags = rootActivityFlags
        context.startActivity(intent)
    }

    /**
     * Returns the Intent without starting it, so the caller chooses how and when to launch it.
     */
    fun aboutActivityIntent(context: Context, viewType: AboutActivity.ViewType): Intent {
        val aboutActivity = Intent(context, AboutActivity::class.java)
            .putExtras(AboutActivityArgs(viewType).toBundle())
        return aboutActivity
    }


    // Text Slide ------------------------------------------------------------------------------
    fun startTextSlideActivityIntent(context: Context, presentationId: String? = null, assetId: String? = null) {
        // Both ids default to null and pass through unchanged, so the slide screen can be opened
        // with neither, either or both. It starts the activity itself and returns nothing.
        val intent = Intent(context, TextSlideActivity::class.java)
            .putExtras(EditTextSlideFragmentArgs(presentationId, assetId).toBundle())
        context.startActivity(intent)
    }


    // Entry View ------------------------------------------------------------------------------
    fun startEntryActivity(
        context: Context,
        presentationId: String,
        entryId: String = "",
        startFullscreen: Boolean = false,
    ) {
        // entryId defaults to an empty string rather than null, and it goes unchanged into
        // EntryPagerActivityArgs with presentationId and startFullscreen.
        val intent = Intent(context, EntryPagerActivity::class.java)
            .putExtras(EntryPagerActivityArgs(presentationId, entryId, startFullscreen).toBundle())
        context.startActivity(intent)
    }

    fun startAddToCollectionActivity(
        context: Context,
        assetIdList: List<String>,
        assetTitle: String,
        collectionType: CollectionType,
    ) {
        // The list is copied to an Array<String> for the Args class. An empty list gives an empty
        // array.
        val intent = Intent(context, AddToCollectionActivity::class.java)
            .putExtras(AddToCollectionActivityArgs(assetIdList.toTypedArray(), assetTitle, collectionType).toBundle())
        context.startActivity(intent)
    }

    fun showWorkManagerMonitorActivity(context: Context) {
        context.startActivity(Intent(context, WorkManagerMonitorActivity::class.java))
    }

    /**
     * Builds the SignInActivity Intent directly with disableUsername in its args, where
     * startSignInActivity goes through SignInActivity.createIntent instead.
     */
    override fun signInIntent(context: Context, disableUsername: Boolean): Intent =
        Intent(context, SignInActivity::class.java)
            .putExtras(SignInActivityArgs(disableUsername).toBundle())


}
