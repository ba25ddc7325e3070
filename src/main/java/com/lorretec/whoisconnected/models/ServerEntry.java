package com.lorretec.whoisconnected.models;

/**
 * Has no setters, so all five values are fixed by the constructor, including the caller-chosen id.
 */
public class ServerEntry {

    private int id;
    @f.a.d.x.c("I")
    private String ip;
    @f.a.d.x.c("N")
    private String name;
    @f.a.d.x.c("U")
    private String user;
    @f.a.d.x.c("P")
    private String password;

    public ServerEntry(int id, String ip, String name, String user, String password) {
        this.id = id;
        this.ip = ip;
        this.name = name;
        this.user = user;
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getUser() {
        return user;
    }

}
