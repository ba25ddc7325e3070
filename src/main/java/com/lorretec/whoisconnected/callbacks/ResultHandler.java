package com.lorretec.whoisconnected.callbacks;

import com.lorretec.whoisconnected.models.ScanSettings;

public interface ResultHandler {

    /**
     * onDeleteTest gets the test to delete, while onLoadMore passes the last loaded id.
     */
    void onDeleteTest(ScanSettings test);

    void onLoadMore(int lastId);

}
