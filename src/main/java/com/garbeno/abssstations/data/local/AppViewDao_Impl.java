/*
 * Stores and reads navigation entries in the app_views table of a Room database, each entry tied
 * to a radio id. The constructor creates one insert adapter and two reusable delete statements,
 * and every write runs in its own transaction that commits only if the statement finishes without
 * throwing. Reads bind the key to a pooled query, look up columns by name, and rebuild NavItem
 * objects row by row. One shared converter turns a Destination into dest_type text on insert and
 * turns that text back into a Destination on read.
 */
package com.garbeno.abssstations.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeno.abssstations.domain.Destination;
import com.garbeno.abssstations.domain.DestinationConverter;

import entity.NavItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppViewDao_Impl implements AppViewDao {
  // The database that runs every transaction and statement here; each method first checks it is
  // not being called from inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NavItem> __insertionAdapterOfAppView;

  // A single converter instance serves both directions, binding dest_type on insert and decoding
  // it on read, so both use the same mapping.
  private final DestinationConverter __destinationConverter = new DestinationConverter();

  // Compiled on first acquire and cached for reuse; each acquire must be paired with a release so
  // the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRadioId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppViewDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppView = new EntityInsertionAdapter<NavItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that conflicts on a primary key or unique constraint
        // replaces the old row instead of failing. `order` is back-quoted because ORDER is an SQL
        // keyword, and placeholders 1 to 6 match the bind positions below.
        return "INSERT OR REPLACE INTO `app_views` (`id`,`title`,`dest_type`,`dest_url`,`order`,`radio_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NavItem entity) {
        statement.bindLong(1, entity.getId());
        // Nullable text fields go through bindNull, because bindString takes no null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        // The Destination is stored as whatever text the converter returns, and a null result is
        // written as SQL NULL.
        final String _tmp = __destinationConverter.fromDestination(entity.getDest());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getDestUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDestUrl());
        }
        // order and radioId are primitives, so they are bound directly with no null branch.
        statement.bindLong(5, entity.getOrder());
        statement.bindLong(6, entity.getRadioId());
      }
    };
    this.__preparedStmtOfDeleteByRadioId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_views WHERE radio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_views";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NavItem... appViews) {
    __db.assertNotSuspendingTransaction();
    // All items of one call share a transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch; an empty vararg commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppView.insert(appViews);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    __db.assertNotSuspendingTransaction();
    // The radio id is bound before the transaction opens. The statement is released in finally,
    // after endTransaction, so it goes back to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRadioId.acquire();
    _stmt.bindLong(1, radioId);
    __db.beginTransaction();
    try {
      // A radio id with no rows simply deletes zero rows; that is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRadioId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Same pattern as deleteByRadioId but with no argument; it empties the whole table in one
    // transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<NavItem> findByRadioId(final long radioId) {
    final String _sql = "SELECT * from app_views WHERE radio_id = ?";
    // A pooled query sized for one argument; it is released in finally only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws rather
      // than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // The list is presized to the row count. With no matching rows the method returns an empty
      // list, never null.
      final List<NavItem> _result = new ArrayList<NavItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NavItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDestType;
        if (_cursor.isNull(_cursorIndexOfDestType)) {
          _tmpDestType = null;
        } else {
          _tmpDestType = _cursor.getString(_cursorIndexOfDestType);
        }
        final Destination _tmpDest;
        // The converter is called even when dest_type is NULL, so what a missing destination
        // becomes is decided there.
        _tmpDest = __destinationConverter.toDestination(_tmpDestType);
        final String _tmpDestUrl;
        if (_cursor.isNull(_cursorIndexOfDestUrl)) {
          _tmpDestUrl = null;
        } else {
          _tmpDestUrl = _cursor.getString(_cursorIndexOfDestUrl);
        }
        final int _tmpOrder;
        // order and radio_id are read as primitives with no null check.
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _item = new NavItem(_tmpId,_tmpTitle,_tmpDest,_tmpDestUrl,_tmpOrder,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavItem findById(final long id) {
    // limit 1 stops at the first match. When nothing matches, moveToFirst is false and the method
    // returns null.
    final String _sql = "SELECT * from app_views WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final NavItem _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDestType;
        if (_cursor.isNull(_cursorIndexOfDestType)) {
          _tmpDestType = null;
        } else {
          _tmpDestType = _cursor.getString(_cursorIndexOfDestType);
        }
        final Destination _tmpDest;
        _tmpDest = __destinationConverter.toDestination(_tmpDestType);
        final String _tmpDestUrl;
        if (_cursor.isNull(_cursorIndexOfDestUrl)) {
          _tmpDestUrl = null;
        } else {
          _tmpDestUrl = _cursor.getString(_cursorIndexOfDestUrl);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new NavItem(_tmpId,_tmpTitle,_tmpDest,_tmpDestUrl,_tmpOrder,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter instance needs to be supplied from outside, because the DestinationConverter
  // lives in this class's own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
