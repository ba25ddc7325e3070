package com.lorretec.whoisconnected.models;

/**
 * Mutable scan options with only Java defaults until set: threads and timeout 0, alpha and scale
 * 0.0, label null.
 */
public class ScanSettings {

    private int threads;
    private int timeout;
    private String label;
    private float alpha;
    private float scale;

    public ScanSettings() {
    }

    public String getLabel() {
        return label;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setThreads(int threads) {
        this.threads = threads;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getThreads() {
        return threads;
    }

    public int getTimeout() {
        return timeout;
    }

    public float getScale() {
        return scale;
    }

}
