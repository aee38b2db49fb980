/*
 * Deletes all presentation lists, entries and favorite assets from the main database inside one
 * Room transaction. The work is launched in GlobalScope on the Default dispatcher, so run()
 * returns at once and callers cannot wait for it or see its errors.
 */
package org.valnoria.medialibrary.task

import androidx.room.withTransaction
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper

@Reusable
class ClearUserDataTask @Inject constructor(
    private val mainDatabaseWrapper: MainDatabaseWrapper,
) {

    fun run() {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Default) {
            val db = mainDatabaseWrapper.database
            // The transaction makes the three deletions all-or-nothing: if one fails, none of them
            // is committed.
            db.withTransaction {
                db.presentationlistDao.removeAll()
                db.entryDao.removeAll()
                db.favoriteAssetDao.removeAll()
            }
        }
    }

}
