/*
 * Record of a server's address, name and login with getters only, serialized by Gson under the
 * short keys I, N, U and P.
 */
package com.lorretec.whoisconnected.models;

import com.google.gson.annotations.SerializedName;

public class ServerEntry {

    /**
     * id has no SerializedName, so Gson reads and writes it under the field name "id".
     */
    private int id;
    @SerializedName("I")
    private String ip;
    @SerializedName("N")
    private String name;
    @SerializedName("U")
    private String username;
    @SerializedName("P")
    private String password;

    public ServerEntry(int id, String ip, String name, String username, String password) {
        this.id = id;
        this.ip = ip;
        this.name = name;
        this.username = username;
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

    public String getUsername() {
        return username;
    }

}
