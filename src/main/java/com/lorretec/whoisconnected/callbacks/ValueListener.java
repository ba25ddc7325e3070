package com.lorretec.whoisconnected.callbacks;

import com.lorretec.whoisconnected.tasks.SpeedTestTask.Direction;

public interface ValueListener {

    /**
     * Each value is tagged with the SpeedTestTask Direction it belongs to.
     */
    void onFloatValue(Direction direction, float value);

    void onStringValue(Direction direction, String value);

    void onFloatUpdate(Direction direction, float value);
}
