/*
 * Runs a two-way data sync between the local database and a remote sync service, plus the
 * registration and sign-out steps around it. syncData uses an atomic flag so that a second
 * concurrent call returns IN_PROGRESS instead of starting another sync, and it publishes whether a
 * sync is running through stateLiveData. It then calls sync, which checks connection, sign-in,
 * credentials and registration, writes local changes to an out file, uploads it, saves the
 * server's reply to an in file and applies that reply to the database. Depending on the parsed
 * result, sync may call itself for another round or invalidate the session first. register fetches
 * the person entity and then enqueues data, while signOut waits for a running sync, unregisters,
 * and clears prefs and user data.
 */
package org.valnoria.medialibrary.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dropbox.android.external.store4.FetcherResult
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import okio.source
import org.valnoria.ldsaccount.AuthStatus
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil
import org.valnoria.ldsaccount.wam2.Wam2Environment
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.download.LMLDownloadManager
import org.valnoria.medialibrary.ext.ValueWithHttpCode
import org.valnoria.medialibrary.model.webservice.sync.SyncInstanceWebService
import org.valnoria.medialibrary.sync.Sync.SyncStatus.FAILED
import org.valnoria.medialibrary.sync.Sync.SyncStatus.IN_PROGRESS
import org.valnoria.medialibrary.sync.Sync.SyncStatus.SUCCESS
import org.valnoria.medialibrary.sync.dto.ConceptDefinition
import org.valnoria.medialibrary.sync.dto.EntityDto
import org.valnoria.medialibrary.sync.dto.RegistrationDto
import org.valnoria.medialibrary.sync.dto.SyncResult
import org.valnoria.medialibrary.task.ClearUserDataTask
import org.valnoria.medialibrary.ui.notification.InvalidCredentialsNotification
import org.valnoria.medialibrary.ui.notification.SyncNotification
import org.valnoria.medialibrary.ui.util.FileUtil
import org.valnoria.medialibrary.work.WorkScheduler
import org.valnoria.mobile.ext.NetworkDisconnectedException
import org.valnoria.mobile.livedata.mutableLiveData
import org.valnoria.mobile.log.LdsTimingLogger
import org.valnoria.mobile.network.NetworkUtil
import retrofit2.Response
import timber.log.Timber

/**
 * Bound as a singleton, so the syncing and signingOut flags and the state LiveData are shared by
 * every caller that gets this instance from the same injector.
 */
