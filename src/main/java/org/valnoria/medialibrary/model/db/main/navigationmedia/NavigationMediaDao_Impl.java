/*
 * Reads and clears a local navigation cache that holds two kinds of rows, collection entries and
 * asset entries, and returns both as one NavigationMedia list. Every read wraps the same derived
 * table. It is a UNION of NavigationCollection rows, padded with a fixed 'COLLECTION' type and
 * zero duration, size and favorite, and NavigationAsset rows whose favorite flag comes from a left
 * join on non-deleted FavoriteAsset rows. An outer WHERE then filters that union by language and
 * parentId, a parentId pattern, or collectionId. Suspend methods run one query through
 * CoroutinesRoom and release their statement, while the Flow and paging methods keep a bound
 * statement and re-query when any of the three tables changes.
 */
package org.valnoria.medialibrary.model.db.main.navigationmedia;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.valnoria.medialibrary.model.data.media.MediaType;
import org.valnoria.medialibrary.model.data.media.source.MediaPageInfo;
import org.valnoria.medialibrary.model.db.converter.DateTimeTextConverter;
import org.valnoria.medialibrary.model.db.converter.MediaTypeConverter;

@SuppressWarnings("unchecked")
public final class NavigationMediaDao_Impl extends NavigationMediaDao {
  /**
   * Database handle behind every query here: the write transaction in clearSearchCache, the table
   * observation used by the Flow and the paging sources, and the one-shot suspend reads.
   */
  private final RoomDatabase __db;

  /**
   * Holder for the compiled delete used by clearSearchCache. acquire hands out a statement and
   * release gives it back so later calls can reuse it, so every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSearchCache;

  /**
   * Turns the text in the type alias into MediaType. For rows from the collection branch of the
   * union that text is the literal 'COLLECTION'; for asset rows it is whatever
   * NavigationAsset.assetType holds.
   */
  private final MediaTypeConverter __mediaTypeConverter = new MediaTypeConverter();

  /**
   * Converts cacheDate text into LocalDateTime, both when mapping rows and for the MIN(cacheDate)
   * results. One instance is shared by every query in this class.
   */
  private final DateTimeTextConverter __dateTimeTextConverter = new DateTimeTextConverter();

