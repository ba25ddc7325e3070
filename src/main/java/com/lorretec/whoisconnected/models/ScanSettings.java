/*
 * Plain bean holding an id, a type, a timestamp string and download and upload values. The setters
 * store any value, including negatives or null, without checks.
 */
package com.lorretec.whoisconnected.models;

/**
 * Mutable speed test result with only Java defaults until set: id and type 0, download and upload
 * 0.0, dateTime null.
 */
public class ScanSettings {

    private int id;
    private int type;
    /**
     * Kept as text, so its format is whatever the caller passes to setDateTime.
     */
    private String dateTime;
    private float download;
    private float upload;

    public ScanSettings() {
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDownload(float download) {
        this.download = download;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getDownload() {
        return download;
    }

    public void setUpload(float upload) {
        this.upload = upload;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public float getUpload() {
        return upload;
    }

}
