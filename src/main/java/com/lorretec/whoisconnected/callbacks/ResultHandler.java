package com.lorretec.whoisconnected.callbacks;

import com.lorretec.whoisconnected.models.ScanSettings;

public interface ResultHandler {

    /**
     * Found devices arrive as ScanSettings, while onStatus passes the pending count.
     */
    void onDeviceFound(ScanSettings device);

    void onStatus(int pending);

}
