/*
 * Lazily created singleton that schedules and cancels the periodic RecurringWorker through
 * WorkManager. Both methods use the worker's simple class name as the tag, so cancelRecurringWork
 * removes every request that scheduleRecurringWork has enqueued.
 */
package com.lorretec.whoisconnected.managers;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lorretec.whoisconnected.workers.RecurringWorker;

import java.util.concurrent.TimeUnit;

public class WorkScheduler {

    private static WorkScheduler instance;

    /* Singleton Instance */
    public static WorkScheduler getInstance() {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }

    public void cancelRecurringWork(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(RecurringWorker.class.getSimpleName());
    }

    public void scheduleRecurringWork(Context context) {
        final int repeatInterval = 12; // work re-schedules 12 hours from designated start time

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(RecurringWorker.class, repeatInterval, TimeUnit.HOURS)
                .addTag(RecurringWorker.class.getSimpleName())
                .build();

        WorkManager workManager = WorkManager.getInstance(context);
        // Uses a plain enqueue rather than unique work, so each call adds another periodic request
        // until they are cancelled by tag.
        workManager.enqueue(request);

    }

}
