/*
 * Receives speed test results for one direction: interim rates, a final rate, or an error message.
 */
package com.lorretec.whoisconnected.callbacks;

import com.lorretec.whoisconnected.tasks.SpeedTestTask.Direction;

public interface ValueListener {

    void onFinalRate(Direction direction, float rate);

    void onTestError(Direction direction, String message);

    void onRateUpdate(Direction direction, float rate);
}
