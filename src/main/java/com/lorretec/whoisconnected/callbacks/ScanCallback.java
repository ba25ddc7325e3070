package com.lorretec.whoisconnected.callbacks;

import com.lorretec.whoisconnected.models.HashedRecord;

import java.util.concurrent.atomic.AtomicInteger;

public interface ScanCallback {

    /**
     * total is an AtomicInteger, so one counter can be shared across threads.
     */
    void onProgress(HashedRecord host, AtomicInteger total);

    <T extends Throwable> void onError(final T throwable);

    void onFinished(boolean completed);

    void onCount(int count);

}
