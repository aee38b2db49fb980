// Stand-in for org.dbtools:dbtools-room-sqliteorg's SqliteOrgSQLiteOpenHelperFactory, which opens Room through the
// sqlite.org Android build (not served): this one opens it through the framework's SQLite, as Room does by default.
package org.dbtools.android.room.sqliteorg

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SqliteOrgSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
