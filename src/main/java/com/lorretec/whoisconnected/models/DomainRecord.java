/*
 * Serializable holder for one device entry: IP, MAC, vendor, router MAC, known and online flags,
 * and a char type. Only the single-argument constructor sets type and no setter changes it, so
 * records built any other way keep the char value 0.
 */
package com.lorretec.whoisconnected.models;

import java.io.Serializable;

public class DomainRecord implements Serializable {

    private char type;
    private String ip;
    private boolean known;
    private String mac;
    private boolean online;
    private String routerMac;
    private String vendor;


    public DomainRecord() {

    }

    /**
     * Only type is set here. Ip, mac, vendor and routerMac stay null.
     */
    public DomainRecord(char type) {
        this.type = type;
    }

    /**
     * Leaves type at the char value 0 and stores every argument as given, without checking ip or
     * mac.
     */
    public DomainRecord(String ip, String mac, String vendor, boolean known, boolean online, String routerMac) {
        this.ip = ip;
        this.mac = mac;
        this.vendor = vendor;
        this.known = known;
        this.online = online;
        this.routerMac = routerMac;
    }

    public char getType() {
        return type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKnown(boolean known) {
        this.known = known;
    }

    public String getIp() {
        return ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getMac() {
        return mac;
    }

    public void setRouterMac(String routerMac) {
        this.routerMac = routerMac;
    }

    public String getRouterMac() {
        return routerMac;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isKnown() {
        return known;
    }

    public boolean isOnline() {
        return online;
    }

}
