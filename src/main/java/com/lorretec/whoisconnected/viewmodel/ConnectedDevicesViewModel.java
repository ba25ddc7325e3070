package com.lorretec.whoisconnected.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.models.DomainRecord;

import java.util.List;

public class ConnectedDevicesViewModel extends ViewModel {

    private LiveData<List<DomainRecord>> devices;

    /**
     * Only the first call queries the DAO. Later calls return the same cached LiveData and ignore
     * their routerMac.
     */
    public LiveData<List<DomainRecord>> loadDevices(final String routerMac) {
        if (this.devices == null)
            devices = AppDatabase.getInstance().getDeviceDao().observeByRouterMac(routerMac);

        return devices;
    }

}
