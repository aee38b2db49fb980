/*
 * Tests a user's playlist under MainActivity. One test reorders entries with a synthesized drag,
 * deletes a selected entry, renames the title and checks the exported file. The other plays
 * entries through MediaPlaylistService and follows the next button. Two top-level helpers, also
 * used by other tests, set up the state. addToPlaylist drives AddToCollectionActivity and creates
 * the playlist when the picker lists none. openPlaylist writes My Media and its Playlists page
 * into Prefs before MainActivity is built, then taps the playlist's row. play pumps the looper and
 * forwards service starts, holding each next start until the current item leaves PREPARING.
 */
package org.valnoria.medialibrary.ux.playlist

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.time.Duration
import org.valnoria.medialibrary.media.service.MediaPlaylistService
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.medialibrary.media.data.MediaPlaylistItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import org.robolectric.shadows.ShadowNetworkInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.intent.InternalIntents
import org.valnoria.medialibrary.model.data.CollectionType
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.texts
import org.valnoria.medialibrary.ux.add.AddToCollectionActivity
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.main.NavItem
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailAdapter

/**
 * A user's playlist (My Media → Playlists), under the real App against the stand-in server: songs added
 * from the add-to-playlist picker, then edited on the playlist's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PlaylistTest {
    @get:Rule val server = StandInServer()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun entriesAreDraggedIntoANewOrderThenTheTitleRenamedAndAnEntryDeleted() {
        startProviders(app)
        listOf("asset-hymn", "asset-evening", "asset-sunrise").forEach { addToPlaylist(app, it, "Songs") }
        val activity = openPlaylist(app, "Songs")
        val rows = activity.findViewById<RecyclerView>(R.id.playlistRecyclerView)
        // Before any edit, the rows follow the order in which the assets were added.
        assertEquals(listOf("Morning Hymn", "Evening Song", "Sunrise Over the Lake"), titles(rows))

        // The drag and the row selection below are done with edit mode on.
        activity.findViewById<Toolbar>(R.id.playlistToolbar).menu.performIdentifierAction(R.id.menuEditMode, 0)
        settle(activity)
        // the first song's drag handle, taken and moved down below the second row
        drag(activity, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.dragHandleImageView), rows.getChildAt(1).height * 1.5f)
        // After the drag the order is Evening Song, Morning Hymn, Sunrise Over the Lake. Position
        // 2 is therefore Sunrise Over the Lake, which this click selects for the delete.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle(activity)
        activity.findViewById<Toolbar>(R.id.playlistToolbar).menu.performIdentifierAction(R.id.menuDeleteSelected, 0)
        // The title is typed while edit mode is on; back then ends editing, and the shown title is
        // expected to read the new text.
        activity.findViewById<android.widget.EditText>(R.id.playlistTitleEdit).setText("Evening songs")
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity)

        assertEquals(listOf("Evening Song", "Morning Hymn"), titles(rows))
        assertEquals("Evening songs", activity.findViewById<android.widget.TextView>(R.id.playlistTitle).text.toString())
        // the shared file follows the list, without the deleted entry
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        activity.findViewById<Toolbar>(R.id.playlistToolbar).menu.performIdentifierAction(R.id.menuSharePlaylist, 0)
        settle(activity)
        // The share writes one .lmlplaylist file into externalCacheDir; single() fails if an
        // earlier export is still there.
        val exported = app.externalCacheDir!!.listFiles { file -> file.name.endsWith(".lmlplaylist") }!!.single().readText()
        // Titles are pulled from the JSON text only where a title field is directly followed by
        // typeData, so this check depends on that field order in the export.
        assertEquals(listOf("Evening Song", "Morning Hymn"), Regex("\"title\":\"([^\"]*)\",\"typeData").findAll(exported).map { it.groupValues[1] }.toList())
    }

    @Test
    fun anEntrysPlayButtonPlaysThatEntryAndNextPlaysTheFollowingOne() {
        startProviders(app)
        // on Wi-Fi, which streams without the metered-data warning
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        listOf("asset-hymn", "asset-evening").forEach { addToPlaylist(app, it, "Songs") }
        val activity = openPlaylist(app, "Songs")
        // One service is built and created up front. play hands it each start the app sends,
        // rather than creating a service per start.
        val service = Robolectric.buildService(MediaPlaylistService::class.java).create()
        val manager = activity.mediaPlaylistManager
        // Robolectric's audio output takes a song as fast as it is decoded, so each item that starts playing is noted
        val played = mutableListOf<String?>()
        // The listener records the manager's current item at the moment each PLAYING state
        // arrives.
        manager.registerPlaylistListener(object : PlaylistListener<MediaPlaylistItem> {
            override fun onPlaylistItemChanged(currentItem: MediaPlaylistItem?, hasNext: Boolean, hasPrevious: Boolean) = false
            override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
                // A missing title is recorded as null, so the play still counts in played.
                if (playbackState == PlaybackState.PLAYING) played += manager.currentItem?.asset?.title
                return false
            }
        })

        // Clicking the first row opens Morning Hymn's entry page. play then waits until the hero
        // view is shown and the manager holds an item.
        activity.findViewById<RecyclerView>(R.id.playlistRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        play(service) { activity.findViewById<View>(R.id.entryMediaHero)?.isShown == true && manager.currentItem != null }
        activity.findViewById<View>(R.id.entryMediaHero).findViewById<View>(R.id.playButton).performClick()
        play(service) { played.isNotEmpty() }
        // The next button in the player view's controls moves to the following entry, which is
        // expected to be Evening Song.
        activity.findViewById<View>(R.id.videoPlayerView).findViewById<View>(R.id.exomedia_controls_next_btn).performClick()
        play(service) { played.size >= 2 }

        // take(2) ignores any later plays that happen before the loop stops.
        assertEquals(listOf("Morning Hymn", "Evening Song"), played.take(2))
        // This service was created by hand here, so it is destroyed by hand.
        service.destroy()
    }

    /**
     * Runs the app and hands the playlist service each command that the app sends it, as Android would, each once
     * the item of the one before has prepared (as on a slow network), until done (at most 10 s).
     */
    private fun play(service: ServiceController<MediaPlaylistService>, done: () -> Boolean) {
        // Wall-clock cap of 10 000 ms; at the deadline the loop ends quietly and the assertions
        // decide.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // At most one queued start is handed on per round, with flags 0 and startId 0.
            shadowOf(app).nextStartedService?.let { service.withIntent(it).startCommand(0, 0) }
            // Steps the looper in 10 ms increments while the service's manager is PREPARING, so
            // the next queued command waits until the current item has prepared.
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            } while (service.get().mediaPlaylistManager.currentPlaybackState == PlaybackState.PREPARING && System.currentTimeMillis() < end)
        }
    }

    /** The titles of the list's rows, in the order shown. */
    private fun titles(rows: RecyclerView) = (rows.adapter as PlaylistDetailAdapter).currentList.map { it.item.item.title }

    /** Takes the view as a finger would and moves it down by dy pixels, then lets go. */
    private fun drag(activity: FragmentActivity, view: View, dy: Float) {
        // The touch starts at the view's centre: its window position plus half its width and
        // height.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // All events share this down time. Each event is stamped start + step × 20 ms, so the
        // whole drag spans 200 ms.
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            // Step k of 10 lies at y + dy·k/10. With dy = 1.5 row heights and equal rows, the
            // start at row 0's centre (0.5 h) ends at 2.0 h, the lower edge of the second row.
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, action, x, y + dy * step / 10, 0))
            // Idling after each event lets the list's drag handling process it before the next
            // event.
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        // The UP event comes at step 10, the last position, so the item is released there.
        touch(MotionEvent.ACTION_UP, 10)
        settle(activity)
    }
}

