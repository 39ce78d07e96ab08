/*
 * Declares saving, reading and deleting the whole PrivateConfigModel as one unit, each as an
 * RxJava Observable.
 */
package com.huawei.hwmbiz.setting;

import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface DBPrivateConfigApi extends UnClearableApi {
    Observable<Boolean> savePrivateConfig(PrivateConfigModel model);

    Observable<PrivateConfigModel> queryPrivateConfig();

    Observable<Boolean> deleteAllPrivateConfig();
}
