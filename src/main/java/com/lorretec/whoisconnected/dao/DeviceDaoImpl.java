/*
 * Implements device storage on a Room database by hand, pairing each operation with prepared SQL
 * against the Device table. There are three write methods: a batch insert that replaces
 * conflicting rows, an update keyed on mac, and a delete of every row. Each runs in its own
 * transaction that commits only if its statement finishes without throwing. The two readers run
 * the same routerMac query and map each row into a new DomainRecord; one returns a list at once,
 * the other returns LiveData that re-runs the query when the device table changes.
 */
package com.lorretec.whoisconnected.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretec.whoisconnected.models.DomainRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceDaoImpl implements DeviceDao {
  private final RoomDatabase database;

  /**
   * Used only by insertDevices; binds one record at a time into a shared INSERT statement.
   */
  private final EntityInsertionAdapter<DomainRecord> insertionAdapter;

  /**
   * Used only by updateDevice; binds six values, the sixth being the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<DomainRecord> updateAdapter;

  /**
   * Holds the compiled DELETE, which deleteAll borrows with acquire and must hand back with
   * release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public DeviceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DomainRecord>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a record that clashes with an existing row on a unique key replaces
        // that row instead of aborting the batch.
        return "INSERT OR REPLACE INTO `Device` (`ip`,`mac`,`vendor`,`known`,`routerMac`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DomainRecord value) {
        // Positions follow the column list: ip, mac, vendor, known, routerMac. The readers below
        // use the same pairing, so change both sides together or values land in the wrong fields.
        if (value.getIp() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getIp());
        }
        if (value.getMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMac());
        }
        if (value.getVendor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVendor());
        }
        final int _tmp;
        // known is stored as 1 or 0, and readers turn any nonzero value back into true.
        _tmp = value.isKnown() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getRouterMac() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRouterMac());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DomainRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Device` WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DomainRecord value) {
        if (value.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMac());
        }
      }
    };
    // Both the new mac and the WHERE key come from mac, so this can never change a row's
    // mac. A record whose mac matches no row updates nothing and raises no error.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DomainRecord>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, so updateDevice
        // then ends its transaction without committing.
        return "UPDATE OR ABORT `Device` SET `ip` = ?,`mac` = ?,`vendor` = ?,`known` = ?,`routerMac` = ? WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DomainRecord value) {
        if (value.getIp() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getIp());
        }
        if (value.getMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMac());
        }
        if (value.getVendor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVendor());
        }
        final int _tmp;
        _tmp = value.isKnown() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getRouterMac() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRouterMac());
        }
        if (value.getMac() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMac());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so rows for every router are removed.
        final String _query = "DELETE FROM device";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<DomainRecord>> observeByRouterMac(String routerMac) {
    final String _sql = "SELECT * FROM device WHERE routerMac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routerMac is bound as NULL, and routerMac = NULL is never true in SQL, so a null
    // argument yields an empty list rather than the rows that have no router.
    if (routerMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routerMac);
    }
    // The tracker watches the device table and re-runs the Callable whenever that table is
    // invalidated while the LiveData is observed. Inserts, updates and deleteAll from this class
    // therefore push fresh lists to observers.
    return database.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DomainRecord>>() {
      @Override
      public List<DomainRecord> call() {
        // Each run opens a new cursor on the same bound statement and closes it in finally, which
        // leaves the statement ready for the next invalidation.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, but a
          // renamed or missing column throws here instead of filling the wrong field.
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "known");
          final int _cursorIndexOfRouterMac = CursorUtil.getColumnIndexOrThrow(_cursor, "routerMac");
          final List<DomainRecord> _result = new ArrayList<DomainRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DomainRecord _item;
            _item = new DomainRecord();
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _item.setIp(_tmpIp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpVendor;
            _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            _item.setVendor(_tmpVendor);
            final boolean _tmpKnown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKnown);
            _tmpKnown = _tmp != 0;
            _item.setKnown(_tmpKnown);
            final String _tmpRouterMac;
            _tmpRouterMac = _cursor.getString(_cursorIndexOfRouterMac);
            _item.setRouterMac(_tmpRouterMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run needs the bound statement, so it goes back to Room's pool only when this
        // Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void insertDevices(ArrayList<DomainRecord> devices) {
    // Room throws here when called from within a suspending transaction, before any transaction is
    // opened.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All records go in one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch. An empty list commits nothing.
      this.insertionAdapter.insert(devices);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateDevice(DomainRecord device) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the UPDATE for this one record; a thrown constraint error skips the commit.
      this.updateAdapter.handle(device);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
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
  public List<DomainRecord> getByRouterMac(String routerMac) {
    final String _sql = "SELECT * FROM device WHERE routerMac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same NULL rule as in observeByRouterMac applies: a null argument returns an empty list.
    if (routerMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routerMac);
    }
    // Unlike the LiveData variant, this runs on the caller's thread and blocks until the whole
    // list is built.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
      final int _cursorIndexOfKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "known");
      final int _cursorIndexOfRouterMac = CursorUtil.getColumnIndexOrThrow(_cursor, "routerMac");
      final List<DomainRecord> _result = new ArrayList<DomainRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DomainRecord _item;
        _item = new DomainRecord();
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.setIp(_tmpIp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpVendor;
        _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
        _item.setVendor(_tmpVendor);
        final boolean _tmpKnown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfKnown);
        _tmpKnown = _tmp != 0;
        _item.setKnown(_tmpKnown);
        final String _tmpRouterMac;
        _tmpRouterMac = _cursor.getString(_cursorIndexOfRouterMac);
        _item.setRouterMac(_tmpRouterMac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after one use, because this query is never re-run.
      _statement.release();
    }
  }
}
