/*
 * Declares checking for an upgrade, downloading its file again or from a given URL, stopping the
 * download and asking whether one is running.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.model.UpgradeInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface UpgradeApi extends UnClearableApi {
    boolean isDownloading();

    Observable<UpgradeInfoModel> checkUpgrade(boolean... param);

    Observable<Boolean> downloadUpgradeFileAgain();

    Observable<Boolean> downloadUpgradeFile(String downloadUrl, boolean isKeepDownload);

    void stopDownloadFile();
}
