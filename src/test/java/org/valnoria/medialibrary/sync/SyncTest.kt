/*
 * Runs sync end to end under the real App, so Hilt, the startup providers and WorkManager are
 * those of the app. Each job test first signs in through SignInActivity, which registers the
 * instance and runs the first sync. After that, each sync runs SyncWorker directly with the App's
 * worker factory and reads back the request the worker wrote to sync/sync-request.json.
 * OtherAppInstance speaks to the server over raw HTTP to change an entry between syncs. The last
 * test skips sign-in and checks one DAO rule on its own.
 */
package org.valnoria.medialibrary.sync

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import dagger.hilt.EntryPoints
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.valnoria.medialibrary.MainNavGraphDirections
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.ext.decodeBase64String
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.entry.Entry
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.startup.RemoteConfigInitializer.RemoteConfigInitializerInjector
import org.valnoria.medialibrary.startup.WorkManagerInitializer.WorkManagerInitializerInjector
import org.valnoria.medialibrary.sync.dto.ConceptDefinition
import org.valnoria.medialibrary.ux.auth.SignInActivity
import org.valnoria.medialibrary.ux.detailPage
import org.valnoria.medialibrary.ux.main.MainActivity
import org.valnoria.medialibrary.ux.main.NavItem
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment
import org.valnoria.medialibrary.ux.navHost
import org.valnoria.medialibrary.ux.pressMenu
import org.valnoria.medialibrary.ux.textslide.EditTextSlideFragmentArgs
import org.valnoria.medialibrary.ux.textslide.TextSlideActivity
import org.valnoria.medialibrary.ux.textslide.TextSlideViewModel
import org.valnoria.medialibrary.waitFor
import org.valnoria.medialibrary.work.SyncWorker

