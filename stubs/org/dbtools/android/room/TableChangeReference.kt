// Stand-in for org.dbtools:dbtools-room's table-change helpers (no fitting release is served): LiveData and Flow
// that run a query block again each time Room's InvalidationTracker reports a change to one of the given tables.
package org.dbtools.android.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/** Tables of one database whose changes a LiveData follows. */
class TableChangeReference(val database: RoomDatabase, val tableNames: Array<String>)

fun RoomDatabase.tableChangeReferences(vararg tableNames: String) = TableChangeReference(this, arrayOf(*tableNames))

object RoomLiveData {
    /** Runs block when the LiveData becomes active and again after each change to a referenced table. */
    fun <T> toLiveData(
        tableChangeReferences: List<TableChangeReference>,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        block: suspend () -> T,
    ): LiveData<T> = tableChangeReferences
        // Each reference's tracker emits its first state once it observes the tables, so a change made
        // while the first block runs is not lost.
        .map { it.database.invalidationTracker.createFlow(*it.tableNames, emitInitialState = true) }
        .merge()
        .map { block() }
        .asLiveData(coroutineContext)
}

fun <T> toLiveData(
    database: RoomDatabase,
    tableNames: Array<String>,
    coroutineContext: CoroutineContext = Dispatchers.IO,
    block: suspend () -> T,
): LiveData<T> = RoomLiveData.toLiveData(listOf(TableChangeReference(database, tableNames)), coroutineContext, block)

@JvmName("toLiveDataOfTables")
fun <T> RoomDatabase.toLiveData(
    tableNames: Array<String>,
    coroutineContext: CoroutineContext = Dispatchers.IO,
    block: suspend () -> T,
): LiveData<T> = toLiveData(this, tableNames, coroutineContext, block)

/** Emits block's result now and after each change to one of tables; inTransaction runs block in a transaction. */
fun <T> RoomDatabase.toFlow(tables: Array<String>, inTransaction: Boolean = false, block: suspend () -> T): Flow<T> =
    invalidationTracker.createFlow(*tables, emitInitialState = true)
        .map { if (inTransaction) withTransaction { block() } else block() }

@JvmName("toFlowOfTables")
fun <T> RoomDatabase.toFlow(vararg tableNames: String, inTransaction: Boolean = false, block: suspend () -> T): Flow<T> =
    toFlow(arrayOf(*tableNames), inTransaction, block)
