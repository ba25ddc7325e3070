/*
 * Installs MultiDex when the base context is attached, then in onCreate stores the application
 * context in a static field and starts Mobile Ads initialization. getAppContext returns null until
 * onCreate has run.
 */
package com.lorretec.whoisconnected;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;

public class Application extends android.app.Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        MobileAds.initialize(this);
    }
}
