/*
 * Stores and reads StreamingLink rows in streaming_links through Room with blocking calls. Every
 * method first asserts that it is not running in a suspending Room transaction's context. Writes
 * then run in their own transaction, and reads go through __query. Writes reuse one replacing
 * insertion adapter and two shared delete statements built in the constructor. The link type
 * passes through the same DbConverters instance when bound and when read. A link is tied to its
 * radio only by radio_id, so deleteByRadioId and findByRadioId act on a radio's whole set.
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

import com.garbeno.abssstations.domain.StreamingLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the streaming_links table. The link type is stored by name through
 * DbConverters, the default flag as 1 or 0.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StreamingLinkDao_Impl implements StreamingLinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StreamingLink> __insertionAdapterOfStreamingLink;

  // A single converter instance is shared by bind and __query, so type names written and read use
  // the same mapping.
  private final DbConverters __dbConverters = new DbConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRadioId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public StreamingLinkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreamingLink = new EntityInsertionAdapter<StreamingLink>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a link whose id is already stored replaces the stored row instead of
        // aborting the insert, so re-inserting a set of links updates it.
        return "INSERT OR REPLACE INTO `streaming_links` (`id`,`url`,`stream_type`,`format`,`default`,`description`,`radio_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final StreamingLink entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        // The type is stored as the string typeToString returns; a null result is bound as NULL.
        final String _tmp = __dbConverters.typeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getFormat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormat());
        }
        statement.bindLong(5, entity.isDefault() ? 1 : 0);
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        // radio_id is the column that deleteByRadioId and findByRadioId match on.
        statement.bindLong(7, entity.getRadioId());
      }
    };
    this.__preparedStmtOfDeleteByRadioId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streaming_links WHERE radio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streaming_links";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StreamingLink... item) {
    // Room throws IllegalStateException if this blocking call is made from a suspending
    // transaction's context off the transaction thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so if one fails the whole batch rolls back.
      __insertionAdapterOfStreamingLink.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRadioId.acquire();
    // The id is bound before the transaction starts; the statement belongs to this call until it
    // is released in finally.
    _stmt.bindLong(1, radioId);
    __db.beginTransaction();
    try {
      // Removes every link of the radio in one statement; zero matching rows is not an error, and
      // the count is not returned.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<StreamingLink> findByRadioId(final long radioId) {
    final String _sql = "SELECT * from streaming_links WHERE radio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, radioId);
    return __query(_statement);
  }

  @Override
  public StreamingLink findById(final long id) {
    // limit 1 keeps at most one row, so the empty check below gives null when no link has that id.
    final String _sql = "SELECT * from streaming_links WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final List<StreamingLink> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<StreamingLink> __query(final RoomSQLiteQuery _statement) {
    // The check sits here as well, so both finders get it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final List<StreamingLink> _result = new ArrayList<StreamingLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        final String _tmpTypeName = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        // The stored name is turned back into a LinkType by the same converter that bind uses.
        final StreamingLink.LinkType _tmpType = __dbConverters.stringToType(_tmpTypeName);
        final String _tmpFormat = _cursor.isNull(_cursorIndexOfFormat) ? null : _cursor.getString(_cursorIndexOfFormat);
        // Any non-zero integer reads as true, e.g. both 1 and 5 give a default link.
        final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
        final long _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result.add(new StreamingLink(_tmpId, _tmpUrl, _tmpType, _tmpFormat, _tmpIsDefault, _tmpDescription, _tmpRadioId));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a converter or column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
