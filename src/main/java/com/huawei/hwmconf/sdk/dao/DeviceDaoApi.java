/*
 * Declares saving, deleting and reading of a DeviceAccountInfoModel, each returned as an RxJava
 * Observable that the caller subscribes to.
 */
package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.DeviceAccountInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface DeviceDaoApi extends UnClearableApi {
    Observable<Boolean> saveDeviceAccountInfo(DeviceAccountInfoModel info);

    Observable<Boolean> deleteDeviceAccountInfo();

    Observable<DeviceAccountInfoModel> getDeviceAccountInfo();
}
