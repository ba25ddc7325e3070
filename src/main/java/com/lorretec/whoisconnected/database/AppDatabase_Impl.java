/*
 * Concrete Room database behind AppDatabase. It supplies the SQLite open helper, the schema of the
 * Device, Test and Router tables, the invalidation tracker and the three DAO instances.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the tables on first open, drops
 * them on destructive migration, checks the on-disk schema against the expected one, and passes
 * each lifecycle event on to the registered mCallbacks. The table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means changing all five places.
 */
package com.lorretec.whoisconnected.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorretec.whoisconnected.dao.DeviceDao;
import com.lorretec.whoisconnected.dao.DeviceDaoImpl;
import com.lorretec.whoisconnected.dao.RouterDao;
import com.lorretec.whoisconnected.dao.RouterDaoImpl;
import com.lorretec.whoisconnected.dao.TestDao;
import com.lorretec.whoisconnected.dao.TestDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile DeviceDao _deviceDao;

  private volatile RouterDao _routerDao;

  private volatile TestDao _testDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1. The two strings after it are the identity hash
    // written by createAllTables and a legacy hash, and RoomOpenHelper checks them against
    // room_master_table on open to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mac is the NOT NULL primary key, so a second device row with the same mac conflicts with
        // the existing one. ip, vendor and routerMac may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`ip` TEXT, `mac` TEXT NOT NULL, `vendor` TEXT, `known` INTEGER NOT NULL, `routerMac` TEXT, PRIMARY KEY(`mac`))");
        // AUTOINCREMENT makes SQLite issue ids that are never reused, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `upload` REAL NOT NULL, `download` REAL NOT NULL, `dateTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Router` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip` TEXT, `name` TEXT, `username` TEXT, `password` TEXT)");
        // room_master_table keeps one row, id 42, holding the identity hash. INSERT OR REPLACE
        // keeps it to that single row when the tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7467ee6acc6213baa453f25f4b081a2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All three tables and their data are dropped before each entry of mCallbacks receives
        // onDestructiveMigration(_db).
        _db.execSQL("DROP TABLE IF EXISTS `Device`");
        _db.execSQL("DROP TABLE IF EXISTS `Test`");
        _db.execSQL("DROP TABLE IF EXISTS `Router`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new database file, so registered callbacks can already
      // write into all three tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker init and the mCallbacks entries run, so both
        // already see this connection.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // DBUtil drops the triggers Room uses to keep FTS tables in sync. None of the three tables
      // here is an FTS table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table with what TableInfo.read finds in the file and stops at the
      // first mismatch, returning false with both descriptions. Room then refuses to open the
      // database with that message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, SQL type, not-null flag, primary key position (0 for
        // none), default value and declaration source. For example, mac is "TEXT", true, 1 because
        // it is the NOT NULL single-column key.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(5);
        _columnsDevice.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, 1));
        _columnsDevice.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, 1));
        _columnsDevice.put("vendor", new TableInfo.Column("vendor", "TEXT", false, 0, null, 1));
        _columnsDevice.put("known", new TableInfo.Column("known", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("routerMac", new TableInfo.Column("routerMac", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "Device");
        // A column renamed, retyped or with changed nullability in the file makes this comparison
        // fail.
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "Device(com.lorretec.whoisconnected.models.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsTest = new HashMap<String, TableInfo.Column>(5);
        _columnsTest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTest.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTest.put("upload", new TableInfo.Column("upload", "REAL", true, 0, null, 1));
        _columnsTest.put("download", new TableInfo.Column("download", "REAL", true, 0, null, 1));
        _columnsTest.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTest = new TableInfo("Test", _columnsTest, _foreignKeysTest, _indicesTest);
        final TableInfo _existingTest = TableInfo.read(_db, "Test");
        if (!_infoTest.equals(_existingTest)) {
          return new RoomOpenHelper.ValidationResult(false, "Test(com.lorretec.whoisconnected.models.Test).\n"
                  + " Expected:\n" + _infoTest + "\n"
                  + " Found:\n" + _existingTest);
        }
        final HashMap<String, TableInfo.Column> _columnsRouter = new HashMap<String, TableInfo.Column>(5);
        _columnsRouter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRouter.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, 1));
        _columnsRouter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRouter.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsRouter.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRouter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouter = new TableInfo("Router", _columnsRouter, _foreignKeysRouter, _indicesRouter);
        final TableInfo _existingRouter = TableInfo.read(_db, "Router");
        if (!_infoRouter.equals(_existingRouter)) {
          return new RoomOpenHelper.ValidationResult(false, "Router(com.lorretec.whoisconnected.models.Router).\n"
                  + " Expected:\n" + _infoRouter + "\n"
                  + " Found:\n" + _existingRouter);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7467ee6acc6213baa453f25f4b081a2", "c78bff160ec5d5233ceaffb5513fe40b");
    // The file name comes from the configuration, which getInstance sets to who-is, and the
    // configured factory builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views. The table names listed here must stay in step with those created
    // in createAllTables().
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Device","Test","Router");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed in
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction, so if any of them throws, endTransaction rolls
      // back all of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Device`");
      _db.execSQL("DELETE FROM `Test`");
      _db.execSQL("DELETE FROM `Router`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when a DELETE throws. The FULL checkpoint copies the write-ahead log back
      // into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while the caller still
      // holds an outer one. Otherwise it rebuilds the file to release the space of the deleted
      // rows.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The volatile field lets later calls return without locking, and the second null check inside
   * synchronized makes two racing threads still create only one DeviceDaoImpl per database.
   */
  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * Same once-per-database pattern as getDeviceDao, for RouterDaoImpl.
   */
  @Override
  public RouterDao getRouterDao() {
    if (_routerDao != null) {
      return _routerDao;
    } else {
      synchronized(this) {
        if(_routerDao == null) {
          _routerDao = new RouterDaoImpl(this);
        }
        return _routerDao;
      }
    }
  }

  /**
   * Same once-per-database pattern as getDeviceDao, for TestDaoImpl.
   */
  @Override
  public TestDao getTestDao() {
    if (_testDao != null) {
      return _testDao;
    } else {
      synchronized(this) {
        if(_testDao == null) {
          _testDao = new TestDaoImpl(this);
        }
        return _testDao;
      }
    }
  }
}
