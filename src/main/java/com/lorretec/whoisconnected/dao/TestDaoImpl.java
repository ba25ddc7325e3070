/*
 * Implements storage of test results in the Test table on a Room database by hand. Writes are an
 * insert that replaces a conflicting row, a delete by id and a delete of every row. Each runs in
 * its own transaction that commits only when its statement finishes without throwing. Reads build
 * ScanSettings objects through setters. One read returns a single unordered row or null; the
 * others return pages of up to 100 rows in descending id order, with getAllLatest giving the first
 * page and getTestsBeforeId each later one. Every method runs synchronously on the caller's thread
 * after checking it is not inside a suspending transaction.
 */
package com.lorretec.whoisconnected.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretec.whoisconnected.models.ScanSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * ScanSettings fields map to the test columns of the same names. The insert, the delete and all
 * readers rely on this pairing.
 */
public final class TestDaoImpl implements TestDao {
  /**
   * Shared by every statement and transaction in this class.
   */
  private final RoomDatabase database;

  /**
   * Used only by insertTest; binds the five columns of one record into a shared INSERT.
   */
  private final EntityInsertionAdapter<ScanSettings> insertionAdapter;

  /**
   * Used only by deleteTest; only the record's id matters to it.
   */
  private final EntityDeletionOrUpdateAdapter<ScanSettings> deleteAdapter;

  /**
   * Holds the compiled DELETE, which deleteAll borrows through acquire and hands back with
   * release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public TestDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ScanSettings>(database) {
      @Override
      public String createQuery() {
        // nullif stores an id value of 0 as NULL in id, so 0 means "no id yet". A nonzero
        // value is written as the id and, under OR REPLACE, overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `Test` (`id`,`type`,`upload`,`download`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScanSettings value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getType());
        // upload and download are bound as doubles but read back with getFloat, so they return at
        // float precision.
        statement.bindDouble(3, value.getUpload());
        statement.bindDouble(4, value.getDownload());
        if (value.getDateTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDateTime());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ScanSettings>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Test` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScanSettings value) {
        // The delete key is the row id.
        statement.bindLong(1, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every test row is removed.
        final String _query = "DELETE FROM test";
        return _query;
      }
    };
  }

  @Override
  public List<ScanSettings> getTestsBeforeId(int id) {
    // Paging runs backwards. Pass the smallest id from the previous batch, which is the last
    // element's id value. Example: with ids 1 to 250, passing 251 returns 250 down to 151,
    // and passing 151 then returns 150 down to 51.
    final String _sql = "SELECT * FROM test WHERE id < ? ORDER BY id DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name; a renamed or missing column throws here rather than filling the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      // A page shorter than 100 rows is the last one, and an empty list means nothing older is
      // left.
      final List<ScanSettings> _result = new ArrayList<ScanSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanSettings _item;
        _item = new ScanSettings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final float _tmpUpload;
        _tmpUpload = _cursor.getFloat(_cursorIndexOfUpload);
        _item.setUpload(_tmpUpload);
        final float _tmpDownload;
        _tmpDownload = _cursor.getFloat(_cursorIndexOfDownload);
        _item.setDownload(_tmpDownload);
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        _item.setDateTime(_tmpDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteTest(ScanSettings test) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A record whose id matches no row deletes nothing and raises no error.
      this.deleteAdapter.handle(test);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public ScanSettings getLatest() {
    // Without ORDER BY, SQLite picks which row comes first, so this need not be the highest id.
    // The first element of getAllLatest is the highest id.
    final String _sql = "SELECT * FROM test LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final ScanSettings _result;
      // moveToFirst is false only on an empty table, which is the one case that returns null.
      if(_cursor.moveToFirst()) {
        _result = new ScanSettings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final float _tmpUpload;
        _tmpUpload = _cursor.getFloat(_cursorIndexOfUpload);
        _result.setUpload(_tmpUpload);
        final float _tmpDownload;
        _tmpDownload = _cursor.getFloat(_cursorIndexOfDownload);
        _result.setDownload(_tmpDownload);
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        _result.setDateTime(_tmpDateTime);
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
  public void insertTest(ScanSettings test) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // This method does not copy the stored id back into test. An object inserted with id 0
      // still holds 0 afterwards and must be reloaded before deleteTest can match its row.
      this.insertionAdapter.insert(test);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ScanSettings> getAllLatest() {
    // The 100 highest ids, newest first. The last element's id value is the starting argument
    // for getTestsBeforeId.
    final String _sql = "SELECT * FROM test ORDER BY id DESC LIMIT 100";
    // The query takes no arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      // An empty table gives an empty list, not null, and then there is no last id to start
      // getTestsBeforeId from.
      final List<ScanSettings> _result = new ArrayList<ScanSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanSettings _item;
        _item = new ScanSettings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final float _tmpUpload;
        _tmpUpload = _cursor.getFloat(_cursorIndexOfUpload);
        _item.setUpload(_tmpUpload);
        final float _tmpDownload;
        _tmpDownload = _cursor.getFloat(_cursorIndexOfDownload);
        _item.setDownload(_tmpDownload);
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        _item.setDateTime(_tmpDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
