/*
 * Declares login info storage: save a JSONArray under a user uuid, read everything back as one
 * LoginInfoModel, or delete all of it.
 */
package com.huawei.hwmbiz.login;

import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;

public interface LoginInfoApi extends UnClearableApi {
    Observable<Boolean> saveLoginInfo(String userUuid, JSONArray info);

    Observable<LoginInfoModel> queryAllLoginInfo();

    Observable<Boolean> deleteAllLoginInfo();
}
