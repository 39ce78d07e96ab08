package com.huawei.hwmbiz.dynamicmodel;

/**
 * Told when a dynamic model has been downloaded and installed.
 */
public interface OnDownloadResultChangedListener {
    void onResourceDownloadSuccessNotify(String modelName);
}
