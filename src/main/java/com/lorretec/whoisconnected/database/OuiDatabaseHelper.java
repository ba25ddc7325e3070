/*
 * Opens a plain SQLite database of MAC prefixes and vendor names, and offers insert, lookup,
 * emptiness check, clearing and transaction control on one shared connection. For batched inserts
 * the calls go beginTransaction, insertOui, setTransactionSuccessful, endTransaction. Calling
 * endTransaction without setTransactionSuccessful rolls the inserts back.
 */
package com.lorretec.whoisconnected.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OuiDatabaseHelper extends SQLiteOpenHelper {

    private static OuiDatabaseHelper instance;
    private SQLiteDatabase db;

    /**
     * getWritableDatabase runs onCreate or onUpgrade on first use, so the ouis table exists before
     * any other method touches db.
     */
    private OuiDatabaseHelper(Context context) {
        super(context, "WhoIsConnected", null, 2);
        db = getWritableDatabase();
    }

    public static OuiDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OuiDatabaseHelper(context);
        }

        return instance;
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertOui(String mac, String vendor) {
        ContentValues oui = new ContentValues();
        oui.put("mac", mac);
        oui.put("vendor", vendor);

        return db.insert("ouis", null, oui);
    }

    public boolean isEmpty() {
        Cursor cursor = db.rawQuery("SELECT * FROM ouis", null);
        boolean empty = cursor.getCount() == 0;
        cursor.close();

        return empty;
    }

    /**
     * VACUUM cannot run inside a transaction, so clear must not be called between beginTransaction
     * and endTransaction.
     */
    public OuiDatabaseHelper clear() {
        db.execSQL("DELETE FROM ouis");
        db.execSQL("VACUUM");

        return this;
    }

    public String getVendor(String mac) {
        Cursor cursor = db.rawQuery("SELECT vendor FROM ouis WHERE mac = ?", new String[]{mac});

        String vendor;
        // A mac with no row yields the fixed fallback text rather than null. When there are
        // duplicate rows, the first one found is used.
        if (cursor.moveToFirst()) {
            vendor = cursor.getString(cursor.getColumnIndex("vendor"));
        } else {
            vendor = "Vendor not in database";
        }

        cursor.close();

        return vendor;
    }

    public OuiDatabaseHelper beginTransaction() {
        db.beginTransactionNonExclusive();

        return this;
    }

    public OuiDatabaseHelper endTransaction() {
        db.endTransaction();

        return this;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String create_table_sql = "CREATE TABLE ouis (" +
                "mac TEXT NOT NULL, " +
                "vendor TEXT NOT NULL);";

        String mac_index_sql = "CREATE INDEX IF NOT EXISTS idx_ouis_mac ON ouis (mac);";

        db.execSQL(create_table_sql);
        db.execSQL(mac_index_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version-1 file needs the mac index added, because onCreate already creates it for
        // new files.
        if (oldVersion == 1) {
            String mac_index_sql = "CREATE INDEX IF NOT EXISTS idx_ouis_mac ON ouis (mac);";

            db.execSQL(mac_index_sql);
        }
    }

    public OuiDatabaseHelper setTransactionSuccessful() {
        db.setTransactionSuccessful();

        return this;
    }

}