/** As a user adds an asset to a playlist from the add-to-playlist picker: the playlist titled title, made through "New playlist" when there is none yet. */
internal fun addToPlaylist(app: Application, assetId: String, title: String) {
    // A bare FragmentActivity serves only as the context from which InternalIntents starts the
    // picker; the intent it starts is read back below.
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    InternalIntents(Prefs(app, HttpLoggingInterceptor())).startAddToCollectionActivity(host, listOf(assetId), assetId, CollectionType.PLAYLIST)
    // nextStartedActivity takes the picker's intent off the queue, and it is launched here with
    // its extras intact.
    val intent: Intent = shadowOf(host).nextStartedActivity
    val activity = Robolectric.buildActivity(AddToCollectionActivity::class.java, intent).setup().get()
    settle(activity)
    val rows = activity.findViewById<RecyclerView>(R.id.playlistsRecyclerView)
    // No rows means no playlist exists yet, so one is created through New playlist with the given
    // title and then appears as a row. Either way, the row whose texts contain title is clicked,
    // and first() throws if none matches.
    if (rows.childCount == 0) {
        shadowOf(activity).clickMenuItem(R.id.menuNewList)
        // The dialog is shown after the menu click; idling makes it the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(title)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settle(activity)
    }
    (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in texts(it) }.performClick()
    settle(activity)
    // The picker finishes once the asset is added. If it is still running, check throws
    // IllegalStateException.
    check(activity.isFinishing) { "the asset was not added" }
}

/** My Media → Playlists → the playlist titled title, as a user opens it; returns the MainActivity that shows it. */
internal fun openPlaylist(app: Application, title: String): MainActivity {
    // Written before the activity is built, so MainActivity opens on My Media's Playlists page.
    Prefs(app, HttpLoggingInterceptor()).apply {
        navItem = NavItem.MY_MEDIA
        myMediaPage = MyMediaFragment.Page.PLAYLISTS
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settle(activity)
    // Only rows already laid out as children after settle are searched; first() throws if none
    // contains title.
    val rows = activity.findViewById<RecyclerView>(R.id.playlistsRecyclerView)
    (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in texts(it) }.performClick()
    settle(activity)
    return activity
}
