/*
 * Keeps the form field definitions of an email configuration in the email_fields table, where each
 * row belongs to a config id. Writes go through one insert adapter and two cached delete
 * statements, each run in a transaction that commits only when no exception escapes. The two
 * boolean flags, mandatory and single_line, are stored as integers 1 or 0 and read back as true
 * for any non-zero value. findByEmailConfig returns every field of one config as a list, while
 * findById returns a single field or null.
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

import entity.DomainEmailField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmailFieldDao_Impl implements EmailFieldDao {
  // The database that owns every transaction here; each public method checks that it is not called
  // from a suspending transaction context.
  private final RoomDatabase __db;

  // Builds and caches the INSERT statement below and binds one DomainEmailField per execution.
  private final EntityInsertionAdapter<DomainEmailField> __insertionAdapterOfEmailField;

  // A cached delete keyed by config id; it must be released after every acquire so the next call
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByConfigId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public EmailFieldDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmailField = new EntityInsertionAdapter<DomainEmailField>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a primary key or unique constraint overwrite
        // the existing one. The nine placeholders match bind positions 1 to 9, and `order` is
        // quoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `email_fields` (`id`,`title`,`type`,`mandatory`,`min_length`,`single_line`,`order`,`param_name`,`config_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DomainEmailField entity) {
        statement.bindLong(1, entity.getId());
        // bindString cannot take null, so nullable text is bound as SQL NULL explicitly.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        final int _tmp;
        // Booleans are stored as integers, so a mandatory field binds 1 and an optional one binds
        // 0.
        _tmp = entity.getMandatory() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // minLength and order are primitives, bound with no null branch.
        statement.bindLong(5, entity.getMinLength());
        final int _tmp_1;
        _tmp_1 = entity.getSingleLine() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getOrder());
        if (entity.getParamName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParamName());
        }
        // The owning config id, which is what deleteByConfigId and findByEmailConfig filter on.
        statement.bindLong(9, entity.getConfigId());
      }
    };
    this.__preparedStmtOfDeleteByConfigId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM email_fields WHERE config_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM email_fields";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DomainEmailField... emailFields) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers every field passed in. If one insert throws, the commit flag is never
    // set and endTransaction rolls back the fields already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmailField.insert(emailFields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByConfigId(final long configId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts. Release happens in finally after
    // endTransaction, so a failed delete still returns the statement to the cache.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConfigId.acquire();
    _stmt.bindLong(1, configId);
    __db.beginTransaction();
    try {
      // Deleting a config id that has no fields removes zero rows without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByConfigId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // No argument to bind; this removes every field of every config.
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
  public List<DomainEmailField> findByEmailConfig(final long emailConfigId) {
    final String _sql = "SELECT * from email_fields WHERE config_id = ?";
    // A pooled query with one argument slot, released after the cursor is closed in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, emailConfigId);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor into memory and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once before the loop, and a missing one throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "min_length");
      final int _cursorIndexOfSingleLine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_line");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfParamName = CursorUtil.getColumnIndexOrThrow(_cursor, "param_name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "config_id");
      // Presized from the row count; a config with no fields yields an empty list, not null.
      final List<DomainEmailField> _result = new ArrayList<DomainEmailField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DomainEmailField _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpMandatory;
        final int _tmp;
        // Any non-zero integer reads as true: a stored 1 gives true, a stored 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        _tmpMandatory = _tmp != 0;
        final int _tmpMinLength;
        // min_length and order come back as primitives with no null check.
        _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        final boolean _tmpSingleLine;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSingleLine);
        _tmpSingleLine = _tmp_1 != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpParamName;
        if (_cursor.isNull(_cursorIndexOfParamName)) {
          _tmpParamName = null;
        } else {
          _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
        }
        final long _tmpConfigId;
        // The row's config id is copied into the result unchanged.
        _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
        _item = new DomainEmailField(_tmpId,_tmpTitle,_tmpType,_tmpMandatory,_tmpMinLength,_tmpSingleLine,_tmpOrder,_tmpParamName,_tmpConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DomainEmailField findById(final long id) {
    // limit 1 stops at the first matching row, and no match leaves moveToFirst false.
    final String _sql = "SELECT * from email_fields WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "min_length");
      final int _cursorIndexOfSingleLine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_line");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfParamName = CursorUtil.getColumnIndexOrThrow(_cursor, "param_name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "config_id");
      final DomainEmailField _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpMandatory;
        final int _tmp;
        // The same rule as in findByEmailConfig applies, so 0 means false and anything else means
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        _tmpMandatory = _tmp != 0;
        final int _tmpMinLength;
        _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        final boolean _tmpSingleLine;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSingleLine);
        _tmpSingleLine = _tmp_1 != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpParamName;
        if (_cursor.isNull(_cursorIndexOfParamName)) {
          _tmpParamName = null;
        } else {
          _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
        }
        final long _tmpConfigId;
        _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
        _result = new DomainEmailField(_tmpId,_tmpTitle,_tmpType,_tmpMandatory,_tmpMinLength,_tmpSingleLine,_tmpOrder,_tmpParamName,_tmpConfigId);
      } else {
        // A missing id gives null, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO reads and writes every column as a plain type, so it declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
