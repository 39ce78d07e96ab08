package com.huawei.hwmconf.presentation.interactor;

import android.content.res.Configuration;

import com.huawei.hwmsdk.enums.CloudRecordState;

/**
 * Recording part of the meeting screen: cloud and local recording.
 */
public interface ConfRecordHelper {
    CloudRecordState getCloudRecordState();

    void resetRecordRequestStatus();

    void returnConfInitData();

    void addListener();

    void removeListener();

    void onClickRecord();

    void onClickGrantLocalRecord();

    void onConfigurationChanged(Configuration newConfig);
}
