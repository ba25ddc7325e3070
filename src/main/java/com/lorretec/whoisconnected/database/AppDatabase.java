/*
 * Declares the Room database with its three DAO accessors and keeps a single process-wide instance
 * of it.
 */
package com.lorretec.whoisconnected.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorretec.whoisconnected.Application;
import com.lorretec.whoisconnected.dao.DeviceDao;
import com.lorretec.whoisconnected.dao.RouterDao;
import com.lorretec.whoisconnected.dao.TestDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Builds the database on the first call, under the class lock, from the application context
     * and the file name who-is. Room.databaseBuilder instantiates AppDatabase_Impl for this class,
     * and every later call returns that same object.
     */
    public static synchronized AppDatabase getInstance() {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(Application.getAppContext(),
                    AppDatabase.class,
                    "who-is")
                    .build();
        }
        return INSTANCE;
    }

    private static AppDatabase INSTANCE;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    public abstract DeviceDao getDeviceDao();

    public abstract RouterDao getRouterDao();

    public abstract TestDao getTestDao();
}
