package com.lorretec.whoisconnected.models;

import java.io.Serializable;

public class DomainRecord implements Serializable {

    private char initial;
    private String domain;
    private boolean expired;
    private String registrar;
    private boolean locked;
    private String notes;
    private String registrant;


    public DomainRecord() {

    }

    /**
     * Only initial is set here. Domain, registrar, registrant and notes stay null.
     */
    public DomainRecord(char initial) {
        this.initial = initial;
    }

    public DomainRecord(String domain, String registrar, String registrant, boolean expired, boolean locked, String notes) {
        this.domain = domain;
        this.registrar = registrar;
        this.registrant = registrant;
        this.expired = expired;
        this.locked = locked;
        this.notes = notes;
    }

    public char getInitial() {
        return initial;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getDomain() {
        return domain;
    }

    public void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getRegistrar() {
        return registrar;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setRegistrant(String registrant) {
        this.registrant = registrant;
    }

    public String getRegistrant() {
        return registrant;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isLocked() {
        return locked;
    }

}
