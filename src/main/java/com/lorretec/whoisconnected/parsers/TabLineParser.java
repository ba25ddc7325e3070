/*
 * Parses tab-separated OUI lines into a prefix and a vendor, then inserts that pair into the OUI
 * database.
 */
package com.lorretec.whoisconnected.parsers;

import com.lorretec.whoisconnected.database.OuiDatabaseHelper;

public class TabLineParser implements LineParser {

    @Override
    public long insertRecord(OuiDatabaseHelper ouiDb, String[] components) {
        return ouiDb.insertOui(components[0], components[1]);
    }

    @Override
    public String[] parseLine(final String line) {
        // Empty lines and lines starting with '#' yield null, which tells the caller to skip them.
        if (line.isEmpty() || line.startsWith("#")) {
            return null;
        } else {
            final String[] components = line.split("\\t");
            // A line "AA:BB:CC<tab>Short<tab>Long Name" gives ["aa:bb:cc", "Long Name"]. With two
            // columns the second is used, and a line without a tab throws
            // ArrayIndexOutOfBoundsException.
            return new String[] {
                    components[0].toLowerCase(),
                    components.length == 3 ? components[2] : components[1],
            };
        }
    }
}
