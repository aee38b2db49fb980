// Stand-in for org.dbtools:dbtools-room's CloseableDatabaseWrapper (no fitting release is served): holds one
// Room database, created on first use by the subclass's createDatabase().
package org.dbtools.android.room

import android.content.Context
import androidx.room.RoomDatabase

abstract class CloseableDatabaseWrapper<out T : RoomDatabase>(protected val context: Context) {
    private var openDatabase: RoomDatabase? = null

    protected abstract fun createDatabase(): T

    /** The same database as getDatabase(), for callers that read it as a property. */
    val database: T
        @JvmName("database") get() = getDatabase()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getDatabase(): T = (openDatabase ?: createDatabase().also { openDatabase = it }) as T
}
