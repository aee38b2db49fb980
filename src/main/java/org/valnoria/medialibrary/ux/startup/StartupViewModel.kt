/*
 * Runs the app's startup sequence on an IO coroutine when the view model is created and again on
 * each retry request. A language refresh runs alongside the sync setup, and both must finish
 * before cleanup runs, the first-run flag is cleared and a StartupComplete event is sent. Sync
 * registration is gated by a stored version number, so it only happens for installs whose stored
 * version is below a threshold.
 */
package org.valnoria.medialibrary.ux.startup

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.medialibrary.download.CheckDownloadsTask
import org.valnoria.medialibrary.model.data.media.task.CleanUpTask
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.webservice.util.LanguageUtil
import org.valnoria.medialibrary.sync.SyncPrefs
import org.valnoria.medialibrary.sync.SyncRegistrationTask
import org.valnoria.medialibrary.ui.viewmodel.BaseViewModel
import org.valnoria.medialibrary.work.WorkScheduler
import org.valnoria.mobile.network.NetworkUtil

class StartupViewModel @Inject constructor(private val languageUtil: LanguageUtil,
                                           private val prefs: Prefs,
                                           private val syncPrefs: SyncPrefs,
                                           private val workScheduler: WorkScheduler,
                                           private val networkUtil: NetworkUtil,
                                           private val mainDatabaseWrapper: MainDatabaseWrapper,
                                           private val authManager: AuthenticationManager,
                                           private val checkDownloadsTaskProvider: Provider<CheckDownloadsTask>,
                                           private val cleanUpTaskProvider: Provider<CleanUpTask>,
                                           private val syncRegistrationTaskProvider: Provider<SyncRegistrationTask>) : BaseViewModel<StartupViewModel.Event>() {

    init {
        startup()
    }

    /**
     * Launches a new startup job; it neither cancels nor waits for a job already started by init
     * or an earlier retry.
     */
    fun retryStartup() {
        startup()
    }

    private fun startup(): Job = viewModelScope.launch(Dispatchers.IO) {
        sdCardVerification()
        // Started before updateSync so the language refresh overlaps the sync work, then awaited
        // so cleanup runs only after both have finished.
        val downloadAsync = updateLanguageAsync()
        updateSync()
        downloadAsync.await()
        cleanUpTaskProvider.get().execute()
        // Cleared only after every earlier step returns, so a sequence that throws before here
        // leaves the flag unchanged.
        prefs.isFirstRun = false
        sendEvent(Event.StartupComplete(prefs.showIntro))
    }

    private fun sdCardVerification() {
    }

    private fun updateLanguageAsync(): Deferred<Unit> = viewModelScope.async(Dispatchers.IO) {
        // When offline the refresh is skipped entirely, and the language stays as it is until a
        // later startup.
        if (!networkUtil.isConnected())
            return@async

        val refreshSuccessful = languageUtil.refreshLanguages()
        // A language already set is never overwritten: the locale match only fills in an unset
        // one, and a null match leaves it unset.
        if (refreshSuccessful && !prefs.languageIdSet) {
            val languageId = mainDatabaseWrapper.languageDao.findLanguageIdFromLocale()
            if (languageId != null)
                prefs.languageId = languageId
        }
    }

    private fun updateSync() {
        // Cancels existing sync work first, so the two schedule calls below start from a cleared
        // state.
        workScheduler.cancelAllSync()

        val regVersion = syncPrefs.syncRegistrationVersion
        if (regVersion < REREGISTER_SYNC_VERSION) {
            if (authManager.isSignedIn())
                syncRegistrationTaskProvider.get().run()
            // Stored even when signed out. For example, a stored 0 with no account skips
            // registration but is still raised past 10200, so later launches never enter this
            // block again.
            syncPrefs.syncRegistrationVersion = 22609
        }

        checkDownloadsTaskProvider.get().execute()
        workScheduler.scheduleSyncNow()
        workScheduler.scheduleSyncRepeating()
    }

    sealed class Event {
        data class ProgressUpdate(val progress: StartupProgress) : Event()
        data class StartupError(val error: org.valnoria.medialibrary.ux.startup.StartupViewModel.StartupError) : Event()
        data class StartupComplete(val showIntro: Boolean) : Event()
    }

    data class StartupProgress(val progress: Int, val max: Int)

    data class StartupError(@StringRes val messageId: Int,
                            val allowRetry: Boolean = false)

    companion object {
        // Register everyone if they do not have the updated version of the app
        private const val REREGISTER_SYNC_VERSION = 10200
    }
}
