/*
 * Callback pair signalling that a task has begun and that it has ended.
 */
package com.lorretec.whoisconnected.callbacks;

public interface StateListener {

    void onTaskStarted();

    void onTaskFinished();

}
