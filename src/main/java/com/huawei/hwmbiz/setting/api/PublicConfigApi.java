package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface PublicConfigApi extends UnClearableApi {
    Observable<Boolean> updateDbCamera();

    Observable<Boolean> updateDbMic();

    Observable<Boolean> isAutoCollectLogUser();

    Observable<Boolean> setAutoCollectLogUser(boolean isOn);

    boolean isChinaSite();

    int getAssetsVersion();

    void setAssetsVersion(int version);

    Observable<String> getLastTimeShowDeprecatedHint();

    Observable<Boolean> setLastTimeShowDeprecatedHint();
}
