/*
 * Replaces the stored language list with the one fetched from the media web service, and keeps the
 * saved language preference pointing at a language that exists. refreshLanguages lets only one
 * refresh run at a time. getAndSaveLanguages checks connectivity, fetches, wraps the outcome in a
 * FetcherResult and, on data, rewrites the language table before checking the preference. Callers
 * get true only when the table was rewritten.
 */
package org.valnoria.medialibrary.model.webservice.util

import androidx.room.withTransaction
import com.dropbox.android.external.store4.FetcherResult
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
import org.valnoria.medialibrary.model.db.main.language.Language
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.webservice.media.MediaWebService
import org.valnoria.medialibrary.model.webservice.media.dto.LanguageDto
import org.valnoria.mobile.ext.NetworkDisconnectedException
import org.valnoria.mobile.network.NetworkUtil
import timber.log.Timber

@Singleton
class LanguageUtil @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
    private val mediaWebService: MediaWebService,
    private val networkUtil: NetworkUtil,
    private val prefs: Prefs
) {

    /**
     * True while a refresh runs; compareAndSet makes a concurrent second caller return false at
     * once instead of waiting or fetching twice.
     */
    private val lock = AtomicBoolean(false)

    suspend fun refreshLanguages(): Boolean {
        if (!lock.compareAndSet(false, true)) {
            Timber.i("Language refresh already in progress")
            return false
        }

        try {
            return getAndSaveLanguages()
        } finally {
            // Cleared in finally so that a thrown fetch or database error cannot leave the flag
            // set and block every later refresh.
            lock.set(false)
        }
    }

    private suspend fun getAndSaveLanguages(): Boolean = withContext(Dispatchers.IO) {
        val result = withContext(Dispatchers.IO) {
            if (!networkUtil.isConnected()) {
                return@withContext FetcherResult.Error.Exception(NetworkDisconnectedException())
            }

            try {
                val response = mediaWebService.getLanguages()
                if (response.isSuccessful) {
                    // A successful response with a null body falls through to the Message error
                    // below.
                    response.body()?.let { body ->
                        return@withContext FetcherResult.Data(body)
                    }
                }
                Timber.w("Failed to getLanguages from mediaWebService | ${response.code()} ${response.message()}")
                return@withContext FetcherResult.Error.Message("Failed to getLanguages from mediaWebService")
            } catch (e: Exception) {
                Timber.e(e, "Failed to getLanguages from mediaWebService")
                return@withContext FetcherResult.Error.Exception(e)
            }
        }
        // Both error kinds return false and leave the table and preference unchanged.
        when (result) {
            is FetcherResult.Error.Message -> {
                return@withContext false
            }
            is FetcherResult.Error.Exception -> {
                return@withContext false
            }
            is FetcherResult.Data -> {
                val languageDtos: List<LanguageDto> = result.value
                val database = mainDatabaseWrapper.database
                // The delete and all inserts share one Room transaction, so readers never see an
                // empty or partial table, and a failed insert leaves the old rows in place.
                database.withTransaction {
                    database.languageDao.deleteAll()
                    languageDtos.forEach { languageDto ->
                        val language = Language().apply {
                            this.iso6393 = languageDto.iso6393
                            this.bcp47 = languageDto.bcp47
                            this.name = languageDto.name
                        }
                        database.languageDao.insert(language)
                    }
                }

                // Verify that languageId setting has one in the database, if not set it to "eng"
                if (!database.languageDao.hasLanguage(prefs.languageId)) {
                    prefs.languageId = "eng"
                }

                return@withContext true
            }
            else -> return@withContext false
        }
    }

}
