package com.lorretec.whoisconnected.callbacks;

import com.lorretec.whoisconnected.models.HashedRecord;

import java.util.concurrent.atomic.AtomicInteger;

public interface ScanCallback {

    /**
     * done is an AtomicInteger, so one counter can be shared across threads.
     */
    void onProgress(HashedRecord results, AtomicInteger done);

    <T extends Throwable> void onError(final T throwable);

    void onFinished(boolean active);

    void onCount(int total);

}
