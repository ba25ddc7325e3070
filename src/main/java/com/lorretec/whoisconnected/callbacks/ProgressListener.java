package com.lorretec.whoisconnected.callbacks;

public interface ProgressListener {

    /**
     * Receives the last loaded id, or -1 for a reload from the start.
     */
    void onLoadMore(int lastId);

}
