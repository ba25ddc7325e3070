package com.lorretec.whoisconnected.dao;

import com.lorretec.whoisconnected.models.ServerEntry;

import java.util.ArrayList;
import java.util.List;

public interface RouterDao {
    // Case-insensitive LIKE match on the router name.
    List<ServerEntry> findByName(String name);

    /**
     * Writes all routers in one transaction. An id of 0 is stored as NULL.
     */
    public void insertRouters( ArrayList<ServerEntry> routers);


    // Up to 100 routers whose id is greater than the given one.
    List<ServerEntry> getRoutersAfterId(int id);




}