/**
 * The job "sync" under the real App: a new user signs in, which registers this app instance with the stand-in
 * sync service and runs the first sync; later syncs run as WorkManager runs them, by the SyncWorker that the
 * App's Hilt worker factory builds. Another app instance of the same account changes an entry in between.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    /**
     * Each test gets its own server through the rule, so data changed in one test does not carry
     * into the next.
     */
    @get:Rule val server = StandInServer()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A new user signs in as pat.doe, which runs the first sync. */
    private fun signIn() {
        // The providers start the app's initializers. Sign-in must wait for the remote config,
        // because the fetched settings are what point sign-in and sync at the server.
        startProviders(app)
        waitFor("the remote config") { EntryPoints.get(app, RemoteConfigInitializerInjector::class.java).getRemoteConfig().lastFetchStatus == RemoteConfig.FetchStatus.SUCCESS }

        // setup() moves the activity through create, start and resume, so its views exist before
        // the fields are filled.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        signIn.findViewById<TextView>(R.id.usernameEditText).text = "pat.doe"
        signIn.findViewById<TextView>(R.id.passwordEditText).text = "Sunrise-2024"
        signIn.findViewById<View>(R.id.ldsAccountSignInButton).performClick()
        // The wait treats a syncTs in 1970 or earlier as no sync yet, so it ends only after the
        // first sync has stored a real timestamp.
        waitFor("the sign-in and first sync") { signIn.isFinishing && SyncPrefs(app).syncTs.year > 1970 }
    }

    /** A sync as WorkManager runs it; returns what it sent, by sync item id. */
    private suspend fun sync(): Map<String, JSONObject> {
        // Building the worker with the App's Hilt worker factory gives SyncWorker its real
        // injected dependencies. doWork then runs it directly, without WorkManager scheduling it.
        TestListenableWorkerBuilder.from(app, SyncWorker::class.java)
            .setWorkerFactory(EntryPoints.get(app, WorkManagerInitializerInjector::class.java).getWorkerFactory())
            .build().doWork()
        // Reads back the request body that the worker wrote for its last sync, a JSON array of
        // sync items.
        val sent = JSONArray(File(app.getExternalFilesDir(null), "sync/sync-request.json").readText())
        // Keys each sent item by its id. If two items share an id, associateBy keeps the last one.
        return (0 until sent.length()).map { sent.getJSONObject(it) }.associateBy { it.getString("id") }
    }

    @Test
    fun syncTakesDownOtherInstancesChangesAndSendsBackNothingUnchanged() = runBlocking {
        signIn()
        // Constructing OtherAppInstance opens its session in init. changeNotes then pushes the
        // edited entry to the server before this instance syncs again.
        OtherAppInstance().changeNotes("LML-seed-entry-video", "Changed on the other device")

        // What this sync sent: nothing, as nothing changed here since the first sync.
        assertEquals(emptyMap<String, JSONObject>(), sync())
        val database = MainDatabaseWrapper(app).database
        // The notes set by the other instance now sit in the local entry.
        assertEquals("Changed on the other device", database.entryDao.findByEntryId("LML-seed-entry-video")!!.notes)
        val presentation = database.listEntryDao.findAllByPlaylistIdFlow("LML-seed-presentation").first()
        // The presentation's entries come from the first sync in this order: the video, then the
        // slide.
        assertEquals(listOf("asset-sunrise", "LML-seed-slide"), presentation.map { it.assetId })
        // substringBefore("<p>") keeps only the heading part of the slide's HTML, so the body text
        // after it is not compared.
        assertEquals("<h1>Welcome</h1>", presentation[1].textSlideHtml?.substringBefore("<p>"))

        // Leaving the app schedules the next sync, due once SyncWorker's window has passed.
        EntryPoints.get(app, WorkManagerInitializerInjector::class.java).getWorkScheduler().scheduleSync()
        // initialDelayMillis of every work tagged with SyncWorker.TAG. The list is also the
        // failure message, so a failure shows the actual delays.
        val delays = WorkManager.getInstance(app).getWorkInfosByTag(SyncWorker.TAG).get().map { it.initialDelayMillis }
        assertTrue("$delays", SyncWorker.EXECUTION_WINDOW_START in delays)
    }

    @Test
    fun anEditedSlideAnUnfavoriteAndADeletedPresentationAreSent() = runBlocking {
        signIn()
        val database = MainDatabaseWrapper(app).database
        // the received slide, edited in the editor as its page opens it
        val editor = Robolectric.buildActivity(TextSlideActivity::class.java, Intent(app, TextSlideActivity::class.java)
            .putExtras(EditTextSlideFragmentArgs(assetId = "LML-seed-slide").toBundle())).setup().get()
        val slide = ViewModelProvider(editor)[TextSlideViewModel::class.java]
        // The slide must be loaded before it is edited, or the edit would have no asset to apply
        // to.
        waitFor("the slide's text") { slide.assetInfo.value != null }
        slide.createOrEditTextSlide("<p>Edited</p>", true)
        // The dirty flag on the slide's entry shows that the edit was stored locally and awaits
        // sending.
        waitFor("the edit") { runBlocking { database.entryDao.findByEntryId("LML-seed-entry-slide")!!.dirty } }
        // The entry is found by its sync id, the definition key plus the entry id. Its
        // instanceValue is a JSON string and is parsed again.
        val entry = JSONObject(sync().getValue(ConceptDefinition.PLAYLIST_ENTRY_V2.key + "LML-seed-entry-slide").getString("instanceValue"))
        assertEquals("<p>Edited</p>", entry.getJSONObject("typeData").getString("textSlideHtml").decodeBase64String())

        // Morning Hymn unfavorited on its detail page, the presentation deleted on My Media (long-press, Delete)
        Prefs(app, HttpLoggingInterceptor()).apply { navItem = NavItem.MY_MEDIA; myMediaPage = MyMediaFragment.Page.PRESENTATIONS }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(main)
        // The first row is the seeded presentation. A long click selects it, and the action
        // toolbar's Delete then removes it.
        main.findViewById<RecyclerView>(R.id.presentationlistsRecyclerView).getChildAt(0).performLongClick()
        main.findViewById<Toolbar>(R.id.presentationsActionToolbar).menu.performIdentifierAction(R.id.presentationsActionDelete, 0)
        main.navHost.navController.navigate(MainNavGraphDirections.globalMediaDetailPagerFragment(mediaId = "asset-hymn"))
        // Pressing Favorite on a favorited asset turns it off, which is the unfavorite that should
        // be sent.
        main.detailPage("Morning Hymn").pressMenu(R.id.menuFavorite)
        // Both changes are applied asynchronously, so the test waits until the presentation is
        // flagged deleted and the asset is no longer a favorite.
        waitFor("the delete and the unfavorite") { runBlocking {
            database.presentationlistDao.findByPlaylistId("LML-seed-presentation")!!.deleted && !database.favoriteAssetDao.isFavorite("asset-hymn")
        } }
        val sent = sync()
        for (id in listOf(ConceptDefinition.PLAYLIST_V1.key + "LML-seed-presentation", ConceptDefinition.FAVORITE_V1.key + "LML-seed-favorite")) {
            // Deletions go out as sync items with deletedFlag set. getValue fails the test if
            // either item was not sent at all.
            assertTrue(id, sent.getValue(id).getBoolean("deletedFlag"))
        }
    }

    /** A rule that the job above does not reach, as nothing local is sent there: a sent entry is marked clean with its version. */
    @Test
    fun aSentEntryIsMarkedCleanWithItsVersion() = runBlocking {
        // No sign-in happens here; the entry is written straight to the database.
        val entryDao = MainDatabaseWrapper(app).database.entryDao
        val local = Entry("LML-local", playlistId = "P1", assetId = "asset-evening", assetType = MediaType.Audio, dirty = true,
            lastModified = LocalDateTime.of(2024, 5, 4, 9, 0))
        entryDao.insert(local)

        entryDao.markClean(local.entryId, 2)
        val entry = entryDao.findByEntryId(local.entryId)!!
        // markClean clears dirty and stores the given version. lastModified stays as inserted, so
        // sending an entry does not count as a new edit.
        assertEquals(Triple(false, 2, local.lastModified), Triple(entry.dirty, entry.version, entry.lastModified))
    }

    /** Another app instance of the same account, talking to the sync service as the app does. */
    private inner class OtherAppInstance {
        private val http = OkHttpClient()
        private val json = "application/json".toMediaType()
        private val syncAuth = okhttp3.Credentials.basic("sync-client", "sync-pass-1")
        private val cookie: String

        /**
         * Gets a client token first, then opens a user session authorized by that token's
         * id_token. The session's name and value become the cookie sent with every later sync
         * call.
         */
        init {
            val token = call("wam2/token", "client_id=media-library-android&client_secret=wam2-client-secret&grant_type=client_credentials&scope=openid"
                .toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            val session = JSONObject(call("wam2/session", """{"username":"pat.doe","password":"Sunrise-2024"}""".toRequestBody(json),
                "Authorization" to "Bearer " + JSONObject(token).getString("id_token")))
            cookie = session.getString("name") + "=" + session.getString("value")
        }

        /**
         * Sends a GET when there is no body and a POST otherwise. check throws
         * IllegalStateException with the status code and path for any non-2xx response. use closes
         * the response after its body is read.
         */
        private fun call(path: String, body: okhttp3.RequestBody? = null, vararg headers: Pair<String, String>): String {
            val request = Request.Builder().url(server.url + path).method(if (body == null) "GET" else "POST", body)
            headers.forEach { (name, value) -> request.header(name, value) }
            http.newCall(request.build()).execute().use { response ->
                check(response.isSuccessful) { "${response.code} for $path" }
                return response.body!!.string()
            }
        }

        /**
         * Each sync call carries both the basic sync credentials and the session cookie.
         */
        private fun sync(path: String, items: JSONArray) =
            JSONObject(call(path, items.toString().toRequestBody(json), "Authorization" to syncAuth, "Cookie" to cookie))

        /** Registers, takes down what the account holds, and sends the entry back with other notes. */
        fun changeNotes(entryId: String, notes: String) {
            val entity = JSONObject(call("v1.1/rest/entity/pat.doe", null, "Authorization" to syncAuth, "Cookie" to cookie)).getString("id")
            sync("v1.1/rest/appinstance/OTHER/entity/$entity/conceptdefinitions", JSONArray(ConceptDefinition.syncList))
            val held = sync("v1.1/rest/appinstance/OTHER/conceptinstances", JSONArray()).getJSONArray("instancesFromAppInstanceQueue")
            val entry = (0 until held.length()).map { held.getJSONObject(it) }.single { it.getString("id").endsWith(entryId) }
            entry.put("instanceValue", JSONObject(entry.getString("instanceValue")).put("notes", notes).toString())
            // The received item carries its parent as parentId, and the copy sent back puts the
            // same value under "parent".
            sync("v1.1/rest/appinstance/OTHER/conceptinstances", JSONArray().put(entry.put("parent", entry.getString("parentId"))))
        }
    }
}
