package com.lorretec.whoisconnected.database;

import androidx.room.g_2;
import androidx.room.i_2;
import androidx.room.j;

import com.lorretec.whoisconnected.Application;
import com.lorretec.whoisconnected.dao.DeviceDao;
import com.lorretec.whoisconnected.dao.RouterDao;
import com.lorretec.whoisconnected.dao.TestDao;

public abstract class AppDatabase extends j {

    /**
     * Lazily creates one shared instance on the first call, opening the database named "who-is"
     * with the context from Application.getAppContext(); later calls return that same object.
     */
    public static AppDatabase getInstance() {
        if (INSTANCE == null) {
            INSTANCE = (AppDatabase) i_2.a(Application.getAppContext(),
                    AppDatabase.class,
                    "who-is")
                    .b();
        }
        return INSTANCE;
    }

    private static AppDatabase INSTANCE;

    @Override
    protected e.p.a.c a(androidx.room.a configuration) {
        return null;
    }

    @Override
    protected g_2 d() {
        return null;
    }

    public abstract DeviceDao getDeviceDao();

    public abstract RouterDao getTestDao();

    public abstract TestDao getRouterDao();
}
