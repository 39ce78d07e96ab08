/*
 * Declares privacy statement and user improvement plan operations: fetching latest versions,
 * uploading a sign or refusal, reading document URLs and sign status, and fetching device, TV and
 * SmartRooms privacy content. Queries that return data come back as Observables, while sign,
 * refuseSign, the URL getters and the two isSign checks return directly.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.model.DevicePrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyContentModel;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmbiz.login.model.UserImprovePlanModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface PrivacyApi extends UnClearableApi {
    Observable<PrivacyModel> getLatestVersion();

    Observable<PrivacyModel> getLatestVersionSmartRooms();

    Observable<UserImprovePlanModel> getUserImprovePlanVersion();

    Observable<UserImprovePlanModel> getOnlineUserImprovePlanVersion();

    Observable<String> uploadSignVersion(String version, boolean accept, PrivacyType privacyType);

    Observable<String> joinUserImprovePlan(String version, boolean accept, PrivacyType privacyType);

    /**
     * isUpload and privacyType come with each call, so one method serves every PrivacyType;
     * PrivacyType's value is the service's type number.
     */
    void sign(boolean isUpload, PrivacyType privacyType);

    void refuseSign(boolean isUpload, PrivacyType privacyType);

    String getPrivacyUrl(String defaultUrl);

    String getServiceUrl(String defaultUrl);

    String getPrivacyChangeUrl(String defaultUrl);

    String getUserImprovePlanUrl(String defaultUrl);

    boolean isSign();

    boolean isSignLatest();

    Observable<DevicePrivacyModel> getDevicePrivacy(ActivationDeviceType type, String deviceModelInfo);

    Observable<String> getTVLatestHtmlPath(PrivacyType privacyType);

    Observable<PrivacyContentModel> getSmartRoomsPrivacyContent(String acceptLangType);
}
