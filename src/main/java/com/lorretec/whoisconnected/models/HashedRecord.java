package com.lorretec.whoisconnected.models;

import java.io.Serializable;

import com.lorretec.whoisconnected.database.OuiDatabaseHelper;

/**
 * Label/value pair whose hash holds whatever vendor string the OUI database returns. It stays null
 * when built without a database.
 */
public class HashedRecord implements Serializable {

    private String label;
    private String value;
    private String hash;
    
    public HashedRecord(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public HashedRecord(String label, String value, OuiDatabaseHelper db) {
        this(label, value);
        attachHash(db);
    }

    /** @noinspection UnnecessaryLocalVariable*/
    private HashedRecord attachHash(final OuiDatabaseHelper db) {
        String hash = lookupVendor(value, db);
        this.hash = hash;
        return this;
    }

    // looks up the vendor by the first 8 characters (OUI prefix) of the value
    public static String lookupVendor(final String value, final OuiDatabaseHelper db) {
        // A value shorter than 8 characters is looked up whole. For example, "aa:bb:cc:dd:ee:ff"
        // is queried as "aa:bb:cc".
        return db.getVendor(value.length() >= 8 ? value.substring(0, 8) : value);
    }

    public HashedRecord withLabel(String name) {
        return this;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getHash() {
        return hash;
    }

}
