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
 * ScanSettings fields map to test columns by position: threads to id, timeout to type, scale to
 * upload, alpha to download, label to dateTime. The insert, the delete and all readers rely on
 * this pairing.
 */
public final class TestDaoImpl implements TestDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ScanSettings> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ScanSettings> deleteAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public TestDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ScanSettings>(database) {
      @Override
      public String createQuery() {
        // nullif stores a threads value of 0 as NULL in id, so 0 means "no id yet". A nonzero
        // value is written as the id and, under OR REPLACE, overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `Test` (`id`,`type`,`upload`,`download`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScanSettings value) {
        statement.bindLong(1, value.getThreads());
        statement.bindLong(2, value.getTimeout());
        statement.bindDouble(3, value.getScale());
        statement.bindDouble(4, value.getAlpha());
        if (value.getLabel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLabel());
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
        // The delete key is threads, because that field carries the row id.
        statement.bindLong(1, value.getThreads());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM test";
        return _query;
      }
    };
  }

  @Override
  public List<ScanSettings> getTestsBeforeId(int offset) {
    // Paging runs backwards. Pass the smallest id from the previous batch, which is the last
    // element's threads value. Example: with ids 1 to 250, passing 251 returns 250 down to 151,
    // and passing 151 then returns 150 down to 51.
    final String _sql = "SELECT * FROM test WHERE id < ? ORDER BY id DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final List<ScanSettings> _result = new ArrayList<ScanSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanSettings _item;
        _item = new ScanSettings();
        final int _tmpThreads;
        _tmpThreads = _cursor.getInt(_cursorIndexOfId);
        _item.setThreads(_tmpThreads);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfType);
        _item.setTimeout(_tmpTimeout);
        final float _tmpScale;
        _tmpScale = _cursor.getFloat(_cursorIndexOfUpload);
        _item.setScale(_tmpScale);
        final float _tmpAlpha;
        _tmpAlpha = _cursor.getFloat(_cursorIndexOfDownload);
        _item.setAlpha(_tmpAlpha);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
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
      // A record whose threads matches no row deletes nothing and raises no error.
      this.deleteAdapter.handle(test);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // returns to the pool even if the delete fails.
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
    final String _sql = "SELECT * FROM test LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final ScanSettings _result;
      if(_cursor.moveToFirst()) {
        _result = new ScanSettings();
        final int _tmpThreads;
        _tmpThreads = _cursor.getInt(_cursorIndexOfId);
        _result.setThreads(_tmpThreads);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfType);
        _result.setTimeout(_tmpTimeout);
        final float _tmpScale;
        _tmpScale = _cursor.getFloat(_cursorIndexOfUpload);
        _result.setScale(_tmpScale);
        final float _tmpAlpha;
        _tmpAlpha = _cursor.getFloat(_cursorIndexOfDownload);
        _result.setAlpha(_tmpAlpha);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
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
      // This method does not copy the stored id back into test. An object inserted with threads 0
      // still holds 0 afterwards and must be reloaded before deleteTest can match its row.
      this.insertionAdapter.insert(test);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ScanSettings> getAllLatest() {
    // The 100 highest ids, newest first. The last element's threads value is the starting argument
    // for getTestsBeforeId.
    final String _sql = "SELECT * FROM test ORDER BY id DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final List<ScanSettings> _result = new ArrayList<ScanSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanSettings _item;
        _item = new ScanSettings();
        final int _tmpThreads;
        _tmpThreads = _cursor.getInt(_cursorIndexOfId);
        _item.setThreads(_tmpThreads);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfType);
        _item.setTimeout(_tmpTimeout);
        final float _tmpScale;
        _tmpScale = _cursor.getFloat(_cursorIndexOfUpload);
        _item.setScale(_tmpScale);
        final float _tmpAlpha;
        _tmpAlpha = _cursor.getFloat(_cursorIndexOfDownload);
        _item.setAlpha(_tmpAlpha);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
