package com.lorretec.whoisconnected.database;

import androidx.room.g_2;
import androidx.room.j;
import androidx.room.l;
import androidx.room.t.f_2;

import com.lorretec.whoisconnected.dao.DeviceDao;
import com.lorretec.whoisconnected.dao.DeviceDaoImpl;
import com.lorretec.whoisconnected.dao.RouterDao;
import com.lorretec.whoisconnected.dao.RouterDaoImpl;
import com.lorretec.whoisconnected.dao.TestDao;
import com.lorretec.whoisconnected.dao.TestDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds one DAO per table, each built on first use. The fields are volatile so the double-checked
 * getters below hand out a fully constructed object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile DeviceDao _deviceDao;

  private volatile RouterDao _routerDao;

  private volatile TestDao _testDao;

  @Override
  protected e.p.a.c a(androidx.room.a configuration) {
    // The hash written into room_master_table below equals the first string passed after this
    // callback. A schema change means updating both together.
    final l _openCallback = new l(configuration, new l.a(1) {
      @Override
      public void a(e.p.a.b _db) {
        // Device rows are keyed by mac, so a second row with the same mac collides. ip, vendor and
        // routerMac may be null; known may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`ip` TEXT, `mac` TEXT NOT NULL, `vendor` TEXT, `known` INTEGER NOT NULL, `routerMac` TEXT, PRIMARY KEY(`mac`))");
        // AUTOINCREMENT ids in Test and Router keep deleted ids from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `upload` REAL NOT NULL, `download` REAL NOT NULL, `dateTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Router` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip` TEXT, `name` TEXT, `username` TEXT, `password` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with this id, so running creation again overwrites
        // the stored hash instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7467ee6acc6213baa453f25f4b081a2')");
      }

      @Override
      public void b(e.p.a.b _db) {
        // All three tables and their data are dropped before each non-null entry of h receives
        // b(_db).
        _db.execSQL("DROP TABLE IF EXISTS `Device`");
        _db.execSQL("DROP TABLE IF EXISTS `Test`");
        _db.execSQL("DROP TABLE IF EXISTS `Router`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((j.b) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(e.p.a.b _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((j.b) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(e.p.a.b _db) {
        // a_4 is assigned before a(_db) and the h entries run, so both already see this
        // connection.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((j.b) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(e.p.a.b _db) {
      }

      @Override
      public void f(e.p.a.b _db) {
        androidx.room.t.c.a(_db);
      }

      @Override
      protected l.b g(e.p.a.b _db) {
        // Expected shape of each table. The flags follow the CREATE statements: third argument
        // true for NOT NULL columns, fourth argument 1 for the primary key column. For example,
        // mac is ("TEXT", true, 1) and ip is ("TEXT", false, 0).
        final HashMap<String, f_2.a> _columnsDevice = new HashMap<String, f_2.a>(5);
        _columnsDevice.put("ip", new f_2.a("ip", "TEXT", false, 0, null, 1));
        _columnsDevice.put("mac", new f_2.a("mac", "TEXT", true, 1, null, 1));
        _columnsDevice.put("vendor", new f_2.a("vendor", "TEXT", false, 0, null, 1));
        _columnsDevice.put("known", new f_2.a("known", "INTEGER", true, 0, null, 1));
        _columnsDevice.put("routerMac", new f_2.a("routerMac", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDevice = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDevice = new HashSet<f_2.d_2>(0);
        final f_2 _infoDevice = new f_2("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final f_2 _existingDevice = f_2.a(_db, "Device");
        // The first table that differs ends the check with its expected and found layouts. Tables
        // after it are not compared.
        if (!_infoDevice.equals(_existingDevice)) {
          return new l.b(false, "Device(com.lorretec.whoisconnected.models.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, f_2.a> _columnsTest = new HashMap<String, f_2.a>(5);
        _columnsTest.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsTest.put("type", new f_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsTest.put("upload", new f_2.a("upload", "REAL", true, 0, null, 1));
        _columnsTest.put("download", new f_2.a("download", "REAL", true, 0, null, 1));
        _columnsTest.put("dateTime", new f_2.a("dateTime", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysTest = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesTest = new HashSet<f_2.d_2>(0);
        final f_2 _infoTest = new f_2("Test", _columnsTest, _foreignKeysTest, _indicesTest);
        final f_2 _existingTest = f_2.a(_db, "Test");
        if (!_infoTest.equals(_existingTest)) {
          return new l.b(false, "Test(com.lorretec.whoisconnected.models.Test).\n"
                  + " Expected:\n" + _infoTest + "\n"
                  + " Found:\n" + _existingTest);
        }
        final HashMap<String, f_2.a> _columnsRouter = new HashMap<String, f_2.a>(5);
        _columnsRouter.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRouter.put("ip", new f_2.a("ip", "TEXT", false, 0, null, 1));
        _columnsRouter.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsRouter.put("username", new f_2.a("username", "TEXT", false, 0, null, 1));
        _columnsRouter.put("password", new f_2.a("password", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysRouter = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesRouter = new HashSet<f_2.d_2>(0);
        final f_2 _infoRouter = new f_2("Router", _columnsRouter, _foreignKeysRouter, _indicesRouter);
        final f_2 _existingRouter = f_2.a(_db, "Router");
        if (!_infoRouter.equals(_existingRouter)) {
          return new l.b(false, "Router(com.lorretec.whoisconnected.models.Router).\n"
                  + " Expected:\n" + _infoRouter + "\n"
                  + " Found:\n" + _existingRouter);
        }
        // Reached only when all three tables match.
        return new l.b(true, null);
      }
    }, "a7467ee6acc6213baa453f25f4b081a2", "c78bff160ec5d5233ceaffb5513fe40b");
    final e.p.a.c.b.a _sqliteConfigBuilder = e.p.a.c.b.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final e.p.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e.p.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views. The table names listed here must stay in step with those created
    // in a().
    return new g_2(this, _shadowTablesMap, _viewTables, "Device","Test","Router");
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second null check
   * inside the lock stops two threads each building a DAO. The other two getters follow the same
   * pattern.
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

  @Override
  public RouterDao getTestDao() {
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

  @Override
  public TestDao getRouterDao() {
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