@Singleton
class Sync @Inject constructor(
    private val syncInstanceWebService: SyncInstanceWebService,
    private val syncUtil: SyncUtil,
    private val authManager: AuthenticationManager,
    private val wamAccountUtil: Wam2AccountUtil,
    private val syncPrefs: SyncPrefs,
    private val workScheduler: WorkScheduler,
    private val downloadManager: LMLDownloadManager,
    private val networkUtil: NetworkUtil,
    private val syncNotification: SyncNotification,
    private val invalidCredentialsNotification: InvalidCredentialsNotification,
    private val syncProcessor: SyncProcessor,
    private val fileUtil: FileUtil,
    private val clearUserDataTask: ClearUserDataTask,
    private val wam2Environment: Wam2Environment,
) {
    /**
     * Set for the whole of a syncData run. compareAndSet lets only the first of several concurrent
     * callers start a sync; the others get IN_PROGRESS back.
     */
    private val syncing = AtomicBoolean(false)
    /**
     * Guards signOut the same way: a call made while another sign-out is running returns null
     * instead of true.
     */
    private val signingOut = AtomicBoolean(false)

    /**
     * Holds true while syncData is running a sync. postValue is used because the sync runs on an
     * IO thread, not the main thread.
     */
    private val _stateLiveData: MutableLiveData<Boolean> = mutableLiveData(false)
    val stateLiveData: LiveData<Boolean> get() = _stateLiveData

    /**
     * The two steps must run in this order, because updateEntity stores the personId that
     * registerDefinitionsAndEnqueueData sends. If the first step fails, false is returned and the
     * second step is not tried.
     */
    suspend fun register() = withContext(Dispatchers.IO)Step@{
        if (!updateEntity()) return@Step false

        return@Step registerDefinitionsAndEnqueueData()
    }

    /**
     * Returns null if a sign-out is already running and true once finished. If a step throws, the
     * exception propagates, but the finally block still clears signingOut.
     */
    suspend fun signOut() = withContext(Dispatchers.IO)Step@{
        if (!signingOut.compareAndSet(false, true)) return@Step null

        try {
        // Cancel Auto Syncs
        workScheduler.cancelAllSync()

        // Finish up any Syncs in Progress
        var syncStatus = syncData()
        // An IN_PROGRESS result means another sync holds the flag, so the loop waits SYNC_DELAY
        // (100 ms) and calls again. The first call that gets the flag runs a full sync of its own,
        // which sends pending local changes before the user data is cleared.
        while (syncStatus == SyncStatus.IN_PROGRESS) {
            delay(SYNC_DELAY)
            syncStatus = syncData()
        }

        downloadManager.cancelAllDownloads()
        // The result of unregisterEntity is not checked, so sign-out goes on even if the server
        // call fails.
        unregisterEntity()

        // Clear Sync Prefs
        syncPrefs.registered = false
        // personId is cleared only after unregisterEntity, because the unregister request sends
        // it.
        syncPrefs.personId = ""
        syncPrefs.personName = ""

        // Sign Out and Clear Data
        authManager.signOut()
        // Runs after authManager.signOut, so user data is cleared with no session left that a new
        // sync could use.
        clearUserDataTask.run()

        return@Step true
        } finally {
            signingOut.set(false)
        }
    }

    /**
     * The sync runs in GlobalScope and is awaited here. If the caller is cancelled, it stops
     * waiting, but the sync job itself keeps running until its finally block resets the flag.
     */
    suspend fun syncData() = GlobalScope.async(Dispatchers.IO) {
        if (!syncing.compareAndSet(false, true)) {
            Timber.i("Sync already in progress...")
            return@async IN_PROGRESS
        }

        try {
            _stateLiveData.postValue(true)
            // The coroutineContext passed down is the async block's context; sync runs the upload
            // inside it.
            return@async sync(coroutineContext)
        } finally {
            _stateLiveData.postValue(false)
            syncing.set(false)
        }
    }.await()

    companion object {
        const val SYNC_ID_PREFIX = "LML-"
        private const val SYNC_DELAY: Long = 100
        private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        // These raw-string patterns match a backslash-escaped "notes" or "title" key and its
        // value, as written inside a JSON string. The lazy .*? stops at the next escaped quote.
        private val NOTE_REGEX = """\\"notes\\":\\".*?\\"""".toRegex()
        private val TITLE_REGEX = """\\"title\\":\\".*?\\"""".toRegex()

        private const val NOTE_PLACEHOLDER = """\"notes\":\"NOTES_REDACTED\""""
        private const val TITLE_PLACEHOLDER = """\"title\":\"TITLE_REDACTED\""""

        private const val TAG = "SYNC"
    }

    /**
     * IN_PROGRESS means another sync already held the flag, not that this call started one.
     */
    enum class SyncStatus {
        IN_PROGRESS,
        FAILED,
        SUCCESS,
        NOOP
    }

    /**
     * Returns true when successful upon id is set in sync prefs
     */
    private suspend fun updateEntity(
        retry: Boolean = true,
    ): Boolean {
        // A missing connection, an unsuccessful response, a null body or a thrown exception each
        // becomes an error result. Only a Data result stores the id and name and returns true.
        val fetcherResult = withContext(Dispatchers.IO) {
            if (!networkUtil.isConnected()) return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())

            return@withContext try {
                val response: Response<EntityDto> = syncInstanceWebService.getEntity(authManager.getName())
                (if (response.isSuccessful) {
                    response.body()?.let { FetcherResult.Data(it) }
                } else null)
                    ?: "Failed to getEntity from syncInstanceWebService with authManager.getName() = ${authManager.getName()}".let {
                        Timber.w("$it | ${response.code()} ${response.message()}")
                        FetcherResult.Error.Message(it)
                    }
            } catch (e: Exception) {
                Timber.e(e, "Failed to getEntity from syncInstanceWebService with authManager.getName() = ${authManager.getName()}")
                FetcherResult.Error.Exception(e)
            }
        }

        when {
            fetcherResult is FetcherResult.Data -> {
                val entity = fetcherResult.value
                syncPrefs.personId = entity.id
                syncPrefs.personName = entity.preferredName

                return true
            }
        }

        return false
    }

    /**
     * Enqueues the sync list and marks the app registered on success; returns true when successful
     */
    private suspend fun registerDefinitionsAndEnqueueData(
        retry: Boolean = true,
    ): Boolean {
        val fetcherResult = withContext(Dispatchers.IO) {
            if (!networkUtil.isConnected()) return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())

            return@withContext try {
                // Sends the personId stored by updateEntity, so this depends on register having
                // called updateEntity first.
                val response: Response<RegistrationDto> = syncInstanceWebService.enqueueAllData(syncPrefs.appInstanceId, syncPrefs.personId, ConceptDefinition.syncList)
                (if (response.isSuccessful) {
                    response.body()?.let { FetcherResult.Data(it) }
                } else null)
                    ?: run {
                        "Failed to enqueueAllData from syncInstanceWebService with\n\tsyncPrefs.appInstanceId = ${syncPrefs.appInstanceId}\n\tsyncPrefs.personId = ${syncPrefs.personId}\n\tsyncList = ${ConceptDefinition.syncList}".let {
                            Timber.w("$it | ${response.code()} ${response.message()}")
                            FetcherResult.Error.Message(it)
                        }
                    }
            } catch (e: Exception) {
                Timber.e(e, "Failed to enqueueAllData from syncInstanceWebService with\n\tsyncPrefs.appInstanceId = ${syncPrefs.appInstanceId}\n\tsyncPrefs.personId = ${syncPrefs.personId}\n\tsyncList = ${ConceptDefinition.syncList}")
                FetcherResult.Error.Exception(e)
            }
        }

        when {
            fetcherResult is FetcherResult.Data -> {
                // canPerformSync and syncDataToServer check this flag to skip registering again on
                // later syncs.
                syncPrefs.registered = true
                return true
            }
        }

        return false
    }

    /**
     * Returns true when successful upon reset appInstanceId
     */
    private suspend fun unregisterEntity(
        retry: Boolean = true,
    ): Boolean {
        val fetcherResult = withContext(Dispatchers.IO) {
            if (!networkUtil.isConnected()) return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())

            return@withContext try {
                val response: Response<ResponseBody> = syncInstanceWebService.unregister(syncPrefs.appInstanceId, syncPrefs.personId)
                (if (response.isSuccessful) {
                    // The body is wrapped together with its HTTP code, because a successful
                    // response alone does not count: the code is checked below.
                    response.body()?.let { FetcherResult.Data(ValueWithHttpCode(it, response.code())) }
                } else null)
                    ?: "Failed to unregister from syncInstanceWebService with\n\tsyncPrefs.appInstanceId = ${syncPrefs.appInstanceId}\n\tsyncPrefs.personId = ${syncPrefs.personId}".let {
                        Timber.w("$it | ${response.code()} ${response.message()}")
                        FetcherResult.Error.Message(it)
                    }
            } catch (e: Exception) {
                Timber.e(e, "Failed to unregister from syncInstanceWebService with\n\tsyncPrefs.appInstanceId = ${syncPrefs.appInstanceId}\n\tsyncPrefs.personId = ${syncPrefs.personId}")
                FetcherResult.Error.Exception(e)
            }
        }

        when {
            // Only status 202 resets the app instance id. A successful 200, for example, returns
            // false and keeps the old id.
            fetcherResult is FetcherResult.Data && fetcherResult.value.httpResponseCode == 202 -> {
                syncPrefs.resetAppInstanceId()
                return true
            }
        }

        return false
    }

    private fun invalidateSession(): Boolean {
        wamAccountUtil.invalidateSession()
        return true
    }

    /**
     * Only the outermost call gets postComplete true; follow-up rounds pass false. So syncTs is
     * written once, after all nested rounds return, whatever status they produced.
     */
    private suspend fun sync(coroutineContext: CoroutineContext, postComplete: Boolean = true): SyncStatus {
        val timeLogger = LdsTimingLogger(TAG, "SYNC")
        Timber.i("Sync Started...")
        // Returns FAILED before any file is touched or any notification is shown, so the finally
        // block below does not run in this case.
        if (!canPerformSync()) return FAILED

        // Both files share the same prefix, so the sent and received files of one round belong
        // together.
        val fileName = syncUtil.getFilePrefix(false)
        val outFile = fileUtil.getSyncOutFile(fileName)
        val inFile = fileUtil.getSyncInFile(fileName)

        try {
            // Process changes into JSON
            syncNotification.showNotification(R.string.sync_notification_gathering_changes)
            timeLogger.addSplit("SETUP")
            syncProcessor.databaseChangesToJson(outFile)
            timeLogger.addSplit("CREATED JSON")

            // send JSON to server to be processed
            if (!withContext(coroutineContext + Dispatchers.IO) { syncDataToServer(outFile, inFile) }) return FAILED
            timeLogger.addSplit("SYNCED SERVER")

            // process JSON back into database
            syncNotification.updateNotification(R.string.sync_notification_processing_changes)
            // The result is a pair: first a SyncResult that decides the next step, then a flag
            // saying whether the files should be logged.
            val jsonToDatabaseResult = syncProcessor.jsonToDatabase(inFile)
            timeLogger.addSplit("PROCESSED JSON")
            timeLogger.dumpToLog()

            // The parse sets logSync when the response carried an error or a warning.
            val logSync = jsonToDatabaseResult.second
            if (logSync) logSyncFiles(inFile, outFile)

            // attempt to sync again if additional changes available
            val status = when (jsonToDatabaseResult.first) {
                SyncResult.SYNC_QUEUE_EMPTY,
                SyncResult.SYNC_SUCCESS -> SUCCESS

                SyncResult.UNKNOWN -> {
                    // Passes !logSync so the files are logged only once: when logSync was set they
                    // were already logged above.
                    logErrorInvalidateSessionAndRetry(coroutineContext, !logSync, inFile, outFile)
                }

                else -> sync(coroutineContext, false)
            }

            if (postComplete) {
                val time = LocalDateTime.now()
                syncPrefs.syncTs = time
            }

            return status
        } catch (e: IOException) {
            Timber.e(e, "Sync service error")
            return FAILED
        } finally {
            syncNotification.cancelNotification()
        }
    }

    /**
     * Here logSync means "log the files now". The caller passes false when they were already
     * logged.
     */
    private suspend fun logErrorInvalidateSessionAndRetry(coroutineContext: CoroutineContext, logSync: Boolean, inFile: File, outFile: File): SyncStatus {
        if (logSync) logSyncFiles(inFile, outFile)

        invalidateSession()
        return sync(coroutineContext, false)
    }

    /**
     * The checks run in order: connection, sign-in, credential status, then registration. The
     * first failing check returns false.
     */
    private suspend fun canPerformSync(): Boolean {
        if (!networkUtil.isConnected()) {
            Timber.e("SYNC FAILED: Not Connected to the Internet")
            return false
        }

        if (!authManager.isSignedIn()) {
            Timber.e("SYNC FAILED: No one Signed in")
            return false
        }

        return when (wamAccountUtil.checkAuthenticatedConnection(wam2Environment)) {
            AuthStatus.INVALID_CREDENTIALS -> {
                Timber.e("SYNC FAILED: Invalid Credentials")
                // Only INVALID_CREDENTIALS shows a notification to the user; other non-SUCCESS
                // statuses are just logged.
                invalidCredentialsNotification.show()
                false
            }
            AuthStatus.SUCCESS -> {
                if (syncPrefs.registered) {
                    true
                } else {
                    // If the app is not yet registered, it tries to register here, which makes
                    // network calls, before allowing the sync.
                    if (!register()) {
                        Timber.e("SYNC FAILED: Not registered")
                        false
                    } else true
                }
            }
            else -> {
                Timber.e("SYNC FAILED: Unable to authenticate")
                false
            }
        }
    }

    /**
     * sends outFile to server with syncPrefs.appInstanceId to obtain sync data
     * response stored in inFile
     *
     * @param outFile is the immutable file to sync to the server
     * @param inFile sync response from the server to later go through SyncProcessor#jsonToDatabase
     * @return true when successful sync to the server
     */
    internal suspend fun syncDataToServer(outFile: File, inFile: File): Boolean {
        // Repeats the registration check from canPerformSync, so a call that does not come through
        // sync still registers before uploading.
        return withContext(Dispatchers.IO) {
            if (!syncPrefs.registered) {
                if (!register()) return@withContext false
            }

            syncNotification.updateNotification(R.string.sync_notification_syncing_changes)
            val fetcherResult = withContext(Dispatchers.IO) {
                if (!networkUtil.isConnected()) return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())

                return@withContext try {
                    // The out file is sent as the JSON request body. On failure, the same file is
                    // wrapped again only to build the log message.
                    val response = syncInstanceWebService.sync(syncPrefs.appInstanceId, outFile.asRequestBody(JSON))
                    (if (response.isSuccessful) {
                        response.body()?.let { FetcherResult.Data(it) }
                    } else null)
                        ?: run {
                            "Failed to sync from syncInstanceWebService with\n\tsyncPrefs.appInstanceId ${syncPrefs.appInstanceId}\n\toutFile.asRequestBody(json = $JSON) = ${outFile.asRequestBody(JSON)}".let {
                                Timber.w("$it | ${response.code()} ${response.message()}")
                                FetcherResult.Error.Message(it)
                            }
                        }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to sync from syncInstanceWebService with\n\tsyncPrefs.appInstanceId ${syncPrefs.appInstanceId}\n\toutFile.asRequestBody(json = $JSON) = ${outFile.asRequestBody(JSON)}")
                    FetcherResult.Error.Exception(e)
                }
            }

            if (fetcherResult is FetcherResult.Data) {
                // On a Data result, the response body is written to inFile before true is
                // returned; the boolean returned by the save is not checked.
                saveResponseToFile(fetcherResult.value, inFile)
                true
            } else {
                false
            }
        }
    }

    /**
     * Copies the body to the file through okio buffers, and use closes both streams. On success it
     * returns file.exists(). On an IOException it deletes any partly written file and returns
     * false.
     */
    private fun saveResponseToFile(response: ResponseBody, file: File): Boolean {
        return try {
            Timber.d("Saving sync response to file [%s]...", file.path)
            response.byteStream().source().buffer().use { source ->
                file.sink().buffer().use { sink ->
                    sink.writeAll(source)
                }
            }

            file.exists()
        } catch (ioEx: IOException) {
            Timber.e(ioEx, "Failed to save sync response to file %s", file.name)
            if (file.exists()) file.delete()
            false
        }
    }

    /**
     * Logs the sent file first, then the received file, then a closing error line.
     */
    private fun logSyncFiles(inFile: File, outFile: File) {
        logSyncFile("Sent", outFile)
        logSyncFile("Received", inFile)
        Timber.e("Issue with Sync")
    }

    private fun logSyncFile(tag: String, file: File) {
        Timber.e("$tag: ${sanitizeSyncFile(file)}")
    }

    /**
     * Reads the whole file into memory as UTF-8, then replaces each notes and title value with its
     * placeholder so those texts do not reach the log.
     */
    private fun sanitizeSyncFile(file: File): String {
        return file.source().buffer().readUtf8()
            .replace(NOTE_REGEX, NOTE_PLACEHOLDER)
            .replace(TITLE_REGEX, TITLE_PLACEHOLDER)
    }
}
