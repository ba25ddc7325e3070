package com.lorretec.whoisconnected.callbacks;

public interface ProgressListener {

    /**
     * Receives one int, split, per progress report.
     */
    void onProgress(int split);

}
