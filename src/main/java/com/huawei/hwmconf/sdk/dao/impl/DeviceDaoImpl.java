/*
 * Saves, deletes and reads one device account entry for the current user, stored in PrivateDB
 * under DeviceAccountInfoModel.TUP_STR_KEY. Each method resolves the user id through
 * getUserUuidBlock, runs one PrivateDB operation in flatMap and relays the outcome to an emitter
 * created with Observable.create. All three turn failures into an ordinary value, either false or
 * an empty model, so subscribers receive onNext in both the success and the error case.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmconf.sdk.dao.DeviceDaoApi;
import com.huawei.hwmconf.sdk.dao.model.DeviceAccountInfoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

public class DeviceDaoImpl implements DeviceDaoApi {
    public static final String TAG = "DeviceDaoImpl";

    /**
     * Passed to LoginInfoCache and PrivateDB on each call.
     */
    public final Application application;

    public DeviceDaoImpl(Application application) {
        this.application = application;
    }

    public static synchronized DeviceDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(DeviceDaoImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveDeviceAccountInfo(DeviceAccountInfoModel deviceAccountInfo) {
        // The model's toString runs its key and value through StringUtil formatters, so this log
        // line does not print them raw.
        HCLog.i(TAG, " enter saveDeviceAccountInfo deviceAccountInfo : " + deviceAccountInfo);
        // A null model is stored as an empty string, not skipped, so it overwrites any earlier
        // entry.
        return Observable.create(subscriber -> LoginInfoCache.getInstance(application).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(application, userId).addUserConfig(
                        DeviceAccountInfoModel.TUP_STR_KEY, deviceAccountInfo == null ?
                                "" : deviceAccountInfo.toJson().toString()))
                .subscribe(tupResult -> subscriber.onNext(tupResult != null && tupResult.getResult() == 1),
                        throwable -> {
                            HCLog.e(TAG, " saveDeviceAccountInfo error : " + throwable);
                            subscriber.onNext(false);
                        }));
    }

    @Override
    public Observable<Boolean> deleteDeviceAccountInfo() {
        HCLog.i(TAG, " enter deleteDeviceAccountInfo ");
        return Observable.create(subscriber -> LoginInfoCache.getInstance(application).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(application, userId).delUserConfig(1,
                        DeviceAccountInfoModel.TUP_STR_KEY))
                .subscribe(tupResult -> {
                    // Uses the same rule as saving: true only for a non-null result with code 1.
                    boolean result = tupResult != null && tupResult.getResult() == 1;
                    HCLog.e(TAG, " deleteDeviceAccountInfo result : " + result);
                    subscriber.onNext(result);
                }, throwable -> {
                    HCLog.e(TAG, " deleteDeviceAccountInfo error : " + throwable);
                    subscriber.onNext(false);
                }));
    }

    @Override
    public Observable<DeviceAccountInfoModel> getDeviceAccountInfo() {
        HCLog.i(TAG, " enter getDeviceAccountInfo ");
        return Observable.create(subscriber -> LoginInfoCache.getInstance(application).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(application, userId).queryUserConfig(1,
                        DeviceAccountInfoModel.TUP_STR_KEY))
                .subscribe(tupResult -> subscriber.onNext(DeviceAccountInfoModel.newInstance(tupResult)),
                        throwable -> {
                            HCLog.e(TAG, " getDeviceAccountInfo error : " + throwable);
                            // Errors also produce an empty model with key and value null, so
                            // callers must check the fields rather than wait for an error.
                            subscriber.onNext(new DeviceAccountInfoModel());
                        }));
    }
}
