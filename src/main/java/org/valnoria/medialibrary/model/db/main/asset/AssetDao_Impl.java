/*
 * Implements AssetDao's lookup of a single asset by id on a Room database. findByAssetId binds the
 * id into a query that merges OfflineAsset rows with NavigationAsset rows that have no offline
 * counterpart. It runs the query through CoroutinesRoom as a suspending call and maps the first
 * cursor row to an Asset. The type and slide-style strings are converted by the two converter
 * fields. The pooled statement and the cursor are released at the end of every call, so the
 * converters are the only state kept between calls.
 */
package org.valnoria.medialibrary.model.db.main.asset;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import org.valnoria.medialibrary.model.data.media.MediaType;
import org.valnoria.medialibrary.model.data.media.TextSlideStyle;
import org.valnoria.medialibrary.model.db.converter.MediaTypeConverter;
import org.valnoria.medialibrary.model.db.converter.TextSlideStyleConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetDao_Impl implements AssetDao {
  private final RoomDatabase db;

  // The converters are created once per DAO and reused on every call; they handle only the
  // assetType and textSlideStyle columns.
  private final MediaTypeConverter mediaTypeConverter = new MediaTypeConverter();

  private final TextSlideStyleConverter textSlideStyleConverter = new TextSlideStyleConverter();

  public AssetDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public Object findByAssetId(final String assetId, Continuation<? super Asset> $completion) {
    // Offline rows take precedence: a NavigationAsset row is included only when its assetId has no
    // OfflineAsset row. For example, id "a" present in both tables yields only the offline row,
    // with its own downloaded, file and slide values. An id found only in NavigationAsset yields
    // downloaded 0 and NULL file, textSlideHtml and textSlideStyle. UNION drops identical rows,
    // and GROUP BY assetId leaves at most one row for the requested id.
    final String _sql = "SELECT * FROM (\n"
            + "            SELECT \n"
            + "                OfflineAsset.assetId AS assetId, \n"
            + "                OfflineAsset.assetType AS assetType, \n"
            + "                OfflineAsset.language AS language, \n"
            + "                OfflineAsset.title AS title,\n"
            + "                OfflineAsset.description AS description, \n"
            + "                OfflineAsset.downloadUrl AS downloadUrl, \n"
            + "                OfflineAsset.streamUrl AS streamUrl, \n"
            + "                OfflineAsset.duration AS duration, \n"
            + "                OfflineAsset.size AS size, \n"
            + "                OfflineAsset.mime AS mime, \n"
            + "                OfflineAsset.thumbnail AS thumbnail, \n"
            + "                OfflineAsset.downloaded AS downloaded, \n"
            + "                OfflineAsset.file AS file,\n"
            + "                OfflineAsset.textSlideHtml as textSlideHtml,\n"
            + "                OfflineAsset.textSlideStyle as textSlideStyle\n"
            + "            FROM OfflineAsset \n"
            + "            UNION  \n"
            + "            SELECT \n"
            + "                NavigationAsset.assetId AS assetId, \n"
            + "                NavigationAsset.assetType AS assetType, \n"
            + "                NavigationAsset.language AS language, \n"
            + "                NavigationAsset.title AS title,\n"
            + "                NavigationAsset.description AS description, \n"
            + "                NavigationAsset.downloadUrl AS downloadUrl, \n"
            + "                NavigationAsset.streamUrl AS streamUrl, \n"
            + "                NavigationAsset.duration AS duration, \n"
            + "                NavigationAsset.size AS size, \n"
            + "                NavigationAsset.mime AS mime, \n"
            + "                NavigationAsset.thumbnail AS thumbnail, \n"
            + "                0 AS downloaded, \n"
            + "                NULL AS file,\n"
            + "                NULL AS textSlideHtml,\n"
            + "                NULL AS textSlideStyle\n"
            + "            FROM NavigationAsset \n"
            + "            WHERE NavigationAsset.assetId NOT IN (SELECT OfflineAsset.assetId FROM OfflineAsset)\n"
            + "            ) WHERE assetId = ? GROUP BY assetId";
    // The second argument is the number of bind parameters (one '?'). The pooled statement must be
    // released, which the finally block inside the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because "assetId = NULL" never matches, a null id produces no row
    // and a null result.
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Follows Kotlin's suspend calling convention: the Object returned is either the Asset or a
    // suspension marker, and the result is later delivered to $completion. False means the query
    // runs without a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Asset>() {
      @Override
      public Asset call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each lookup throws if the column is absent. Both halves of the UNION alias all fifteen
          // names, so every row carries all of them.
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "assetType");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfTextSlideHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textSlideHtml");
          final int _cursorIndexOfTextSlideStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "textSlideStyle");
          final Asset _result;
          // Only the first row is read. If there is no row, for example an unknown id, the method
          // returns null instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAssetType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAssetType);
            }
            final MediaType _tmpAssetType;
            _tmpAssetType = mediaTypeConverter.fromStringToMediaType(_tmp);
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
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            // Boxed Long keeps a NULL duration or size as null instead of turning it into 0.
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
            final String _tmpMime;
            if (_cursor.isNull(_cursorIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final boolean _tmpDownloaded;
            final int _tmp_1;
            // Navigation-only rows carry a literal 0 here, so they map to false. Any nonzero
            // value, such as 1, maps to true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
            _tmpDownloaded = _tmp_1 != 0;
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpTextSlideHtml;
            if (_cursor.isNull(_cursorIndexOfTextSlideHtml)) {
              _tmpTextSlideHtml = null;
            } else {
              _tmpTextSlideHtml = _cursor.getString(_cursorIndexOfTextSlideHtml);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTextSlideStyle)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTextSlideStyle);
            }
            final TextSlideStyle _tmpTextSlideStyle;
            // For navigation-only rows the converter always receives null, because the query
            // selects NULL for this column.
            _tmpTextSlideStyle = textSlideStyleConverter.fromStringToTextSlideStyleType(_tmp_2);
            // Arguments are positional and must follow Asset's constructor order. The Strings are
            // not distinguished by type, so a swap would compile and silently misplace fields.
            _result = new Asset(_tmpAssetId,_tmpAssetType,_tmpLanguage,_tmpTitle,_tmpDescription,_tmpDownloadUrl,_tmpStreamUrl,_tmpDuration,_tmpSize,_tmpMime,_tmpThumbnail,_tmpDownloaded,_tmpFile,_tmpTextSlideHtml,_tmpTextSlideStyle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the statement returned to
          // the pool on every path. Each call therefore acquires its own statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because both converters are constructed by this class itself, so none
  // has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
