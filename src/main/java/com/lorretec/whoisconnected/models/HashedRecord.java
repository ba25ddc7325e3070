package com.lorretec.whoisconnected.models;

import java.io.Serializable;

import com.lorretec.whoisconnected.database.OuiDatabaseHelper;

/**
 * IP/MAC pair whose vendor holds whatever vendor string the OUI database returns. It stays null
 * when built without a database.
 */
public class HashedRecord implements Serializable {

    private String ip;
    private String mac;
    private String vendor;
    
    public HashedRecord(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    public HashedRecord(String ip, String mac, OuiDatabaseHelper db) {
        this(ip, mac);
        attachVendor(db);
    }

    private HashedRecord attachVendor(final OuiDatabaseHelper db) {
        this.vendor = lookupVendor(mac, db);
        return this;
    }

    // looks up the vendor by the first 8 characters (OUI prefix) of the mac
    public static String lookupVendor(final String mac, final OuiDatabaseHelper db) {
        // A mac shorter than 8 characters is looked up whole. For example, "aa:bb:cc:dd:ee:ff"
        // is queried as "aa:bb:cc".
        return db.getVendor(mac.length() >= 8 ? mac.substring(0, 8) : mac);
    }

    public HashedRecord withIp(String ip) {
        return this;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getVendor() {
        return vendor;
    }

}
