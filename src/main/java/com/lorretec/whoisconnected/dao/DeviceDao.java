/*
 * Declares the device-table operations: reads filtered by router mac, once or as observable
 * LiveData, plus a batch insert, a single-record update and a full delete.
 */
package com.lorretec.whoisconnected.dao;

import androidx.lifecycle.LiveData;

import com.lorretec.whoisconnected.models.DomainRecord;

import java.util.ArrayList;
import java.util.List;

public interface DeviceDao {
    List<DomainRecord> getByRouterMac(String routerMac);

    LiveData<List<DomainRecord>> observeByRouterMac(String routerMac);

    public void insertDevices(ArrayList<DomainRecord> devices);

    public void updateDevice(DomainRecord device);

    public abstract void deleteAll();
}
