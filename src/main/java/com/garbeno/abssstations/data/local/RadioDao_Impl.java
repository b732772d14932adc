/*
 * Stores and reads Radio rows in the radios table through Room, for the suspend methods of
 * RadioDao. The constructor builds one insertion adapter and two shared delete statements, which
 * the write methods reuse. Each write runs in its own transaction, which commits only if the
 * statement finishes without throwing. Each read acquires a new RoomSQLiteQuery and hands it to
 * __query, which maps every cursor row to a Radio and then releases both the cursor and the query.
 * Only the twelve table columns round-trip, so the list and config fields of a Radio read back
 * hold their constructor defaults.
 */
package com.garbeno.abssstations.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeno.abssstations.domain.Radio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the radios table. The methods suspend: CoroutinesRoom runs them on
 * Room's executors, or directly on the transaction thread when called inside withTransaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RadioDao_Impl extends RadioDao {
  // The database that every statement and transaction goes through; it is held for the life of the
  // DAO.
  private final RoomDatabase __db;

  // Binds one Radio to the 12-placeholder INSERT and is reused by insert for each element of the
  // array.
  private final EntityInsertionAdapter<Radio> __insertionAdapterOfRadio;

  // Shared statements are compiled once and handed out by acquire. Each acquire is matched by a
  // release in a finally block, so the next call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RadioDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadio = new EntityInsertionAdapter<Radio>(__db) {
      @Override
      public String createQuery() {
        // Plain INSERT: an id that is already stored aborts the insert.
        return "INSERT INTO `radios` (`id`,`name`,`lang`,`firstColor`,`secondColor`,`iframe`,`info`,`footer`,`created_at`,`updated_at`,`icon_url`,`wallpaper_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Radio entity) {
        // Placeholders are 1-based and follow the column list of createQuery in order: id is 1,
        // name is 2 and wallpaper_url is 12. Reordering one side without the other stores values
        // in the wrong columns.
        statement.bindLong(1, entity.getId());
        __bindString(statement, 2, entity.getName());
        __bindString(statement, 3, entity.getLang());
        __bindString(statement, 4, entity.getFirstColor());
        __bindString(statement, 5, entity.getSecondColor());
        __bindString(statement, 6, entity.getIframe());
        __bindString(statement, 7, entity.getInfo());
        __bindString(statement, 8, entity.getFooter());
        // Timestamps are bound as plain longs, so whatever unit Radio holds is stored unchanged.
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getUpdatedAt());
        __bindString(statement, 11, entity.getIconUrl());
        __bindString(statement, 12, entity.getWallpaperUrl());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radios";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radios WHERE id = ?";
        return _query;
      }
    };
  }

  // A null string is bound as SQL NULL instead of being passed to bindString, which keeps nullable
  // fields such as iframe or iconUrl empty in the row.
  private static void __bindString(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final Radio[] radio, final Continuation<? super Unit> continuation) {
    // The true flag marks the block as a transaction for CoroutinesRoom. The whole array goes in
    // one transaction, so one failing row, e.g. a duplicate id, rolls back the rows inserted
    // before it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRadio.insert(radio);
          // Marking success before endTransaction is what commits. If insert throws, this line is
          // skipped and endTransaction rolls the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released after it ends, in
        // finally, so it is freed even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long radioId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The id is bound before the transaction starts; the acquired statement belongs to this
        // call until it is released.
        _stmt.bindLong(1, radioId);
        __db.beginTransaction();
        try {
          // The number of rows deleted, so a caller gets 0 when no row has that id.
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final Continuation<? super List<Radio>> continuation) {
    final String _sql = "SELECT * FROM radios";
    // The query is acquired outside the callable and released by __query in its finally block, so
    // every call acquires a fresh one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Radio>>() {
      @Override
      public List<Radio> call() throws Exception {
        return __query(_statement);
      }
    }, continuation);
  }

  @Override
  public Object findById(final long radioId, final Continuation<? super Radio> continuation) {
    final String _sql = "SELECT * FROM radios WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, radioId);
    return CoroutinesRoom.execute(__db, false, new Callable<Radio>() {
      @Override
      public Radio call() throws Exception {
        final List<Radio> _result = __query(_statement);
        // No match gives the caller null; if several rows had the id, only the first in cursor
        // order would be returned.
        return _result.isEmpty() ? null : _result.get(0);
      }
    }, continuation);
  }

  private List<Radio> __query(final RoomSQLiteQuery _statement) {
    // The cursor is neither copied (false) nor tied to a cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so they stay right whatever order SELECT *
      // returns. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfFirstColor = CursorUtil.getColumnIndexOrThrow(_cursor, "firstColor");
      final int _cursorIndexOfSecondColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondColor");
      final int _cursorIndexOfIframe = CursorUtil.getColumnIndexOrThrow(_cursor, "iframe");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfWallpaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_url");
      // The list is sized to the row count, and an empty table gives an empty list, never null.
      final List<Radio> _result = new ArrayList<Radio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The arguments follow the first twelve Radio constructor parameters in order, so the
        // remaining list and config fields take their defaults.
        _result.add(new Radio(
            _cursor.getLong(_cursorIndexOfId),
            __getString(_cursor, _cursorIndexOfName),
            __getString(_cursor, _cursorIndexOfLang),
            __getString(_cursor, _cursorIndexOfFirstColor),
            __getString(_cursor, _cursorIndexOfSecondColor),
            __getString(_cursor, _cursorIndexOfIframe),
            __getString(_cursor, _cursorIndexOfInfo),
            __getString(_cursor, _cursorIndexOfFooter),
            _cursor.getLong(_cursorIndexOfCreatedAt),
            _cursor.getLong(_cursorIndexOfUpdatedAt),
            __getString(_cursor, _cursorIndexOfIconUrl),
            __getString(_cursor, _cursorIndexOfWallpaperUrl)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query also happen when mapping throws, which hands
      // the query back to RoomSQLiteQuery for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // isNull is checked first so that a NULL column maps to null.
  private static String __getString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // Every Radio column is a long or a string, so no type converter is listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
