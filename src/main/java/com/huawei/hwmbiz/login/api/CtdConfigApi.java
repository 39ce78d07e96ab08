/*
 * Declares reading and saving of the CtdConfigModel as a whole and of its call type and callback
 * number alone, each through an Observable; every setter emits a Boolean.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface CtdConfigApi extends UnClearableApi {
    Observable<Boolean> saveCTDConfig(CtdConfigModel ctdConfigModel);

    Observable<CtdConfigModel> queryCtdConfig();

    Observable<Integer> getCallType();

    Observable<Boolean> setCallType(int callType);

    Observable<String> getCallbackNumber();

    Observable<Boolean> setCallbackNumber(String callbackNumber);
}
