/*
 * Puts a USG login configuration into USGLoginConfigCache. dealWithUsgConfig subscribes to
 * dealWithConfigItem on the sub-thread scheduler and forwards its value, error or completion.
 * dealWithConfigItem fails with IllegalArgumentException on a null configuration and leaves the
 * cache untouched. Otherwise it calls setUSGConfig, which hands the object to the cache, and then
 * emits true and completes.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmbiz.setting.api.UsgLoginConfigApi;
import com.huawei.hwmbiz.setting.cache.USGLoginConfigCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

public class UsgLoginConfigImpl implements UsgLoginConfigApi {

    public static final String TAG = "UsgLoginConfigImpl";

    /**
     * Static, so each constructor call replaces the Application that setUSGConfig uses for every
     * instance.
     */
    public static Application mApplication;

    public UsgLoginConfigImpl(Application application) {
        mApplication = application;
    }

    /**
     * USG登录配置实例
     *
     * @param application application
     * @return UsgLoginConfigApi实例
     */
    public static UsgLoginConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(UsgLoginConfigImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> dealWithUsgConfig(UsgLoginConfiguration usgConfiguration) {
        // setDisposable links the inner subscription to the returned Observable, so disposing the
        // outer stream also disposes the inner work.
        return Observable.create(emitter ->
                emitter.setDisposable(dealWithConfigItem(usgConfiguration)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(emitter::onNext, e -> {
                    // The error is forwarded to the emitter before it is logged.
                    emitter.onError(e);
                    HCLog.e(TAG, "dealWithUsgConfig , error=" + e.toString());
                }, emitter::onComplete)));
    }

    public Observable<Boolean> dealWithConfigItem(UsgLoginConfiguration usgConfiguration) {
        return Observable.create(emitter -> {
            if (usgConfiguration == null) {
                // Only a null configuration is rejected. Any non-null object is passed to the
                // cache as-is.
                emitter.onError(new IllegalArgumentException("dealWithConfigItem param is null or length is 0 "));
            } else {
                setUSGConfig(usgConfiguration);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    @Override
    public void setUSGConfig(UsgLoginConfiguration usgLoginConfiguration) {
        USGLoginConfigCache.getInstance(mApplication).setUSGConfig(usgLoginConfiguration);
    }

}
