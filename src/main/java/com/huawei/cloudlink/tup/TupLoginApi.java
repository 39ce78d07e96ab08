/*
 * Declares three native commands, each emitting a TupResult: fetching upload info for a log file,
 * registering server-side log collection, and downloading an upgrade file.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Log upload and upgrade download commands of the native layer.
 */
public interface TupLoginApi extends UnClearableApi {
    /**
     * isLogined is passed as an int rather than a boolean.
     */
    Observable<TupResult> getUploadInfo(String fileName, int fileType, int isLogined, String userId,
                                        String serverAddr, int serverPort);

    Observable<TupResult> registerServerCollectLog();

    Observable<TupResult> downloadUpgradeFile(String downloadUrl, String computeHash, boolean normalHash, long fileSize);
}