  /**
   * Only stores the database and builds the holder; the delete text below is supplied when the
   * holder first needs a compiled statement, not during construction.
   */
  public NavigationMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearSearchCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes from NavigationAsset only, so NavigationCollection rows under the same parent
        // stay in place. Because the second argument goes through LIKE it acts as a pattern. A
        // value ending in % clears every parentId with that prefix. A value with no % or _ matches
        // one parentId, compared without regard to ASCII letter case under SQLite's default LIKE.
        final String _query = "DELETE FROM NavigationAsset WHERE language = ? AND parentId LIKE ?";
        return _query;
      }
    };
  }

  /**
   * The parameters arrive as searchId then language, but the placeholders run the other way:
   * language fills the first ? and searchId the second. Callers pass them in the declared order
   * and the binding below swaps them into place.
   */
  @Override
  public Object clearSearchCache(final String searchId, final String language,
      final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the block as a transactional write, and the caller
    // suspends until the delete has finished or thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken from the shared holder; the finally block below returns it whether the delete
        // succeeds or throws, so the holder is never left without its statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchCache.acquire();
        int _argIndex = 1;
        // A null language binds SQL NULL, and language = NULL is never true in SQL, so a null
        // language deletes nothing rather than deleting rows whose language is missing.
        if (language == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, language);
        }
        _argIndex = 2;
        // searchId is the LIKE pattern; a null pattern makes LIKE yield NULL for every row, so
        // again no row is removed.
        if (searchId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchId);
        }
        // setTransactionSuccessful is reached only after executeUpdateDelete returns, so an
        // exception leaves the transaction unmarked and endTransaction then rolls the delete back.
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by this call but dropped; callers only learn
          // that the delete completed, and zero matches is not treated as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike: the transaction is always closed first and the
          // statement is then handed back to the holder for the next clearSearchCache call.
          __db.endTransaction();
          __preparedStmtOfClearSearchCache.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Emits the children of one parent in one language, ordered by position, as a Flow. It emits
   * again after writes to NavigationCollection, NavigationAsset or FavoriteAsset, so marking an
   * asset favorite refreshes the list too.
   */
  @Override
  public Flow<List<NavigationMedia>> findByParentIdFlow(final String language,
      final String parentId) {
    // Both branches line up under the same fourteen aliases so the outer query can treat them as
    // one table. UNION, unlike UNION ALL, drops rows identical in every column. If FavoriteAsset
    // holds two non-deleted rows for asset A, the left join yields A twice with favorite 1 and
    // UNION keeps one. The outer WHERE and ORDER BY apply to both branches at once.
    final String _sql = "SELECT * FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId = ? ORDER BY position";
    // Two placeholders, filled in the order they appear in the outer WHERE: language first, then
    // parentId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // parentId = NULL never holds, so a null parentId yields an empty list; items stored with a
    // NULL parentId cannot be fetched through this method.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // false means each read runs without a wrapping transaction. The table array must name every
    // table the SQL reads; a write to any listed table makes the Flow re-run call and emit a fresh
    // list, and a table joined later but not listed here would not trigger updates.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"NavigationCollection",
        "NavigationAsset", "FavoriteAsset"}, new Callable<List<NavigationMedia>>() {
      @Override
      public List<NavigationMedia> call() throws Exception {
        // Each emission reruns this same statement with the arguments bound once above; nothing is
        // rebound between emissions, so the Flow always follows the language and parentId it was
        // created with.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by alias, so the mapping does not depend on the column order of
          // SELECT *, and a missing alias throws instead of reading the wrong column. collectionId
          // is selected but not looked up, because NavigationMedia is built without it.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          // Presized to the cursor's row count; no matching rows give an empty list, never null.
          final List<NavigationMedia> _result = new ArrayList<NavigationMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final MediaType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The type text is passed to the converter even when the column is NULL; for
            // collection rows it is always 'COLLECTION', set as a constant in the first union
            // branch.
            _tmpType = __mediaTypeConverter.fromStringToMediaType(_tmp);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            // Duration and size are nullable for asset rows whose columns hold NULL, while
            // collection rows always read back 0 from the constants in their branch, never null.
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            // favorite is 1 only when a non-deleted FavoriteAsset row matched the asset, otherwise
            // IFNULL turns the missing join value into 0; any non-zero value maps to true, and
            // collection rows are always false.
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final long _tmpPosition;
            // position and totalCount are read straight into primitive longs, with no null branch
            // like the one for duration and size.
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCacheDate);
            }
            final LocalDateTime _tmpCacheDate;
            // cacheDate is stored as text and converted row by row; a NULL column passes null into
            // the converter.
            _tmpCacheDate = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp_2);
            final long _tmpTotalCount;
            _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
            // Arguments follow the NavigationMedia constructor order. A new field has to be added
            // to both union branches in the SQL, to the index lookups and to this call.
            _result.add(new NavigationMedia(_tmpItemId,_tmpParentId,_tmpType,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpDuration,_tmpSize,_tmpFavorite,_tmpPosition,_tmpCacheDate,_tmpTotalCount));
          }
          return _result;
        } finally {
          // Closed in finally so an exception during mapping does not leave the cursor open; the
          // statement is deliberately kept, because later emissions run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this Callable is garbage-collected, that is
        // once the Flow that holds it is gone; until then the statement and its bound arguments
        // stay in use.
        _statement.release();
      }
    });
  }

  /**
   * Same filter and order as findByParentIdFlow, but returned as a paging factory, so rows are
   * loaded in LIMIT/OFFSET windows by LimitOffsetDataSource instead of as one full list.
   */
  @Override
  public DataSource.Factory<Integer, NavigationMedia> findByParentIdPaged(final String language,
      final String parentId) {
    final String _sql = "SELECT * FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId = ? ORDER BY position";
    // Bound once, outside create, so every data source this factory builds, including replacements
    // made after an invalidation, queries with these same language and parentId values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The paging layer can call create many times; each call builds a new source over the same
    // shared, already bound statement.
    return new DataSource.Factory<Integer, NavigationMedia>() {
      @Override
      public LimitOffsetDataSource<NavigationMedia> create() {
        // The table names are watched for invalidation; a write to any of them invalidates the
        // current source and the paging layer asks this factory for a new one.
        return new LimitOffsetDataSource<NavigationMedia>(__db, _statement, false, true, "NavigationCollection",
            "NavigationAsset", "FavoriteAsset") {
          // Called for each loaded window with a cursor over that window's rows only; the column
          // indices are looked up again for every window.
          @Override
          protected List<NavigationMedia> convertRows(Cursor cursor) {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "totalCount");
            // A window past the last row gives a cursor with no rows, and this returns an empty
            // list.
            final List<NavigationMedia> _result = new ArrayList<NavigationMedia>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpItemId;
              if (cursor.isNull(_cursorIndexOfItemId)) {
                _tmpItemId = null;
              } else {
                _tmpItemId = cursor.getString(_cursorIndexOfItemId);
              }
              final String _tmpParentId;
              if (cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              }
              final MediaType _tmpType;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __mediaTypeConverter.fromStringToMediaType(_tmp);
              final String _tmpLanguage;
              if (cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpThumbnail;
              if (cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              }
              final Long _tmpDuration;
              if (cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
              }
              final Long _tmpSize;
              if (cursor.isNull(_cursorIndexOfSize)) {
                _tmpSize = null;
              } else {
                _tmpSize = cursor.getLong(_cursorIndexOfSize);
              }
              final boolean _tmpFavorite;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfFavorite);
              // The favorite flag is computed at query time from FavoriteAsset, not stored on the
              // asset row, so favoriting an asset invalidates the source through the FavoriteAsset
              // entry in the watched tables.
              _tmpFavorite = _tmp_1 != 0;
              final long _tmpPosition;
              _tmpPosition = cursor.getLong(_cursorIndexOfPosition);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfCacheDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfCacheDate);
              }
              final LocalDateTime _tmpCacheDate;
              _tmpCacheDate = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp_2);
              final long _tmpTotalCount;
              _tmpTotalCount = cursor.getLong(_cursorIndexOfTotalCount);
              // Rows come in ascending position. Rows that share a position have no fixed order
              // among themselves, so across separate window loads such rows can fall on either
              // side of a window boundary.
              _result.add(new NavigationMedia(_tmpItemId,_tmpParentId,_tmpType,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpDuration,_tmpSize,_tmpFavorite,_tmpPosition,_tmpCacheDate,_tmpTotalCount));
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Runs the same query as findByParentIdPaged with the search id in the parentId slot, so results
   * are the rows cached under a parentId exactly equal to that id. Here the match is plain
   * equality, whereas clearSearchCache and findOldestCacheDateForSearch put a search id through
   * LIKE.
   */
  @Override
  public DataSource.Factory<Integer, NavigationMedia> findBySearchId(final String language,
      final String searchId) {
    final String _sql = "SELECT * FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId = ? ORDER BY position";
    // The first placeholder still takes language; searchId takes the second, where the SQL
    // compares parentId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // A null searchId compares parentId with NULL, which never holds, so the resulting paged list
    // is empty.
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    return new DataSource.Factory<Integer, NavigationMedia>() {
      @Override
      public LimitOffsetDataSource<NavigationMedia> create() {
        // Watching NavigationAsset means a clearSearchCache call, which deletes from that table,
        // invalidates sources made by this factory and the next source reflects the deletion.
        return new LimitOffsetDataSource<NavigationMedia>(__db, _statement, false, true, "NavigationCollection",
            "NavigationAsset", "FavoriteAsset") {
          @Override
          protected List<NavigationMedia> convertRows(Cursor cursor) {
            // These aliases are repeated in every mapping block in this class, so renaming an
            // alias in the SQL requires the same rename in each block.
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "totalCount");
            final List<NavigationMedia> _result = new ArrayList<NavigationMedia>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpItemId;
              if (cursor.isNull(_cursorIndexOfItemId)) {
                _tmpItemId = null;
              } else {
                _tmpItemId = cursor.getString(_cursorIndexOfItemId);
              }
              final String _tmpParentId;
              if (cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              }
              final MediaType _tmpType;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfType);
              }
              // Both branches feed this same conversion, so asset rows need their assetType text
              // to be something the converter maps.
              _tmpType = __mediaTypeConverter.fromStringToMediaType(_tmp);
              final String _tmpLanguage;
              if (cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpThumbnail;
              if (cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              }
              final Long _tmpDuration;
              if (cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
              }
              final Long _tmpSize;
              if (cursor.isNull(_cursorIndexOfSize)) {
                _tmpSize = null;
              } else {
                _tmpSize = cursor.getLong(_cursorIndexOfSize);
              }
              final boolean _tmpFavorite;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfFavorite);
              // Only 0 means not a favorite; since the SQL yields exactly 0 or 1, the flag is true
              // exactly when a non-deleted FavoriteAsset row exists for the asset.
              _tmpFavorite = _tmp_1 != 0;
              final long _tmpPosition;
              _tmpPosition = cursor.getLong(_cursorIndexOfPosition);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfCacheDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfCacheDate);
              }
              final LocalDateTime _tmpCacheDate;
              _tmpCacheDate = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp_2);
              final long _tmpTotalCount;
              _tmpTotalCount = cursor.getLong(_cursorIndexOfTotalCount);
              _result.add(new NavigationMedia(_tmpItemId,_tmpParentId,_tmpType,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpDuration,_tmpSize,_tmpFavorite,_tmpPosition,_tmpCacheDate,_tmpTotalCount));
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Suspend form of a search read that returns at most limit rows as one list rather than a paging
   * source, with the same language and exact parentId filter as findBySearchId.
   */
  @Override
  public Object findBySearchIdLimit(final String language, final String searchId, final int limit,
      final Continuation<? super List<NavigationMedia>> continuation) {
    // Identical to the search query except for the trailing LIMIT ?, which SQLite applies after
    // ORDER BY, so the lowest positions are the ones kept.
    final String _sql = "SELECT * FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId = ? ORDER BY position LIMIT ?";
    // Three placeholders in order: language, searchId compared with parentId, then the row limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    _argIndex = 3;
    // The int widens to a long. SQLite treats a negative LIMIT as no limit, so -1 returns every
    // match, and 0 returns an empty list. Example: limit 5 over eight matching rows with positions
    // 0 to 7 returns positions 0 to 4.
    _statement.bindLong(_argIndex, limit);
    // Lets a cancelled coroutine interrupt the running query instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the single read without a wrapping transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NavigationMedia>>() {
      @Override
      public List<NavigationMedia> call() throws Exception {
        // The cursor is read once and completely, so the statement can be released as soon as this
        // call ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final List<NavigationMedia> _result = new ArrayList<NavigationMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final MediaType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __mediaTypeConverter.fromStringToMediaType(_tmp);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCacheDate);
            }
            final LocalDateTime _tmpCacheDate;
            _tmpCacheDate = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp_2);
            final long _tmpTotalCount;
            _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
            _result.add(new NavigationMedia(_tmpItemId,_tmpParentId,_tmpType,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpDuration,_tmpSize,_tmpFavorite,_tmpPosition,_tmpCacheDate,_tmpTotalCount));
          }
          return _result;
        } finally {
          // Cursor closing and statement release sit in finally and run on both the normal and the
          // exception path; the statement is not used again after release because each call
          // acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The collectionId argument is bound to the parentId placeholder, not compared with the
   * collectionId column. The result is therefore the oldest cacheDate among rows cached as direct
   * children of that id in the given language.
   */
  @Override
  public Object findOldestCacheDateForCollection(final String collectionId, final String language,
      final Continuation<? super LocalDateTime> continuation) {
    // MIN compares the stored cacheDate text, so the result is the smallest string; it is the
    // earliest moment only as far as the stored text sorts in time order.
    final String _sql = "SELECT MIN(cacheDate) FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // language fills the first placeholder and collectionId the second, the reverse of the
    // parameter order.
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalDateTime>() {
      @Override
      public LocalDateTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalDateTime _result;
          // An aggregate without GROUP BY always yields exactly one row, so moveToFirst succeeds
          // even when nothing matches; MIN is then NULL and null is passed to the converter. The
          // else branch is kept only for a cursor with no rows.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this statement serves one call only, unlike the statement kept
          // by the Flow.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every cached row, collection or asset, whose collectionId column equals the argument,
   * across all languages and all parents. With no ORDER BY the list comes back in whatever order
   * SQLite produces.
   */
  @Override
  public Object findDiscoveryForCollection(final String collectionId,
      final Continuation<? super List<NavigationMedia>> continuation) {
    // Only this query filters on the collectionId alias, which each branch takes from its own
    // collectionId column. With no language filter, one item cached in two languages appears
    // twice, because the rows differ in language and UNION keeps both.
    final String _sql = "SELECT * FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE collectionId = ?";
    // One placeholder; a null collectionId binds NULL and matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NavigationMedia>>() {
      @Override
      public List<NavigationMedia> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final List<NavigationMedia> _result = new ArrayList<NavigationMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final MediaType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __mediaTypeConverter.fromStringToMediaType(_tmp);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCacheDate);
            }
            final LocalDateTime _tmpCacheDate;
            _tmpCacheDate = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp_2);
            final long _tmpTotalCount;
            _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
            // The built NavigationMedia has no collectionId, so every entry in this list belongs
            // to the collection passed in, which callers already hold.
            _result.add(new NavigationMedia(_tmpItemId,_tmpParentId,_tmpType,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpDuration,_tmpSize,_tmpFavorite,_tmpPosition,_tmpCacheDate,_tmpTotalCount));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Like findOldestCacheDateForCollection, but parentId is matched with LIKE, so a pattern covers
   * several search parents. The NavigationAsset part matches the set clearSearchCache deletes for
   * the same arguments, but this minimum also counts NavigationCollection rows, which that delete
   * leaves.
   */
  @Override
  public Object findOldestCacheDateForSearch(final String searchId, final String language,
      final Continuation<? super LocalDateTime> continuation) {
    final String _sql = "SELECT MIN(cacheDate) FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // searchId becomes the LIKE pattern, so % and _ in it act as wildcards and a null pattern
    // matches nothing.
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalDateTime>() {
      @Override
      public LocalDateTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalDateTime _result;
          // As with the other MIN query, one row always comes back; when no row matches, the
          // converter receives null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = __dateTimeTextConverter.fromStringToLocalDateTime(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the rows cached for one parent in one language and returns that count together with the
   * stored totalCount as MediaPageInfo, or null when nothing is cached for that parent.
   */
  @Override
  public Object getPageInfo(final String language, final String parentId,
      final Continuation<? super MediaPageInfo> continuation) {
    // parentId is fixed by the WHERE, so GROUP BY parentId yields at most one group. totalCount is
    // a bare column beside COUNT, so SQLite takes it from one row of the group, which is
    // meaningful when a parent's rows all hold the same value. Example: three cached rows each
    // storing 40 give count 3 and totalCount 40.
    final String _sql = "SELECT COUNT(1) AS count, totalCount FROM (\n"
        + "            SELECT \n"
        + "                NavigationCollection.navigationId AS itemId,\n"
        + "                NavigationCollection.parentId AS parentId,\n"
        + "                NavigationCollection.collectionId AS collectionId,\n"
        + "                'COLLECTION' AS type,\n"
        + "                NavigationCollection.language AS language,\n"
        + "                NavigationCollection.title AS title,\n"
        + "                NavigationCollection.description AS description,\n"
        + "                NavigationCollection.thumbnail AS thumbnail,\n"
        + "                0 AS duration, \n"
        + "                0 AS size, \n"
        + "                0 AS favorite, \n"
        + "                NavigationCollection.position AS position, \n"
        + "                NavigationCollection.cacheDate AS cacheDate, \n"
        + "                NavigationCollection.totalCount AS totalCount\n"
        + "                FROM NavigationCollection\n"
        + "            UNION\n"
        + "            SELECT \n"
        + "                NavigationAsset.assetId AS itemId, \n"
        + "                NavigationAsset.parentId AS parentId, \n"
        + "                NavigationAsset.collectionId AS collectionId,\n"
        + "                NavigationAsset.assetType AS type, \n"
        + "                NavigationAsset.language AS language, \n"
        + "                NavigationAsset.title AS title,\n"
        + "                NavigationAsset.description AS description, \n"
        + "                NavigationAsset.thumbnail AS thumbnail, \n"
        + "                NavigationAsset.duration AS duration, \n"
        + "                NavigationAsset.size AS size, \n"
        + "                IFNULL(FavoriteTable.favorite, 0) AS favorite, \n"
        + "                NavigationAsset.position AS position, \n"
        + "                NavigationAsset.cacheDate AS cacheDate, \n"
        + "                NavigationAsset.totalCount AS totalCount\n"
        + "            FROM NavigationAsset LEFT JOIN \n"
        + "                (SELECT assetId, 1 AS favorite \n"
        + "                FROM FavoriteAsset \n"
        + "                WHERE deleted = 0) AS FavoriteTable \n"
        + "                ON NavigationAsset.assetId = FavoriteTable.assetId\n"
        + "            ) WHERE language = ? AND parentId = ? GROUP BY parentId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // parentId takes the second placeholder; a null parentId forms no group and so leads to the
    // null result below.
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MediaPageInfo>() {
      @Override
      public MediaPageInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MediaPageInfo _result;
          // With GROUP BY, no matching row means no group and no result row, so moveToFirst fails
          // and null is returned. Unlike the MIN queries, an empty cache shows up here as null
          // rather than as a row of NULLs.
          if (_cursor.moveToFirst()) {
            final long _tmpCount;
            // Columns are read by position, count at index 0 and totalCount at index 1, so the
            // SELECT list must keep that order.
            _tmpCount = _cursor.getLong(0);
            final long _tmpTotalCount;
            _tmpTotalCount = _cursor.getLong(1);
            // The count is taken after UNION has removed identical rows, so duplicate join results
            // for one favorite asset add only one to it.
            _result = new MediaPageInfo(_tmpCount,_tmpTotalCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single read, as in the other suspend queries.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because both converters this class needs are created directly as its own fields, so none
   * have to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
