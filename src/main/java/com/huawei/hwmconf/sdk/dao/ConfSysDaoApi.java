/*
 * Declares storage of app-wide conference settings as RxJava Observables. It covers the conference
 * list, nickname, phone number and country code, the camera and mic choices, the SBC address, the
 * trial-dialog flag, and the proxy password and refresh token as ProxyPassword objects. Every
 * save, set and delete returns an Observable of Boolean, and each query returns an Observable of
 * the stored value. The camera and mic flags are written as strings but read back as Booleans.
 */
package com.huawei.hwmconf.sdk.dao;

import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface ConfSysDaoApi extends UnClearableApi {
    Observable<Boolean> saveConfList(ConfListDaoModel confList);

    Observable<Boolean> saveNickName(String nickName);

    Observable<String> getNickName();

    Observable<Boolean> deleteConfList();

    Observable<ConfListDaoModel> queryConfList();

    Observable<Boolean> savePhoneNumber(String phoneNumber);

    Observable<String> getPhoneNumber();

    Observable<Boolean> saveCountryCode(String countryCode);

    Observable<String> getCountryCode();

    Observable<Boolean> setIsTurnOnCamera(String isTurnOnCamera);

    Observable<Boolean> isTurnOnCamera();

    Observable<Boolean> setIsTurnOnMic(String isTurnOnMic);

    Observable<Boolean> isTurnOnMic();

    Observable<Boolean> saveSBCAddress(String sbcAddress);

    Observable<String> getSBCAddress();

    Observable<Boolean> setShowTrialVersionDialog(boolean isShowTrialVersionDialog);

    Observable<Boolean> isShowTrialVersionDialog();

    Observable<Boolean> saveProxyPassword(ProxyPassword pwd);

    Observable<Boolean> deleteProxyPassword();

    Observable<ProxyPassword> queryProxyPassword();

    Observable<Boolean> saveRefreshToken(ProxyPassword pwd);

    Observable<Boolean> deleteRefreshToken();

    Observable<ProxyPassword> queryRefreshToken();
}
