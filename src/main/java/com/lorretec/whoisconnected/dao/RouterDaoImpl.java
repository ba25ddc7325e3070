/*
 * Implements router storage on a Room database by hand: a batch insert into the Router table and
 * two reads that turn each row into a ServerEntry through its five-argument constructor. The
 * insert runs in one transaction that commits only if every record is written. Both reads run on
 * the caller's thread, copy all rows out of a cursor, then close the cursor and release the
 * statement in finally. One read pages forward by id, at most 100 rows per call; the other matches
 * names with LIKE.
 */
package com.lorretec.whoisconnected.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretec.whoisconnected.models.ServerEntry;

import java.util.ArrayList;
import java.util.List;

public final class RouterDaoImpl implements RouterDao {
  /**
   * Shared by the insert and both queries.
   */
  private final RoomDatabase database;

  /**
   * Used only by insertRouters; binds one ServerEntry at a time into a shared INSERT statement.
   */
  private final EntityInsertionAdapter<ServerEntry> insertionAdapter;

  public RouterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ServerEntry>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 means no id yet. A nonzero id is written as
        // given and, under OR REPLACE, overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `Router` (`id`,`ip`,`name`,`username`,`password`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServerEntry value) {
        // The id is bound even when it is 0; the SQL decides whether it becomes NULL.
        statement.bindLong(1, value.getId());
        if (value.getIp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getIp());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUsername());
        }
        if (value.getPassword() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPassword());
        }
      }
    };
  }

  @Override
  public List<ServerEntry> getRoutersAfterId(int id) {
    // There is no ORDER BY, so rows are not guaranteed in id order. To page, pass the largest id
    // in the last batch, not the last element's. Example: id 0 returns ids above 0; if that
    // batch's highest id is 140, pass 140 next. An empty list means no rows remain.
    final String _sql = "SELECT * FROM Router WHERE id > ? LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so a renamed or missing column throws here rather than shifting
      // values into the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      // The capacity comes from the row count; an empty result is an empty list, never null.
      final List<ServerEntry> _result = new ArrayList<ServerEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        // ServerEntry is built positionally, so this argument order must match its constructor's
        // parameter order.
        _item = new ServerEntry(_tmpId,_tmpIp,_tmpName,_tmpUsername,_tmpPassword);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServerEntry> findByName(String name) {
    // The name is bound unchanged, so the caller must supply any % or _ wildcards. Without them,
    // only names equal to the argument match, ignoring ASCII letter case. A null name binds NULL,
    // which LIKE never matches, so the result is empty.
    final String _sql = "SELECT * FROM router WHERE name LIKE +? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final List<ServerEntry> _result = new ArrayList<ServerEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item = new ServerEntry(_tmpId,_tmpIp,_tmpName,_tmpUsername,_tmpPassword);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRouters(ArrayList<ServerEntry> routers) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All routers go in one transaction: one failing insert rolls back the whole list, and an
      // empty list writes nothing.
      this.insertionAdapter.insert(routers);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
