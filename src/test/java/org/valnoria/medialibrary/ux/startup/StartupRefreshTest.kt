/*
 * Creates StartupActivity directly on a Spanish device after leaving a file in the download
 * directory. It then checks what the start-up refresh left behind: the stored languages and the
 * chosen one, the work known to WorkManager, and the removal of the file. Only the last check
 * waits, because the clean-up may finish after the screen settles.
 */
package org.valnoria.medialibrary.ux.startup

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valnoria.medialibrary.App
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.settle
import org.valnoria.medialibrary.startProviders
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.waitFor
import org.valnoria.medialibrary.work.AnalyticsSyncWorker
import org.valnoria.medialibrary.work.RemoteConfigSyncWorker
import org.valnoria.medialibrary.work.SyncWorker

/**
 * The start-up refresh, on a Spanish device: the content languages come from the content service and the
 * locale's one is chosen, the syncs and periodic work are scheduled with WorkManager, and the clean-up
 * removes downloads that nothing is queued for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es")
class StartupRefreshTest {

    @get:Rule val server = StandInServer()

    private val app: App = ApplicationProvider.getApplicationContext()

    @Before
    fun start() = startProviders(app)

    @Test
    fun startUpRefreshesLanguagesSchedulesWorkAndCleansUp() {
        // The file is written before start-up so that it already exists when the clean-up runs,
        // and nothing is queued for it.
        val leftOver = File(FileUtil(app).downloadDir, "left-over.mp4").apply { writeText("partial") }

        settle(Robolectric.buildActivity(StartupActivity::class.java).setup().get())

        val languages = runBlocking { MainDatabaseWrapper(app).languageDao.findAllForPreferencesFlow().first() }
        assertEquals(setOf("eng", "spa", "fra"), languages.map { it.iso6393 }.toSet())
        // The Spanish locale must pick spa, its three-letter code among the three stored
        // languages.
        assertEquals("spa", app.prefs.languageId)

        val workManager = WorkManager.getInstance(app)
        // Any state other than CANCELLED counts, so work that is enqueued, running, blocked or
        // already done all passes.
        fun scheduled(infos: List<WorkInfo>) = infos.any { it.state != WorkInfo.State.CANCELLED }
        assertTrue(scheduled(workManager.getWorkInfosByTag(SyncWorker.TAG).get()))
        // The periodic work is looked up by unique name and the one-off sync by tag. The name also
        // serves as the assertion's message.
        for (name in listOf(SyncWorker.REPEAT_TAG, RemoteConfigSyncWorker.UNIQUE_PERIODIC_WORK_NAME, AnalyticsSyncWorker.UNIQUE_PERIODIC_WORK_NAME)) {
            assertTrue(name, scheduled(workManager.getWorkInfosForUniqueWork(name).get()))
        }

        // Polls for up to 10 seconds, since the clean-up can finish after the activity has
        // settled.
        waitFor("the clean-up of the left-over download", seconds = 10) { !leftOver.exists() }
    }
}
