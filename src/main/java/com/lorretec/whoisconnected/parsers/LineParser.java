/*
 * Contract for splitting one text line into fields and storing those fields in an OUI database.
 */
package com.lorretec.whoisconnected.parsers;

import com.lorretec.whoisconnected.database.OuiDatabaseHelper;

public interface LineParser {
    long insertRecord(OuiDatabaseHelper ouiDb, String[] components);

    String[] parseLine(final String line);
}
