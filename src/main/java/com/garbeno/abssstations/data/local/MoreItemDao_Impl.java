/*
 * Stores the extra menu entries of each radio in the more_items table. Each entry has a title, an
 * icon URL, a Destination kept as dest_type text, a destination URL, a sort value and an owning
 * radio id. Writes go through one insert adapter and two cached delete statements, each in a
 * transaction that commits only if no exception escapes. Reads bind one key to a pooled query and
 * rebuild MoreItem objects column by column, passing dest_type through the same converter that
 * encoded it on insert.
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

import entity.MoreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoreItemDao_Impl implements MoreItemDao {
  // The database that owns every transaction and statement here.
  private final RoomDatabase __db;

  // Caches the seven-column INSERT below and binds one MoreItem each time it runs.
  private final EntityInsertionAdapter<MoreItem> __insertionAdapterOfMoreItem;

  // A single converter used both to encode dest_type on insert and to decode it on read, so the
  // mapping stays symmetric.
  private final DestinationConverter __destinationConverter = new DestinationConverter();

  // Compiled on first use and cached; every acquire is matched by a release in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRadioId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MoreItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoreItem = new EntityInsertionAdapter<MoreItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that conflicts on a primary key or unique constraint overwrite the
        // stored one. Placeholders 1 to 7 match the bind positions below, and `order` is quoted
        // because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `more_items` (`id`,`title`,`icon_url`,`dest_type`,`dest_url`,`order`,`radio_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MoreItem entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable text field takes bindNull instead of bindString when it is null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIconUrl());
        }
        // The Destination is stored as the converter's text, and a null result becomes SQL NULL at
        // position 4.
        final String _tmp = __destinationConverter.fromDestination(entity.getDest());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getDestUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDestUrl());
        }
        // order and radioId are primitives and are bound directly.
        statement.bindLong(6, entity.getOrder());
        statement.bindLong(7, entity.getRadioId());
      }
    };
    this.__preparedStmtOfDeleteByRadioId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM more_items WHERE radio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM more_items";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MoreItem... moreItems) {
    __db.assertNotSuspendingTransaction();
    // A single transaction covers the whole vararg, so one failing item rolls back every item of
    // the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoreItem.insert(moreItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. Release comes after endTransaction in
    // finally, so the statement returns to the cache even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRadioId.acquire();
    _stmt.bindLong(1, radioId);
    __db.beginTransaction();
    try {
      // A radio id with no entries removes zero rows and raises nothing.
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
    // There is no argument to bind; this clears the entries of every radio.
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
  public List<MoreItem> findByRadioId(final long radioId) {
    final String _sql = "SELECT * from more_items WHERE radio_id = ?";
    // A pooled query with one argument slot, released only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // No in-memory copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name before the loop, and an absent column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // Presized to the row count; a radio with no entries yields an empty list, never null.
      final List<MoreItem> _result = new ArrayList<MoreItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MoreItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpDestType;
        if (_cursor.isNull(_cursorIndexOfDestType)) {
          _tmpDestType = null;
        } else {
          _tmpDestType = _cursor.getString(_cursorIndexOfDestType);
        }
        final Destination _tmpDest;
        // The converter receives null whenever dest_type is NULL, so it decides what a missing
        // destination becomes.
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
        // Constructor arguments follow the table's column order, with the converted Destination in
        // fourth place.
        _item = new MoreItem(_tmpId,_tmpTitle,_tmpIconUrl,_tmpDest,_tmpDestUrl,_tmpOrder,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MoreItem findById(final long id) {
    // limit 1 returns the first match, and when nothing matches the method returns null.
    final String _sql = "SELECT * from more_items WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final MoreItem _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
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
        _result = new MoreItem(_tmpId,_tmpTitle,_tmpIconUrl,_tmpDest,_tmpDestUrl,_tmpOrder,_tmpRadioId);
      } else {
        // A miss yields null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter has to be supplied from outside, because DestinationConverter is created in this
  // class's own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
