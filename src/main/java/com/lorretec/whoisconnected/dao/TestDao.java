package com.lorretec.whoisconnected.dao;

import com.lorretec.whoisconnected.models.ScanSettings;

import java.util.List;

public interface TestDao {
    // First stored row (no ordering applied), or null when the table is empty.
    ScanSettings getLatest();

    List<ScanSettings> getAllLatest();

    /**
     * Up to 100 rows with id below the given one, highest id first.
     */
    List<ScanSettings> getTestsBeforeId(int id);

    void insertTest(ScanSettings test);

    void deleteTest(ScanSettings test);

    public abstract void deleteAll();
}
