package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface UsgLoginConfigApi extends UnClearableApi {
    Observable<Boolean> dealWithUsgConfig(UsgLoginConfiguration usgConfiguration);

    void setUSGConfig(UsgLoginConfiguration usgLoginConfiguration);
}
