/*
 * Persists a messaging configuration per radio in the message_configs table: a recipient, a header
 * and the radio id it belongs to. Writes use one insert adapter and two cached delete statements,
 * each wrapped in a transaction that commits only when no exception escapes. Both lookups bind one
 * key, read at most one row, and return a DomainMessageConfig or null.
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

import entity.DomainMessageConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageConfigDao_Impl implements MessageConfigDao {
  // The database that runs every statement and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DomainMessageConfig> __insertionAdapterOfMessageConfig;

  // A cached delete by radio id, paired acquire-to-release in deleteByRadioId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRadioId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MessageConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageConfig = new EntityInsertionAdapter<DomainMessageConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflict on a primary key or unique constraint into an overwrite.
        // `to` is back-quoted because TO is an SQL keyword, and placeholders 1 to 4 match the bind
        // positions below.
        return "INSERT OR REPLACE INTO `message_configs` (`id`,`to`,`header`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DomainMessageConfig entity) {
        statement.bindLong(1, entity.getId());
        // Nullable text is bound as SQL NULL, since bindString takes no null.
        if (entity.getTo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTo());
        }
        if (entity.getHeader() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHeader());
        }
        // The radio id is a primitive, so it is always bound as a number.
        statement.bindLong(4, entity.getRadioId());
      }
    };
    this.__preparedStmtOfDeleteByRadioId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_configs WHERE radio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_configs";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DomainMessageConfig... configs) {
    __db.assertNotSuspendingTransaction();
    // Every config in the call is written in one transaction, so one failure rolls back all of
    // them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageConfig.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and it is released in finally after
    // endTransaction even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRadioId.acquire();
    _stmt.bindLong(1, radioId);
    __db.beginTransaction();
    try {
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
    // Empties the table, with the same transaction and release order as the keyed delete.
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
  public DomainMessageConfig findByRadioId(final long radioId) {
    // There is no ORDER BY, so if several rows share a radio id, SQLite decides which one limit 1
    // returns.
    final String _sql = "SELECT * from message_configs WHERE radio_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied into memory nor cancellable.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final DomainMessageConfig _result;
      // No row for the radio id leaves moveToFirst false, and the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getString(_cursorIndexOfTo);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final long _tmpRadioId;
        // Read as a primitive with no null check.
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new DomainMessageConfig(_tmpId,_tmpTo,_tmpHeader,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DomainMessageConfig findById(final long id) {
    // The lookup is by id, with the same null-on-miss result as findByRadioId.
    final String _sql = "SELECT * from message_configs WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final DomainMessageConfig _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getString(_cursorIndexOfTo);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new DomainMessageConfig(_tmpId,_tmpTo,_tmpHeader,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to the pool only after the cursor is closed.
      _statement.release();
    }
  }

  // Every column maps to a plain type, so this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
