/*
 * Reads and writes radio contacts in the radio_contacts table through Room. Writes run inside a
 * transaction that commits only if setTransactionSuccessful is reached. The two delete statements
 * are compiled once and are acquired and released around each use. Both finders build a query with
 * one bound id and pass it to __query, which maps each cursor row to a DomainRadioContact,
 * converting the type column through ContactTypeConverter, and then closes the cursor and releases
 * the query.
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

import com.garbeno.abssstations.domain.ContactType;
import com.garbeno.abssstations.domain.ContactTypeConverter;

import entity.DomainRadioContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the radio_contacts table. The contact type is stored as its string
 * value through ContactTypeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RadioContactDao_Impl implements RadioContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DomainRadioContact> __insertionAdapterOfRadioContact;

  // The same converter binds the type on insert and parses it on read, so both directions go
  // through one object.
  private final ContactTypeConverter __contactTypeConverter = new ContactTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRadioId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RadioContactDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadioContact = new EntityInsertionAdapter<DomainRadioContact>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one replaces it instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `radio_contacts` (`id`,`type`,`value`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DomainRadioContact entity) {
        // Placeholders are 1-based and follow the column list: id, type, value, radio_id.
        statement.bindLong(1, entity.getId());
        final String _tmp = __contactTypeConverter.fromType(entity.getType());
        // A type that the converter maps to null is stored as SQL NULL.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
        statement.bindLong(4, entity.getRadioId());
      }
    };
    this.__preparedStmtOfDeleteByRadioId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_contacts WHERE radio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_contacts";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DomainRadioContact... item) {
    // This is Room's check that the blocking call is not made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfRadioContact.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRadioId.acquire();
    _stmt.bindLong(1, radioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, even when the delete throws.
      __preparedStmtOfDeleteByRadioId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this removes every row of the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<DomainRadioContact> findByRadioId(final long radioId) {
    final String _sql = "SELECT * from radio_contacts WHERE radio_id = ?";
    // The 1 is the count of bound arguments and matches the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, radioId);
    return __query(_statement);
  }

  @Override
  public DomainRadioContact findById(final long id) {
    final String _sql = "SELECT * from radio_contacts WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final List<DomainRadioContact> _result = __query(_statement);
    // For example, an id with no row yields an empty list, so null is returned. Because of limit
    // 1, the list holds at most one element.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<DomainRadioContact> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. A column missing from the SELECT *
      // result throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // The list is sized to the cursor's row count up front.
      final List<DomainRadioContact> _result = new ArrayList<DomainRadioContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        // type and value may be NULL and are then read as null. id and radio_id are read without a
        // null check.
        final String _tmpTypeValue = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final ContactType _tmpType = __contactTypeConverter.toType(_tmpTypeValue);
        final String _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
        final long _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result.add(new DomainRadioContact(_tmpId, _tmpType, _tmpValue, _tmpRadioId));
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to Room even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because the DAO creates ContactTypeConverter itself rather than receiving
    // it from outside.
    return Collections.emptyList();
  }
}
